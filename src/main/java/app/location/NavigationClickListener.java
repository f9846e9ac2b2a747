/*
 * Click handler bound to a PrayerTimesActivity. Action 0 opens SettingsActivity, and any other
 * action opens QiblaActivity with FLAG_ACTIVITY_NO_ANIMATION, so the switch to the Qibla screen
 * has no transition.
 */
package app.location;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.MyPrayerApp.Prayer.PrayerTimes.PrayerTimesActivity;
import com.MyPrayerApp.Prayer.Qibla.QiblaActivity;
import com.MyPrayerApp.Prayer.Settings.SettingsActivity;

import util.ArgChecks;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final PrayerTimesActivity activity;

    public NavigationClickListener(PrayerTimesActivity prayerTimesActivity, int action) {
        this.action = action;

        this.activity = prayerTimesActivity;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        // Every value other than 0 falls to default, so 1 and 5 both open the Qibla screen; the
        // activity itself is the Context for each Intent.
        switch (this.action) {
            case 0: {
                ArgChecks.checkNotNullParameter(context, "");
                context.startActivity(new Intent(context, SettingsActivity.class));
                return;
            }
            default: {
                ArgChecks.checkNotNullParameter(context, "");
                Intent intent = new Intent(context, QiblaActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                context.startActivity(intent);
                return;
            }
        }
    }
}
