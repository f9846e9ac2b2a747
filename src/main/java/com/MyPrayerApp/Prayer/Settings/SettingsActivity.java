/*
 * Edits the five minute offsets that ArgChecks holds as strings. onCreate fills one field per
 * prayer from them, and onPause writes the fields back in the same order, so the values are stored
 * each time the screen leaves the foreground.
 */
package com.MyPrayerApp.Prayer.Settings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.MyPrayerApp.Prayer.R;

import util.ArgChecks;

/** The five offsets in minutes that the main screen adds to its adjusted times. */
public class SettingsActivity extends Activity {
    private EditText[] fields;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        // The order is fajr, dhuhr, asr, maghrib, isha; it must match the offsets array below and
        // the indexes in onPause.
        fields = new EditText[]{findViewById(R.id.fajrOffset), findViewById(R.id.dhuhrOffset), findViewById(R.id.asrOffset),
                findViewById(R.id.maghribOffset), findViewById(R.id.ishaOffset)};
        String[] offsets = {ArgChecks.fajrOffset, ArgChecks.dhuhrOffset, ArgChecks.asrOffset, ArgChecks.maghribOffset, ArgChecks.ishaOffset};
        for (int index = 0; index < fields.length; index++) {
            fields[index].setText(offsets[index]);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ArgChecks.fajrOffset = offset(fields[0]);
        ArgChecks.dhuhrOffset = offset(fields[1]);
        ArgChecks.asrOffset = offset(fields[2]);
        ArgChecks.maghribOffset = offset(fields[3]);
        ArgChecks.ishaOffset = offset(fields[4]);
    }

    private static String offset(EditText field) {
        String text = field.getText().toString();
        // An empty field or a lone minus sign, neither of which parses as a number, is stored as
        // "0"; any other text is stored as typed.
        return text.isEmpty() || text.equals("-") ? "0" : text;
    }
}
