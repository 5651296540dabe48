package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import ru.jaldanix.pcwakeup.MainActivity;
import ru.jaldanix.pcwakeup.R;
import router.RouterStandIn;

/**
 * The start: brings up the router stand-in, launches the app under Robolectric as a phone would
 * (App, then the manifest's launcher activity) and plays a user's actions read from standard input,
 * one a line: tap ID | tap positive | tap negative | menu ID | set KEY VALUE | back | launch.
 * After each line it lets the app's background work settle and prints what the user would see.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class Start {
    public static final String ROUTER_HOST = "127.0.0.2";
    public static final String ROUTER_USER = "admin";
    public static final String ROUTER_PASS = "wakeup";

    public static void main(String[] args) throws Exception {
        new RouterStandIn(ROUTER_HOST, ROUTER_USER, ROUTER_PASS).start();
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private Application app;
    private MainActivity main;
    private int toasts;
    private int hits;
    private AlertDialog dialog;

    @Test
    public void session() throws Exception {
        app = RuntimeEnvironment.getApplication();
        launch();
        report();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            String[] word = line.trim().split("\\s+", 3);
            try {
                act(word);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            report();
        }
    }

    private void act(String[] word) {
        Activity top = screens.isEmpty() ? null : screens.peek().get();
        boolean dialogUp = dialog != null && dialog.isShowing();
        switch (word[0]) {
            case "launch":
                launch();
                return;
            case "back":
                if (dialogUp) dialog.onBackPressed();
                else if (top != null) top.onBackPressed();
                return;
            case "tap":
                if (dialogUp) {
                    int which = word[1].equals("positive") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE;
                    dialog.getButton(which).performClick();
                    return;
                }
                View view = top.findViewById(app.getResources().getIdentifier(word[1], "id", app.getPackageName()));
                if (view == null || !view.isShown() || !view.isEnabled()) System.out.println("cannot tap " + word[1]);
                else view.performClick();
                return;
            case "menu":
                top.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, Integer.parseInt(word[1]), 0);
                return;
            case "set":
                Preference preference = ((PreferenceActivity) top).findPreference(word[1]);
                String value = word.length > 2 ? word[2] : "";
                if (!preference.isEnabled()) System.out.println(word[1] + " is disabled");
                else if (preference.getOnPreferenceChangeListener() == null
                        || preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value)) {
                    if (preference instanceof ListPreference) ((ListPreference) preference).setValue(value);
                    else ((EditTextPreference) preference).setText(value);
                }
                return;
            default:
                System.out.println("unknown action " + word[0]);
        }
    }

    private void launch() {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        if (!screens.isEmpty()) screens.peek().pause().stop();
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            screens.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (screens.peek().get() instanceof MainActivity) main = (MainActivity) screens.peek().get();
    }

    /** Runs the main looper until the progress bar, shown while the app works, is hidden. */
    private void settle() {
        long end = System.currentTimeMillis() + 60000;
        long quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 1000) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = main != null && main.findViewById(R.id.progressBar1).getVisibility() == View.VISIBLE;
            quiet = busy ? 0 : quiet + 50;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void report() {
        settle();
        while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
            screens.pop().pause().stop().destroy();
            if (!screens.isEmpty()) screens.peek().restart().resume();
            settle();
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
                open(intent);
                settle();
            } else if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                Intent target = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("chooser \"" + intent.getStringExtra(Intent.EXTRA_TITLE) + "\": " + describe(target));
            } else System.out.println("started: " + describe(intent));
        }
        List<android.widget.Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text"));
        List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag(Tracker.TAG);
        for (; hits < logged.size(); hits++) System.out.println("hit: " + logged.get(hits).msg);
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        if (latest != dialog && latest != null && latest.isShowing()) {
            ShadowAlertDialog shadow = shadowOf(latest);
            System.out.println("dialog: " + shadow.getTitle() + " - " + shadow.getMessage()
                    + " [" + latest.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "/" + latest.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
        }
        dialog = latest;
        if (screens.isEmpty()) {
            System.out.println("screen: none, the app is closed");
            return;
        }
        Activity top = screens.peek().get();
        StringBuilder state = new StringBuilder("screen: " + top.getClass().getSimpleName());
        if (dialog != null && dialog.isShowing()) state.append(" under a dialog");
        if (top == main) {
            Drawable lamp = main.findViewById(R.id.onOff).getBackground();
            boolean on = lamp.getConstantState() == main.getResources().getDrawable(R.drawable.lamp_on).getConstantState();
            Button connect = main.findViewById(R.id.button3);
            state.append(" | lamp: ").append(on ? "on" : "off")
                    .append(" | power: ").append(main.findViewById(R.id.powerOnPC).isEnabled() ? "enabled" : "disabled")
                    .append(" | connect: \"").append(connect.getText()).append("\" ")
                    .append(connect.getVisibility() == View.VISIBLE ? "shown" : "hidden");
        } else if (top instanceof PreferenceActivity) {
            PreferenceScreen prefs = ((PreferenceActivity) top).getPreferenceScreen();
            for (int i = 0; i < prefs.getPreferenceCount(); i++) {
                Preference preference = prefs.getPreference(i);
                state.append(i == 0 ? " | " : ", ").append(preference.getKey()).append(preference.isEnabled() ? "" : " (disabled)");
            }
        }
        System.out.println(state);
    }

    private static String describe(Intent intent) {
        return "action " + intent.getAction() + (intent.getData() != null ? ", data " + intent.getData() : "")
                + (intent.getType() != null ? ", type " + intent.getType() : "")
                + (intent.hasExtra(Intent.EXTRA_TEXT) ? ", text \"" + intent.getStringExtra(Intent.EXTRA_TEXT) + "\"" : "");
    }
}
