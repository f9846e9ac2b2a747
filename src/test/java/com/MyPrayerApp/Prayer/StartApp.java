/*
 * Runs the app in Robolectric with native rendering and delivers one fix from system properties,
 * falling back to fixed coordinates and to no country. It prints each direct child of the root
 * layout with its resource name and text, three saved files, the refresh state and the latest
 * toast, then draws the window into a PNG.
 */
package com.MyPrayerApp.Prayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.MyPrayerApp.Prayer.PrayerTimes.PrayerTimesActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric, its host, and delivers one fix:
 * mvn -q test -Dtest=StartApp -Dlatitude=51.5074 -Dlongitude=-0.1278 "-Dcountry=United Kingdom"
 * (no country: the geocoder finds no address). Prints the main screen and the saved files, and
 * saves a picture of the screen as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakePhone.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws IOException {
        PrayerTimesActivity activity = FakePhone.start();
        FakePhone.fix(Double.parseDouble(System.getProperty("latitude", "51.5074")),
                Double.parseDouble(System.getProperty("longitude", "-0.1278")), System.getProperty("country"));
        ViewGroup root = activity.binding.getRoot();
        for (int index = 0; index < root.getChildCount(); index++) {
            // The cast assumes every direct child of the root is a TextView; any other child
            // throws a ClassCastException.
            TextView view = (TextView) root.getChildAt(index);
            System.out.println(activity.getResources().getResourceEntryName(view.getId()) + ": " + view.getText());
        }
        for (String file : new String[]{"LONGITUDE", "LATITUDE", "COUNTRY"}) {
            File saved = activity.getFileStreamPath(file);
            // Names resolve in the app's private files directory; an absent file prints "(none)".
            System.out.println(file + " file: " + (saved.exists() ? new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8) : "(none)"));
        }
        System.out.println("refreshing: " + activity.binding.refreshLayout.isRefreshing());
        // Prints "null" when no toast has been shown.
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so that folder must already
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
