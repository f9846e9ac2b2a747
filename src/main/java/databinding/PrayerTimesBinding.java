/*
 * Holds the main screen's views, each looked up once by id from the inflated prayer_times layout.
 * The layout's root must be a SwipeRefreshLayout, since inflate casts it. That root serves as both
 * refreshLayout and getRoot, so the activity gives the same view to setContentView and to the
 * refresh listener. An id absent from the layout would leave its field null, because findViewById
 * returns null for it.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.MyPrayerApp.Prayer.R;

/** The views of res/layout/prayer_times.xml, as view binding would give them. */
public final class PrayerTimesBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final Button settingsButton;
    public final TextView fajr;
    public final TextView dhuhr;
    public final TextView asr;
    public final TextView maghrib;
    public final TextView isha;
    public final TextView sunset;
    public final TextView fajrAdjusted;
    public final TextView dhuhrAdjusted;
    public final TextView asrAdjusted;
    public final TextView maghribAdjusted;
    public final TextView ishaAdjusted;
    public final Button timesTab;
    public final Button qiblaTab;

    private PrayerTimesBinding(SwipeRefreshLayout root) {
        refreshLayout = root;
        settingsButton = root.findViewById(R.id.settingsButton);
        fajr = root.findViewById(R.id.fajr);
        dhuhr = root.findViewById(R.id.dhuhr);
        asr = root.findViewById(R.id.asr);
        maghrib = root.findViewById(R.id.maghrib);
        isha = root.findViewById(R.id.isha);
        sunset = root.findViewById(R.id.sunset);
        fajrAdjusted = root.findViewById(R.id.fajrAdjusted);
        dhuhrAdjusted = root.findViewById(R.id.dhuhrAdjusted);
        asrAdjusted = root.findViewById(R.id.asrAdjusted);
        maghribAdjusted = root.findViewById(R.id.maghribAdjusted);
        ishaAdjusted = root.findViewById(R.id.ishaAdjusted);
        timesTab = root.findViewById(R.id.timesTab);
        qiblaTab = root.findViewById(R.id.qiblaTab);
    }

    public static PrayerTimesBinding inflate(LayoutInflater inflater) {
        // No parent is given and nothing is attached here; the activity attaches the root through
        // setContentView.
        return new PrayerTimesBinding((SwipeRefreshLayout) inflater.inflate(R.layout.prayer_times, null, false));
    }

    /**
     * Returns the same view as refreshLayout.
     */
    public SwipeRefreshLayout getRoot() {
        return refreshLayout;
    }
}
