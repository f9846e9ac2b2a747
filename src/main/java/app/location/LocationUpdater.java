/*
 * Turns each location fix into displayed prayer times. onLocationChanged saves the coordinates to
 * the private files LONGITUDE and LATITUDE and to PrayerSettings, then reverse-geocodes them and
 * saves the country. It picks a calculation method from the country name, computes today's times
 * and writes them into the activity's binding views. It then reads those view texts back, adds
 * per-prayer minute offsets held as strings in ArgChecks, and shows the results in the adjusted
 * views. Country, method name, time zone and time texts are also left in static ArgChecks fields,
 * and the success, no-address and geocoder-failure paths each stop the refresh spinner.
 */
package app.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.MyPrayerApp.Prayer.PrayerTimes.PrayerTimesActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import astronomy.CalendarDate;
import astronomy.Coordinates;
import databinding.PrayerTimesBinding;
import model.PrayerTimes;
import settings.PrayerSettings;
import util.ArgChecks;

public final class LocationUpdater implements LocationListener {
    /**
     * Supplies the context for the files, the geocoder and the toast, and the binding whose views
     * are filled; the binding must be set before a fix arrives, since each use of it is checked
     * through throwUninitialized.
     */
    public final PrayerTimesActivity activity;

    public LocationUpdater(PrayerTimesActivity activity) {
        this.activity = activity;
    }

    /**
     * Does all of its work on the calling thread, including the geocoder lookup, and expects a
     * non-null location.
     */
    @Override
    public final void onLocationChanged(Location location) {
        try {
            ArgChecks.checkNotNullParameter(location, "location");
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // Concatenation with "" gives the double's decimal text, such as "-0.1278", and that
            // text is what gets written to the files.
            String longitudeText = "" + longitude;
            String latitudeText = "" + latitude;
            PrayerTimesActivity activity = this.activity;
            // A failed write is printed and skipped, so the update still goes on to geocoding and
            // the time calculation.
            if (!ArgChecks.areEqual(latitudeText, "") && !ArgChecks.areEqual(longitudeText, "")) {
                try {
                    // MODE_PRIVATE replaces the file on each call, so it holds only the latest
                    // value.
                    FileOutputStream stream = activity.openFileOutput("LONGITUDE", Context.MODE_PRIVATE);
                    ArgChecks.checkNotNullExpression(stream, "openFileOutput(c, Context.MODE_PRIVATE)");
                    byte[] bytes = longitudeText.getBytes(StandardCharsets.UTF_8);
                    stream.write(bytes);
                    stream.close();
                } catch (IOException | NumberFormatException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    FileOutputStream stream = activity.openFileOutput("LATITUDE", Context.MODE_PRIVATE);
                    ArgChecks.checkNotNullExpression(stream, "openFileOutput(e, Context.MODE_PRIVATE)");
                    byte[] bytes = latitudeText.getBytes(StandardCharsets.UTF_8);
                    stream.write(bytes);
                    stream.close();
                } catch (IOException | NumberFormatException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Set before geocoding, so these shared coordinates change even when the lookup below
            // throws or finds no address.
            PrayerSettings.latitude = latitude;
            PrayerSettings.longitude = longitude;
            // Names come back for the device's default locale, and the country lists below are
            // matched by exact, case-sensitive string, so a name spelled any other way matches
            // none of them and takes the final else.
            Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
            // This can block on the network, and its IOException goes to the outer catch. Only
            // the first result is asked for.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

            // A null or empty result skips the whole calculation and goes to the toast branch,
            // leaving the time views as they were.
            if (addresses != null && !addresses.isEmpty()) {
                // Kept for the address lines that are joined and logged at the end of this branch.
                Address returnedAddress = addresses.get(0);
                String country = addresses.get(0).getCountryName();
                // An address at sea has no country: it is taken as an empty name, and the method
                // falls through to the final else.
                String countryText = country == null ? "" : country;
                ArgChecks.checkNotNullParameter(countryText, "<set-?>");
                // Left in a static field, so other code sees the latest country, or an empty name
                // when the address had none.
                ArgChecks.country = countryText;
                // The COUNTRY file is written only for a non-empty name, so a fix without a
                // country keeps the previously saved one.
                if (!ArgChecks.areEqual(ArgChecks.country, "")) {
                    try {
                        FileOutputStream stream = activity.openFileOutput("COUNTRY", Context.MODE_PRIVATE);
                        ArgChecks.checkNotNullExpression(stream, "openFileOutput(g, Context.MODE_PRIVATE)");
                        byte[] countryBytes = ArgChecks.country.getBytes(StandardCharsets.UTF_8);
                        stream.write(countryBytes);
                        stream.close();
                    } catch (IOException | NumberFormatException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The lists are rebuilt on every fix and compared with the raw country value, not
                // with the defaulted text.
                List<String> egyptSurveyList = ArgChecks.listOf(new String[]{"Benin", "Africa", "Syria", "Lebanon", "Malaysia", "Central African Republic", "Chad", "Comoros", "Congo - Brazzaville",
                        "C\u00f4te d\u2019Ivoire", "Congo - Kinshasa", "Djibouti", "Egypt", "Equatorial Guinea", "Eritrea", "Ethiopia", "Kenya",
                        "Lesotho", "Liberia", "Libya",
                        "Madagascar", "Malawi", "Mali", "Mauritania", "Mauritius", "Morocco", "Mozambique", "Namibia", "Niger",
                        "Nigeria", "Rwanda",  "S\u00e3o Tom\u00e9 & Pr\u00edncipe", "Senegal", "Seychelles", "Sierra Leone", "Somalia",
                        "South Africa", "South Sudan", "Sudan", "Tanzania", "Togo", "Tunisia", "Uganda", "Zambia",
                        "Zimbabwe"});
                List<String> karachiList = ArgChecks.listOf(new String[]{"India", "Bangladesh", "Pakistan", "Afghanistan", "Nepal"});
                List<String> karachiHanafiList = ArgChecks.singletonList("");
                List<String> northAmericaList = ArgChecks.listOf(new String[]{"Anguilla", "Austria", "Belgium",  "Bolivia",
                        "Brazil", "United States", "Antigua & Barbuda", "Barbados", "Bahamas", "Belize",
                        "Canada", "Cambodia", "Cameroon", "Costa Rica", "Cuba", "Dominica", "Dominican Republic", "El Salvador", "Grenada",
                        "Guatemala", "Haiti", "Honduras", "Jamaica", "Mexico", "Nicaragua", "Panama",
                        "St. Kitts & Nevis", "St. Lucia", "St. Vincent & Grenadines", "Trinidad & Tobago",
                        "Greenland", "Puerto Rico", "U.S. Virgin Islands", "Chile",
                        "Colombia", "Ecuador", "Guyana", "Paraguay", "Peru", "Suriname", "Uruguay", "Venezuela",
                        "Falkland Islands (Islas Malvinas)", "French Guiana", "Caribbean Netherlands",
                        "Gabon", "Gambia", "Ghana", "Guinea", "Guinea-Bissau", "Jersey",
                        "U.S. Outlying Islands"});
                List<String> muslimLeagueList = ArgChecks.listOf(new String[]{"Albania", "Algeria", "American Samoa", "Andorra", "Angola", "Argentine",
                        "Armenia", "Aruba", "Austria", "Australia", "Azerbaijan",  "Belarus", "Belgium", "Bermuda",
                        "Bosnia & Herzegovina", "Botswana", "British Indian Ocean Territory", "British Virgin Islands",
                        "brunei", "Bulgaria", "Burkina Faso", "Burundi", "Croatia", "Cyprus", "Czechia", "Denmark",
                        "Estonia", "Finland", "France", "Georgia", "Germany", "Greece", "Hungary", "Iceland", "Ireland",
                        "Italy", "Kazakhstan", "Kosovo", "Latvia", "Liechtenstein", "Lithuania", "Luxembourg", "Malta",
                        "Macedonia (FYROM)", "Moldova", "Monaco", "Montenegro", "Netherlands", "Norway", "Poland",
                        "Portugal", "Romania", "Russia", "San Marino", "Serbia", "Slovakia", "Slovenia", "Spain",
                        "Sweden", "Switzerland", "Turkey", "Ukraine", "United Kingdom", "Vatican City",
                        "Cayman Islands", "Cura\u00e7ao", "Guadeloupe", "Martinique", "Montserrat",  "St. Barth\u00e9lemy",
                        "St. Martin", "St. Pierre & Miquelon", "Sint Maarten", "Turks & Caicos Islands",
                        "Bhutan", "Hong Kong", "Indonesia", "Macau", "Myanmar (Burma)",  "Philippines",
                        "Singapore", "Taiwan", "Thailand", "Sri Lanka", "Cape Verde",  "Ceuta & Melilla",
                        "Europe", "Latin America", "China", "Christmas Island",  "Cocos (Keeling) Islands", "Cook Islands",
                        "Diego Garcia", "Faroe Islands", "Fiji", "French Polynesia",  "Guernsey", "Gibraltar",
                        "Guam", "Isle of Man", "Japan", "Kiribati", "Kyrgyzstan",  "Laos",
                        "Marshall Islands", "Mayotte", "Micronesia", "Mongolia", "Iran", "Iraq", "Israel", "Nauru", "New Caledonia",
                        "New Zealand", "Niue", "Norfolk Island", "North Korea", "Northern Mariana Islands",
                        "Palau", "Palestine", "Papua", "New Guinea", "Pitcairn Islands",  "R\u00e9union", "Samoa",
                        "Solomon Islands",  "South Korea",  "St. Helena",  "Svalbard & Jan Mayen", "Swaziland",
                        "Tajikistan", "Timor-Leste", "Tokelau", "Tonga", "Turkmenistan", "Tuvalu", "Uzbekistan", "Vanuatu",
                        "Vietnam", "Wallis & Futuna", "Western Sahara", "\u00c5land Islands"});
                List<String> middleEastList = ArgChecks.listOf(new String[]{"Bahrain", "Saudi Arabia", "United Arab Emirates", "Kuwait", "Yemen", "Oman", "Jordan", "Qatar"});
                List<String> fixedIshaList = ArgChecks.singletonList("");
                // Picks the calculation method by country; the Egyptian survey is the starting value
                CalculationMethod method = new CalculationMethod(CalculationMethod.FAJR_19_5_ISHA_17_5);
                // Branches are tried in this order and the first list holding the country wins;
                // Austria and Belgium appear in both the North America and Muslim League lists, so
                // they get NORTH_AMERICA.
                if (egyptSurveyList.contains(country)) {
                    ArgChecks.methodName = "EGYPT_SURVEY";
                } else if (karachiList.contains(country)) {
                    method = new CalculationMethod(CalculationMethod.FAJR_18_ISHA_18);
                    ArgChecks.methodName = "KARACHI_SHAF";
                } else if (karachiHanafiList.contains(country)) {
                    method = new CalculationMethod(CalculationMethod.FAJR_18_ISHA_18_ALT);
                    ArgChecks.methodName = "KARACHI_HANAF";
                } else if (northAmericaList.contains(country)) {
                    method = new CalculationMethod(CalculationMethod.FAJR_15_ISHA_15);
                    ArgChecks.methodName = "NORTH_AMERICA";
                } else if (muslimLeagueList.contains(country)) {
                    method = new CalculationMethod(CalculationMethod.FAJR_18_ISHA_17);
                    ArgChecks.methodName = "MUSLIM_LEAGUE";
                } else if (middleEastList.contains(country)) {
                    method = new CalculationMethod(CalculationMethod.FAJR_18_5_ISHA_90_MINUTES);
                    ArgChecks.methodName = "UMM_ALQURRA";
                } else if (fixedIshaList.contains(country)) {
                    method = new CalculationMethod(CalculationMethod.FAJR_19_5_ISHA_90_MINUTES);
                    ArgChecks.methodName = "FIXED_ISHAA";
                } else {
                    method = new CalculationMethod(CalculationMethod.FAJR_18_ISHA_17);
                    ArgChecks.methodName = "MUSLIM_LEAGUE";
                }

                // The offset now, daylight saving included. For UTC+5:30 it is 19,800,000 ms, which
                // is 330 minutes or 5.5 hours; dividing whole minutes by 60.0 keeps half-hour
                // zones.
                int millis = (new GregorianCalendar()).getTimeZone().getOffset(System.currentTimeMillis());
                double offsetHours = TimeUnit.MILLISECONDS.toMinutes(millis) / 60.0D;
                // The stored ID and the offset above both come from the device's current default
                // zone.
                TimeZone timeZone = TimeZone.getDefault();
                String timeZoneId = timeZone.getID();
                ArgChecks.checkNotNullExpression(timeZoneId, "timezonetext.id");
                ArgChecks.timezoneId = timeZoneId;
                ArgChecks.timezoneOffset = offsetHours;
                // Built from a calendar set to now in the default zone, so the times are for the
                // local calendar day.
                CalendarDate date = new CalendarDate(new GregorianCalendar());
                // The offset goes in as fractional hours, for example 5.5, next to the
                // coordinates.
                Coordinates coordinate = new Coordinates(latitude, longitude, offsetHours);
                // Uses the method chosen above; the result is read through getFajr, getIsha and
                // indices 1 to 4 of its values array.
                PrayerTimes times = (new PrayerTimeCalculator(coordinate, method)).calculate(date);
                // The binding is re-read from the activity and checked before each use, so a null
                // binding is passed to throwUninitialized instead of being dereferenced.
                PrayerTimesBinding binding = activity.binding;
                if (binding == null) {
                    ArgChecks.throwUninitialized("binding");
                }

                binding.fajr.setText(times.getFajr().toString());
                binding = activity.binding;
                if (binding == null) {
                    ArgChecks.throwUninitialized("binding");
                }

                TimeOfDay[] dayTimes = times.values;
                binding.dhuhr.setText(dayTimes[1].toString());
                binding = activity.binding;
                if (binding == null) {
                    ArgChecks.throwUninitialized("binding");
                }

                binding.asr.setText(dayTimes[2].toString());
                binding = activity.binding;
                if (binding == null) {
                    ArgChecks.throwUninitialized("binding");
                }

                binding.maghrib.setText(dayTimes[3].toString());
                binding = activity.binding;
                if (binding == null) {
                    ArgChecks.throwUninitialized("binding");
                }

                binding.isha.setText(dayTimes[4].toString());
                binding = activity.binding;
                if (binding == null) {
                    ArgChecks.throwUninitialized("binding");
                }

                binding.sunset.setText(times.getIsha().toString());
                // The same six texts are kept in static fields, so they outlive this call and can
                // be read without the views.
                String timeText = times.getFajr().toString();
                ArgChecks.checkNotNullParameter(timeText, "<set-?>");
                ArgChecks.fajrTime = timeText;
                timeText = dayTimes[1].toString();
                ArgChecks.checkNotNullParameter(timeText, "<set-?>");
                ArgChecks.dhuhrTime = timeText;
                timeText = dayTimes[2].toString();
                ArgChecks.checkNotNullParameter(timeText, "<set-?>");
                ArgChecks.asrTime = timeText;
                timeText = dayTimes[3].toString();
                ArgChecks.checkNotNullParameter(timeText, "<set-?>");
                ArgChecks.maghribTime = timeText;
                timeText = dayTimes[4].toString();
                ArgChecks.checkNotNullParameter(timeText, "<set-?>");
                ArgChecks.ishaTime = timeText;
                timeText = times.getIsha().toString();
                ArgChecks.checkNotNullParameter(timeText, "<set-?>");
                ArgChecks.sunsetTime = timeText;
                // Shifts each shown time by its offset in minutes
                SimpleDateFormat fajrFormat = new SimpleDateFormat("h:mm a", Locale.US);
                binding = activity.binding;
                if (binding == null) {
                    ArgChecks.throwUninitialized("binding");
                }

                // The adjusted times are parsed from the view texts set above, not from the
                // PrayerTimes values, so those setText calls must come first. Text that does not
                // fit "h:mm a" raises ParseException, which leaves through the outer catch.
                Date fajr = fajrFormat.parse(binding.fajr.getText().toString());
                Calendar fajrCal = Calendar.getInstance();
                ArgChecks.checkNotNull(fajr);
                // The parsed Date holds only a time of day, so adding minutes wraps around
                // midnight in the shown text: 11:58 PM with an offset of 5 formats as 12:03 AM.
                fajrCal.setTime(fajr);
                // With an offset of "3", 5:07 am becomes 5:10 AM. A negative offset moves the
                // time earlier. A non-numeric offset throws
                // NumberFormatException, which nothing here catches.
                fajrCal.add(Calendar.MINUTE, Integer.parseInt(ArgChecks.fajrOffset));
                SimpleDateFormat dhuhrFormat = new SimpleDateFormat("h:mm a", Locale.US);
                binding = activity.binding;
                if (binding == null) {
                    ArgChecks.throwUninitialized("binding");
                }

                Date dhuhur = dhuhrFormat.parse(binding.asr.getText().toString());
                Calendar dhuhrCal = Calendar.getInstance();
                ArgChecks.checkNotNull(dhuhur);
                dhuhrCal.setTime(dhuhur);
                // Each remaining offset string is parsed and added the same way. A non-numeric one
                // stops the method before any adjusted view is set.
                dhuhrCal.add(Calendar.MINUTE, Integer.parseInt(ArgChecks.dhuhrOffset));
                SimpleDateFormat asrFormat = new SimpleDateFormat("h:mm a", Locale.US);
                binding = activity.binding;
                if (binding == null) {
                    ArgChecks.throwUninitialized("binding");
                }

                Date asr = asrFormat.parse(binding.maghrib.getText().toString());
                Calendar asrCal = Calendar.getInstance();
                ArgChecks.checkNotNull(asr);
                asrCal.setTime(asr);
                asrCal.add(Calendar.MINUTE, Integer.parseInt(ArgChecks.asrOffset));
                SimpleDateFormat maghribFormat = new SimpleDateFormat("h:mm a", Locale.US);
                binding = activity.binding;
                if (binding == null) {
                    ArgChecks.throwUninitialized("binding");
                }

                Date maghrib = maghribFormat.parse(binding.isha.getText().toString());
                Calendar maghribCal = Calendar.getInstance();
                ArgChecks.checkNotNull(maghrib);
                maghribCal.setTime(maghrib);
                maghribCal.add(Calendar.MINUTE, Integer.parseInt(ArgChecks.maghribOffset));
                SimpleDateFormat ishaFormat = new SimpleDateFormat("h:mm a", Locale.US);
                binding = activity.binding;
                if (binding == null) {
                    ArgChecks.throwUninitialized("binding");
                }

                Date isha = ishaFormat.parse(binding.sunset.getText().toString());
                Calendar ishaCal = Calendar.getInstance();
                ArgChecks.checkNotNull(isha);
                ishaCal.setTime(isha);
                ishaCal.add(Calendar.MINUTE, Integer.parseInt(ArgChecks.ishaOffset));
                binding = activity.binding;
                if (binding == null) {
                    ArgChecks.throwUninitialized("binding");
                }

                // The adjusted views are filled only after every parse and offset has succeeded.
                // Formatting with the same pattern shows just hour, minute and AM/PM, dropping the
                // 1970 date that parsing produced.
                binding.fajrAdjusted.setText(fajrFormat.format(fajrCal.getTime()));
                binding = activity.binding;
                if (binding == null) {
                    ArgChecks.throwUninitialized("binding");
                }

                binding.dhuhrAdjusted.setText(dhuhrFormat.format(dhuhrCal.getTime()));
                binding = activity.binding;
                if (binding == null) {
                    ArgChecks.throwUninitialized("binding");
                }

                binding.asrAdjusted.setText(asrFormat.format(asrCal.getTime()));
                binding = activity.binding;
                if (binding == null) {
                    ArgChecks.throwUninitialized("binding");
                }

                binding.maghribAdjusted.setText(maghribFormat.format(maghribCal.getTime()));
                binding = activity.binding;
                if (binding == null) {
                    ArgChecks.throwUninitialized("binding");
                }

                binding.ishaAdjusted.setText(ishaFormat.format(ishaCal.getTime()));
                StringBuilder address = new StringBuilder("");
                // This is -1 when the address has no lines, which skips the loop.
                int maxLineIndex = returnedAddress.getMaxAddressLineIndex();
                if (maxLineIndex >= 0) {
                    int i = 0;

                    do {
                        address.append(returnedAddress.getAddressLine(i)).append("\n");
                    } while(i++ != maxLineIndex);
                }

                // The joined address is only logged; no view shows it.
                Log.w("My location address", address.toString());
                binding = activity.binding;
                if (binding == null) {
                    ArgChecks.throwUninitialized("binding");
                }

                // Stops the refresh indicator now that every view for this fix is updated.
                binding.refreshLayout.setRefreshing(false);
            } else {
                // No times are computed on this path; the coordinate files and PrayerSettings
                // values set above stay updated.
                Toast.makeText(activity.getApplicationContext(), "No Address returned", Toast.LENGTH_SHORT).show();
                Log.w("My location address", "No Address returned!");
                PrayerTimesBinding binding = activity.binding;
                if (binding == null) {
                    ArgChecks.throwUninitialized("binding");
                }

                binding.refreshLayout.setRefreshing(false);
            }
        } catch (IOException e) {
            // A geocoder failure, such as no network, leaves the times as they were and ends the
            // spinner.
            e.printStackTrace();
            PrayerTimesBinding binding = this.activity.binding;
            if (binding == null) {
                ArgChecks.throwUninitialized("binding");
            }

            binding.refreshLayout.setRefreshing(false);
        } catch (ParseException e) {
            // Time parsing errors are passed on unchanged
            throw sneakyThrow(e);
        }
    }

    /**
     * Provider changes start no update; only fixes through onLocationChanged change the screen.
     */
    @Override
    public final void onProviderEnabled(String provider) {
        ArgChecks.checkNotNullParameter(provider, "provider");
    }

    @Override
    public final void onProviderDisabled(String provider) {
        ArgChecks.checkNotNullParameter(provider, "provider");
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
        ArgChecks.checkNotNullParameter(provider, "provider");
        ArgChecks.checkNotNullParameter(extras, "extras");
    }

    /**
     * Rethrows a checked exception without declaring it. T is inferred as RuntimeException at the
     * call site, and the unchecked cast is erased, so the same ParseException object is thrown
     * unchanged. The return type only lets callers write throw sneakyThrow(e); the method never
     * returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
