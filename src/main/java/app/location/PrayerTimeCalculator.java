/*
 * Computes one day's six times (Fajr, sunrise, Dhuhr, Asr, Maghrib, Isha) for fixed coordinates
 * and a CalculationMethod. calculate turns the date into a Julian day and gets the sun's position
 * through PrayerSettings.computeSolarPosition. It then derives each time in fractional hours from
 * PrayerAstronomy helpers, using 99.0 for a time that cannot be computed. The method's
 * highLatitudeRule may replace Fajr and Isha, or all times, using a nearby day, a fallback
 * latitude, a fraction of the night or day, or fixed minutes. Minute offsets and rounding follow,
 * and the hours go into the TimeOfDay slots of a new PrayerTimes.
 */
package app.location;

import astronomy.CalendarDate;
import astronomy.Coordinates;
import astronomy.PrayerAstronomy;
import astronomy.SolarPosition;

import model.PrayerTimes;

import settings.PrayerSettings;

import util.ArgChecks;

public final class PrayerTimeCalculator {
    public final Coordinates coordinates;

    public final CalculationMethod method;

    /**
     * Work object passed to every computeSolarPosition call; it is created once per calculator and
     * reused across calls to calculate.
     */
    public final SolarPosition workPosition;

    /**
     * Works in fractional hours of local time. times[] holds Fajr, sunrise, Dhuhr, Asr, Maghrib
     * and Isha in that order, matching the types array and prayerTimes.values further down. Each
     * call builds a fresh PrayerTimes.
     */
    public final PrayerTimes calculate(CalendarDate calendarDate) {
        PrayerTimes prayerTimes = new PrayerTimes();
        ArgChecks.checkNotNull(coordinates);
        double timeZone = coordinates.timeZone;
        int year = calendarDate.year;
        // Gregorian leap rule: divisible by 4 (year & 3 == 0) and not by 100 unless also by 400.
        // So 2000 gives 1, 1900 gives 0 and 2024 gives 1; the result picks the row of monthDays.
        int leap = (year & 3) == 0 && (year % 100 != 0 || year % 400 == 0) ? 1 : 0;
        int[][] monthDays = {
            {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31},
            {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31}
        };
        // Number of days in the year, used as the search limit for a nearby usable day
        int daysInYear = 31;
        // Starts from January's 31 and adds February to December from the chosen row, giving 365
        // or 366 (31 + 28 + 306 = 365 in a common year).
        for (int monthIndex = 1; monthIndex < 12; monthIndex++) {
            daysInYear += monthDays[leap][monthIndex];
        }
        double y = year;
        int month = calendarDate.month;
        double m = month;
        // January and February count as months 13 and 14 of the previous year, which keeps the
        // leap day at the end of the counted year.
        if (month <= 2) {
            y += -1.0;
            m += 12.0;
        }
        if (year < 1) {
            y += 1.0;
        }
        int day = calendarDate.day;
        double gregorianCorrection;
        // Dates before 4 October 1582 get no correction. Later ones use 2 - floor(y/100) +
        // floor(y/400), e.g. y = 1999 gives 2 - 19 + 4 = -13.
        if (year <= 1582 && (year != 1582 || month <= 10 && (month != 10 || day < 4))) {
            gregorianCorrection = 0.0;
        } else {
            double century = y / 100.0;
            double base = 2 - Math.floor(century);
            gregorianCorrection = Math.floor(century / 4.0) + base;
        }
        // Worked for 1 January 2000 in time zone 0: y = 1999, m = 13, yearDays = floor(6715 ×
        // 365.25) = 2452653 and floor(14 × 30.6001) = 428. So julianDay = 1 + 428 + 2452653 - 13 -
        // 1524.5 = 2451544.5, and a time zone of +3 subtracts 0.125 from that.
        double yearDays = Math.floor((y + 4716.0) * 365.25);
        // Julian day of the date, shifted by the time zone
        double julianDay = -timeZone / 24.0 + day + (Math.floor((m + 1) * 30.6001) + yearDays) + gregorianCorrection - 1524.5;
        // Six fractional-hour times, filled below. The high-latitude rule and the offsets may
        // overwrite them before they are converted.
        double[] times = new double[6];
        SolarPosition sun = new SolarPosition();
        double latitude = coordinates.latitude;
        double longitude = coordinates.longitude;
        // Fills sun for the target day. sunValues keeps a reference to its values array, and the
        // nearby-day search reads declinations through that same reference after refilling sun, so
        // the search depends on computeSolarPosition writing into that array.
        PrayerSettings.computeSolarPosition(julianDay, coordinates, workPosition, sun);
        double[] sunValues = sun.values;
        // Index 1 of the solar values serves as the declination in degrees, converted to radians
        // for the twilight and Asr helpers.
        double declination = Math.toRadians(sunValues[1]);
        ArgChecks.checkNotNull(method);
        // Fajr and Isha come back as hour spans from Dhuhr, which is why they are subtracted from
        // or added to dhuhr below. Sunrise, Dhuhr and Maghrib come back as clock hours and are
        // stored directly.
        double fajrHours = PrayerAstronomy.twilightHours(latitude, declination, method.fajrAngle);
        double sunrise = PrayerAstronomy.sunriseOrSunset(coordinates, sun, PrayerAstronomy.SUNRISE);
        double dhuhr = PrayerAstronomy.transitTime(longitude, sun);
        double asrHours = PrayerAstronomy.asrHours(latitude, declination);
        double maghrib = PrayerAstronomy.sunriseOrSunset(coordinates, sun, PrayerAstronomy.MAGHRIB);
        double ishaHours = PrayerAstronomy.twilightHours(latitude, declination, method.ishaAngle);
        // 99.0 marks a time that could not be computed
        boolean undefined;
        // undefined becomes true if Fajr, sunrise, Maghrib or Isha is 99.0; Dhuhr and Asr are not
        // tested.
        if (fajrHours == 99.0) {
            times[0] = 99.0;
            undefined = true;
        } else {
            times[0] = dhuhr - fajrHours;
            undefined = false;
        }
        if (sunrise == 99.0) {
            undefined = true;
        }
        times[1] = sunrise;
        times[2] = dhuhr;
        times[3] = dhuhr + asrHours;
        times[4] = maghrib;
        if (maghrib == 99.0) {
            undefined = true;
        }
        if (ishaHours == 99.0) {
            times[5] = 99.0;
            undefined = true;
        } else {
            times[5] = dhuhr + ishaHours;
        }
        prayerTimes.resetAdjustments();
        PrayerAstronomy rule = method.highLatitudeRule;
        // For every preset built by CalculationMethod's four-argument constructor, fajrOffset is
        // 0; ishaOffset is 90 only for the two 90-minute presets.
        int ishaOffset = method.ishaOffsetMinutes;
        int fajrOffset = method.fajrOffsetMinutes;
        // NONE skips all rule work. The five *_INVALID rules listed in the next test (nearest day,
        // fallback latitude, seventh of night, seventh of day, half night) act only when some time
        // is undefined. Every other rule, MINUTES_INVALID included, enters even when all times are
        // defined.
        if (!ArgChecks.areEqual(rule, PrayerAstronomy.NONE)) {
            if (!ArgChecks.areEqual(rule, PrayerAstronomy.NEAREST_DAY_INVALID)
                    && !ArgChecks.areEqual(rule, PrayerAstronomy.FALLBACK_LATITUDE_INVALID)
                    && !ArgChecks.areEqual(rule, PrayerAstronomy.SEVENTH_OF_NIGHT_INVALID)
                    && !ArgChecks.areEqual(rule, PrayerAstronomy.SEVENTH_OF_DAY_INVALID)
                    && !ArgChecks.areEqual(rule, PrayerAstronomy.HALF_NIGHT_INVALID) || undefined) {
                // Copy of the coordinates used only in the fallback-latitude branch. There its
                // latitude is replaced so that sunrise and Maghrib can be recomputed without
                // touching this.coordinates.
                Coordinates adjusted = new Coordinates();
                adjusted.latitude = coordinates.latitude;
                adjusted.longitude = coordinates.longitude;
                adjusted.timeZone = coordinates.timeZone;
                adjusted.hourAdjustment = coordinates.hourAdjustment;
                adjusted.elevation = coordinates.elevation;
                adjusted.pressure = coordinates.pressure;
                adjusted.temperature = coordinates.temperature;
                if (!ArgChecks.areEqual(rule, PrayerAstronomy.FALLBACK_LATITUDE_ALL)
                        && !ArgChecks.areEqual(rule, PrayerAstronomy.FALLBACK_LATITUDE_ALWAYS)
                        && !ArgChecks.areEqual(rule, PrayerAstronomy.FALLBACK_LATITUDE_INVALID)) {
                    if (ArgChecks.areEqual(rule, PrayerAstronomy.NEAREST_DAY_ALL)
                            || ArgChecks.areEqual(rule, PrayerAstronomy.NEAREST_DAY_INVALID)
                            || ArgChecks.areEqual(rule, PrayerAstronomy.NEAREST_DAY_NO_CHANGE)) {
                        // Search the days before and after for the nearest one with defined Fajr and Isha
                        double nearbyFajrHours = 99.0;
                        double nearbyIshaHours = 99.0;
                        // offset 0 tests the target day itself. Each later step tries offset days
                        // earlier and, only if that fails, offset days later, so the earlier day
                        // wins a tie. The search gives up once offset passes daysInYear.
                        int offset = 0;
                        double nearbyDhuhr;
                        double nearbySunrise;
                        double nearbyAsrHours;
                        double nearbyMaghrib;
                        while (true) {
                            if (offset <= daysInYear) {
                                // A day qualifies only if both Fajr and Isha are defined. The
                                // other four values are then taken from that same day's solar
                                // position, which now sits in sun.
                                PrayerSettings.computeSolarPosition(julianDay - offset, coordinates, workPosition, sun);
                                double earlierDeclination = Math.toRadians(sunValues[1]);
                                nearbyFajrHours = PrayerAstronomy.twilightHours(latitude, earlierDeclination, method.fajrAngle);
                                if (nearbyFajrHours != 99.0) {
                                    nearbyIshaHours = PrayerAstronomy.twilightHours(latitude, earlierDeclination, method.ishaAngle);
                                    if (nearbyIshaHours != 99.0) {
                                        nearbyDhuhr = PrayerAstronomy.transitTime(longitude, sun);
                                        nearbySunrise = PrayerAstronomy.sunriseOrSunset(coordinates, sun, PrayerAstronomy.SUNRISE);
                                        nearbyMaghrib = PrayerAstronomy.sunriseOrSunset(coordinates, sun, PrayerAstronomy.MAGHRIB);
                                        nearbyAsrHours = PrayerAstronomy.asrHours(latitude, earlierDeclination);
                                        break;
                                    }
                                }
                                PrayerSettings.computeSolarPosition(julianDay + offset, coordinates, workPosition, sun);
                                double laterDeclination = Math.toRadians(sunValues[1]);
                                nearbyFajrHours = PrayerAstronomy.twilightHours(latitude, laterDeclination, method.fajrAngle);
                                if (nearbyFajrHours != 99.0) {
                                    nearbyIshaHours = PrayerAstronomy.twilightHours(latitude, laterDeclination, method.ishaAngle);
                                    if (nearbyIshaHours != 99.0) {
                                        nearbyDhuhr = PrayerAstronomy.transitTime(longitude, sun);
                                        nearbySunrise = PrayerAstronomy.sunriseOrSunset(coordinates, sun, PrayerAstronomy.SUNRISE);
                                        nearbyMaghrib = PrayerAstronomy.sunriseOrSunset(coordinates, sun, PrayerAstronomy.MAGHRIB);
                                        nearbyAsrHours = PrayerAstronomy.asrHours(latitude, laterDeclination);
                                        break;
                                    }
                                }
                                offset++;
                                continue;
                            }
                            // No day within the search range qualified: the nearby Dhuhr, Asr,
                            // Maghrib and sunrise become 99.0, while the nearby Fajr and Isha keep
                            // what the last test returned.
                            nearbyDhuhr = 99.0;
                            nearbyAsrHours = 99.0;
                            nearbyMaghrib = 99.0;
                            nearbySunrise = 99.0;
                            break;
                        }
                        // NEAREST_DAY_ALL replaces all six times with the qualifying day's values,
                        // e.g. nearbyDhuhr 13.0 and nearbyFajrHours 7.5 give Fajr 5.5.
                        if (ArgChecks.areEqual(rule, PrayerAstronomy.NEAREST_DAY_ALL)) {
                            times[0] = nearbyDhuhr - nearbyFajrHours;
                            times[1] = nearbySunrise;
                            times[2] = nearbyDhuhr;
                            times[3] = nearbyAsrHours + nearbyDhuhr;
                            times[4] = nearbyMaghrib;
                            times[5] = nearbyDhuhr + nearbyIshaHours;
                            prayerTimes.resetAdjustments();
                        } else if (ArgChecks.areEqual(rule, PrayerAstronomy.NEAREST_DAY_INVALID)) {
                            if (times[0] == 99.0) {
                                times[0] = nearbyDhuhr - nearbyFajrHours;
                                prayerTimes.getFajr();
                            }
                            if (times[5] == 99.0) {
                                times[5] = nearbyDhuhr + nearbyIshaHours;
                                prayerTimes.getIsha();
                            }
                        } else {
                            ArgChecks.areEqual(rule, PrayerAstronomy.NEAREST_DAY_NO_CHANGE);
                        }
                    } else {
                        // Reached by rules that are none of nearest day, fallback latitude or a
                        // night or day fraction. SUNRISE_AND_SUNSET_ALWAYS sets Fajr to sunrise
                        // and Isha to Maghrib. MINUTES_INVALID fills a missing Fajr or Isha from
                        // sunrise or Maghrib by the offset minutes. Any other rule changes nothing
                        // here.
                        if (!ArgChecks.areEqual(rule, PrayerAstronomy.SEVENTH_OF_NIGHT_ALWAYS)
                                && !ArgChecks.areEqual(rule, PrayerAstronomy.SEVENTH_OF_NIGHT_INVALID)
                                && !ArgChecks.areEqual(rule, PrayerAstronomy.SEVENTH_OF_DAY_ALWAYS)
                                && !ArgChecks.areEqual(rule, PrayerAstronomy.SEVENTH_OF_DAY_INVALID)
                                && !ArgChecks.areEqual(rule, PrayerAstronomy.HALF_NIGHT_ALWAYS)
                                && !ArgChecks.areEqual(rule, PrayerAstronomy.HALF_NIGHT_INVALID)) {
                            if (ArgChecks.areEqual(rule, PrayerAstronomy.SUNRISE_AND_SUNSET_ALWAYS)) {
                                times[0] = times[1];
                                times[5] = times[4];
                                prayerTimes.getFajr();
                                prayerTimes.getIsha();
                            } else if (ArgChecks.areEqual(rule, PrayerAstronomy.MINUTES_INVALID)) {
                                if (times[0] == 99.0) {
                                    // e.g. sunrise 4.5 with fajrOffset 90 gives Fajr 3.0; with the
                                    // presets' fajrOffset of 0, a missing Fajr becomes sunrise
                                    // itself.
                                    times[0] = times[1] - fajrOffset / 60.0;
                                    prayerTimes.getFajr();
                                }
                                if (times[5] == 99.0) {
                                    // e.g. Maghrib 21.0 with ishaOffset 90 gives Isha 22.5.
                                    times[5] = times[4] + ishaOffset / 60.0;
                                    prayerTimes.getIsha();
                                }
                            }
                        } else {
                            // Part of the night used in place of the missing twilight
                            double portion;
                            if (!ArgChecks.areEqual(rule, PrayerAstronomy.SEVENTH_OF_NIGHT_ALWAYS)
                                    && !ArgChecks.areEqual(rule, PrayerAstronomy.SEVENTH_OF_NIGHT_INVALID)) {
                                if (!ArgChecks.areEqual(rule, PrayerAstronomy.SEVENTH_OF_DAY_ALWAYS)
                                        && !ArgChecks.areEqual(rule, PrayerAstronomy.SEVENTH_OF_DAY_INVALID)) {
                                    if (!ArgChecks.areEqual(rule, PrayerAstronomy.HALF_NIGHT_ALWAYS)
                                            && !ArgChecks.areEqual(rule, PrayerAstronomy.HALF_NIGHT_INVALID)) {
                                        portion = 0.0;
                                    } else {
                                        // Half of the night from Maghrib to the next sunrise:
                                        // sunrise 4.0 and Maghrib 21.0 give (24 - 21 + 4) × 0.5 =
                                        // 3.5 hours.
                                        portion = (24.0 - times[4] + times[1]) * 0.5;
                                    }
                                } else {
                                    // One seventh (0.142857…) of the daylight from sunrise to
                                    // Maghrib: 4.0 and 21.0 give 17 / 7 ≈ 2.43 hours.
                                    portion = (times[4] - times[1]) * 0.14285714285714285;
                                }
                            } else {
                                // One seventh of the night: 4.0 and 21.0 give (24 - 17) / 7 = 1
                                // hour, so Fajr becomes 3.0 and Isha 22.0 below.
                                portion = (24 - (times[4] - times[1])) * 0.14285714285714285;
                            }
                            // The *_ALWAYS variants overwrite both Fajr and Isha, while the
                            // *_INVALID variants replace only those still at 99.0.
                            if (!ArgChecks.areEqual(rule, PrayerAstronomy.SEVENTH_OF_NIGHT_INVALID)
                                    && !ArgChecks.areEqual(rule, PrayerAstronomy.SEVENTH_OF_DAY_INVALID)
                                    && !ArgChecks.areEqual(rule, PrayerAstronomy.HALF_NIGHT_INVALID)) {
                                if (ArgChecks.areEqual(rule, PrayerAstronomy.HALF_NIGHT_ALWAYS)) {
                                    // For half night, the portion itself becomes the clock hour,
                                    // shifted by the offsets, not added to sunrise or Maghrib. A
                                    // 3.5-hour portion with offsets 0 and 90 gives Fajr 3.5 and
                                    // Isha 5.0.
                                    times[0] = portion - fajrOffset / 60.0;
                                    times[5] = ishaOffset / 60.0 + portion;
                                } else {
                                    times[0] = times[1] - portion;
                                    times[5] = times[4] + portion;
                                }
                                prayerTimes.getFajr();
                                prayerTimes.getIsha();
                            } else {
                                if (times[0] == 99.0) {
                                    if (ArgChecks.areEqual(rule, PrayerAstronomy.HALF_NIGHT_INVALID)) {
                                        times[0] = portion - fajrOffset / 60.0;
                                    } else {
                                        times[0] = times[1] - portion;
                                    }
                                    prayerTimes.getFajr();
                                }
                                if (times[5] == 99.0) {
                                    if (ArgChecks.areEqual(rule, PrayerAstronomy.HALF_NIGHT_INVALID)) {
                                        times[5] = ishaOffset / 60.0 + portion;
                                    } else {
                                        times[5] = times[4] + portion;
                                    }
                                    prayerTimes.getIsha();
                                }
                            }
                        }
                    }
                } else {
                    // Recompute at the method's fallback latitude
                    adjusted.latitude = method.fallbackLatitude;
                    // Fajr, Isha and Asr are redone at method.fallbackLatitude with the target
                    // day's declination. Sunrise and Maghrib use adjusted, which differs from
                    // coordinates only in latitude.
                    double fallbackFajrHours = PrayerAstronomy.twilightHours(method.fallbackLatitude, declination, method.fajrAngle);
                    double fallbackIshaHours = PrayerAstronomy.twilightHours(method.fallbackLatitude, declination, method.ishaAngle);
                    double fallbackAsrHours = PrayerAstronomy.asrHours(method.fallbackLatitude, declination);
                    double fallbackSunrise = PrayerAstronomy.sunriseOrSunset(adjusted, sun, PrayerAstronomy.SUNRISE);
                    double fallbackMaghrib = PrayerAstronomy.sunriseOrSunset(adjusted, sun, PrayerAstronomy.MAGHRIB);
                    // FALLBACK_LATITUDE_ALL swaps in every fallback value but keeps Dhuhr, which
                    // is computed from longitude and the sun, not latitude. ALWAYS replaces only
                    // Fajr and Isha, and INVALID replaces only those still at 99.0.
                    if (ArgChecks.areEqual(rule, PrayerAstronomy.FALLBACK_LATITUDE_ALL)) {
                        times[0] = dhuhr - fallbackFajrHours;
                        times[1] = fallbackSunrise;
                        times[3] = dhuhr + fallbackAsrHours;
                        times[4] = fallbackMaghrib;
                        times[5] = dhuhr + fallbackIshaHours;
                        prayerTimes.resetAdjustments();
                    } else if (ArgChecks.areEqual(rule, PrayerAstronomy.FALLBACK_LATITUDE_ALWAYS)) {
                        times[0] = dhuhr - fallbackFajrHours;
                        times[5] = dhuhr + fallbackIshaHours;
                        prayerTimes.getFajr();
                        prayerTimes.getIsha();
                    } else if (ArgChecks.areEqual(rule, PrayerAstronomy.FALLBACK_LATITUDE_INVALID)) {
                        if (times[0] == 99.0) {
                            times[0] = dhuhr - fallbackFajrHours;
                            prayerTimes.getFajr();
                        }
                        if (times[5] == 99.0) {
                            times[5] = dhuhr + fallbackIshaHours;
                            prayerTimes.getIsha();
                        }
                    }
                }
            }
        }
        // Nonzero offsets override whatever the rule produced, except under MINUTES_INVALID and
        // the two half-night rules, which already applied them. With a 90-minute preset this
        // resets Isha to Maghrib plus 1.5 hours even after NEAREST_DAY_ALL, e.g. 19.25 + 90/60 =
        // 20.75.
        if (!ArgChecks.areEqual(rule, PrayerAstronomy.MINUTES_INVALID) && !ArgChecks.areEqual(rule, PrayerAstronomy.HALF_NIGHT_INVALID)
                && !ArgChecks.areEqual(rule, PrayerAstronomy.HALF_NIGHT_ALWAYS)) {
            if (fajrOffset != 0) {
                times[0] = times[1] - fajrOffset / 60.0;
            }
            if (ishaOffset != 0) {
                times[5] = ishaOffset / 60.0 + times[4];
            }
        }
        PrayerAstronomy[] types = {PrayerAstronomy.FAJR, PrayerAstronomy.SUNRISE, PrayerAstronomy.DHUHR, PrayerAstronomy.ASR,
                PrayerAstronomy.MAGHRIB, PrayerAstronomy.ISHA};
        // Converts each fractional hour into the matching TimeOfDay slot of prayerTimes.values; a
        // time of 99.0 becomes 99:99.
        for (int index = 0; index < 6; index++) {
            double time = times[index];
            TimeOfDay hourMinute = prayerTimes.values[index];
            PrayerAstronomy type = types[index];
            ArgChecks.checkNotNullParameter(hourMinute, "");
            ArgChecks.checkNotNullParameter(type, "type");
            if (time == 99.0) {
                hourMinute.hour = 99;
                hourMinute.minute = 99;
            } else {
                // Times that went negative are brought into range by whole days, e.g. Dhuhr minus
                // a long Fajr span, or a portion subtracted from sunrise. So -1.5 becomes 22.5.
                while (time < 0.0) {
                    time += 24.0;
                }
                // Minutes and seconds are the fractional parts: 5:15:30 (5.258333 h) gives minutes
                // 15.5 and seconds 30.
                double minutes = (time - Math.floor(time)) * 60.0;
                double seconds = (minutes - Math.floor(minutes)) * 60.0;
                PrayerAstronomy roundingMode = method.roundingMode;
                // ROUND_ALL rounds every slot, sunrise included, by adding one minute (1/60 h)
                // when seconds reach 30. The minutes are later truncated, so 5:15:30 becomes
                // 5:16:30 and shows as 5:16. ROUND_PRAYERS does the same for every slot except
                // sunrise. ROUND_PRAYERS_UP adds the minute for those slots once seconds reach 1.
                // Any other mode only truncates.
                if (ArgChecks.areEqual(roundingMode, PrayerAstronomy.ROUND_ALL)) {
                    if (seconds >= 30.0) {
                        time += 0.016666666666666666;
                    }
                    minutes = (time - Math.floor(time)) * 60.0;
                } else if ((ArgChecks.areEqual(roundingMode, PrayerAstronomy.ROUND_PRAYERS)
                        || ArgChecks.areEqual(roundingMode, PrayerAstronomy.ROUND_PRAYERS_UP))
                        && (ArgChecks.areEqual(type, types[0]) || ArgChecks.areEqual(type, types[2])
                        || ArgChecks.areEqual(type, types[3]) || ArgChecks.areEqual(type, types[4])
                        || ArgChecks.areEqual(type, types[5]) || ArgChecks.areEqual(type, PrayerAstronomy.NEXT_FAJR))
                        && (ArgChecks.areEqual(roundingMode, PrayerAstronomy.ROUND_PRAYERS) ? seconds >= 30.0
                        : ArgChecks.areEqual(roundingMode, PrayerAstronomy.ROUND_PRAYERS_UP) && seconds >= 1.0)) {
                    time += 0.016666666666666666;
                    minutes = (time - Math.floor(time)) * 60.0;
                }
                // hourAdjustment is added to the hour only, after rounding; the minutes come from
                // time alone. Hours at or above 24 are wrapped with IEEEremainder, e.g. 25.5 gives
                // 1.5.
                double hour = time + coordinates.hourAdjustment;
                if (hour >= 24.0) {
                    hour = Math.IEEEremainder(hour, 24.0);
                }
                // The casts truncate toward zero, so 13.99 hours shows hour 13 and the minute
                // field keeps only whole minutes.
                hourMinute.hour = (int) hour;
                hourMinute.minute = (int) minutes;
            }
        }
        return prayerTimes;
    }

    /**
     * Stores the arguments without checks; calculate checks coordinates and method with ArgChecks
     * when it runs.
     */
    public PrayerTimeCalculator(Coordinates coordinates, CalculationMethod calculationMethod) {
        this.coordinates = coordinates;
        this.method = calculationMethod;
        this.workPosition = new SolarPosition();
    }
}
