package ru.jaldanix.pcwakeup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Opens the main screen with given settings and waits for the app's background work. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    ActivityController<MainActivity> controller;
    MainActivity main;

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Stores the settings as pairs of key and value, then starts the main screen. */
    void openMain(String... settings) {
        SharedPreferences.Editor editor = prefs().edit();
        for (int i = 0; i < settings.length; i += 2) editor.putString(settings[i], settings[i + 1]);
        editor.commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        waitFor(() -> !busy());
    }

    /** Leaves the main screen, changes one setting and comes back to it. */
    void changeSetting(String key, String value) {
        controller.pause();
        prefs().edit().putString(key, value).commit();
        controller.resume();
        waitFor(() -> !busy());
    }

    /** Taps the view and waits until the progress bar that the app shows while it works hides. */
    void tap(int id) {
        main.findViewById(id).performClick();
        waitFor(() -> !busy());
    }

    boolean busy() {
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.progressBar1).getVisibility() == View.VISIBLE;
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 40000;
        boolean met;
        while (!(met = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", met);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    String text(int id) {
        return main.getString(id);
    }
}
