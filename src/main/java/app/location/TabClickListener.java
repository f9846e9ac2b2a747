package app.location;

import android.view.View;

import com.MyPrayerApp.Prayer.PrayerTimes.PrayerTimesActivity;
import com.MyPrayerApp.Prayer.Qibla.QiblaActivity;

public final class TabClickListener implements View.OnClickListener {
    public final int action;

    public TabClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                int ignored = PrayerTimesActivity.MARKER;
                return;
            }
            default: {
                int ignored = QiblaActivity.MARKER;
                return;
            }
        }
    }
}
