/*
 * Drives the main screen under Robolectric and checks what a user would see after each action: the
 * lamp drawable, toasts, started intents, dialogs and logged analytics hits. Each test opens the
 * screen with chosen settings, then taps buttons or changes settings through ScreenTestBase, whose
 * helpers wait for the progress bar to hide before the asserts run. Each nextStarted call consumes
 * the intent it reads.
 */
package ru.jaldanix.pcwakeup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;

public class MainScreenJobsTest extends ScreenTestBase {

    /**
     * Compares constant states rather than the drawables, since the view's background and a
     * freshly loaded lamp_on are separate objects.
     */
    boolean lampOn() {
        return main.findViewById(R.id.onOff).getBackground().getConstantState()
                == main.getResources().getDrawable(R.drawable.lamp_on).getConstantState();
    }

    Intent nextStarted() {
        // Removes and returns the oldest intent started since the last call, or null when none was
        // started.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void lampShowsWhetherTheRouterAnswersPing() {
        openMain("routerHost", "127.0.0.1");
        assertTrue(lampOn());
        changeSetting("routerHost", "256.0.0.1");
        assertFalse(lampOn());
        changeSetting("routerHost", "");
        tap(R.id.Button01);
        assertEquals(text(R.string.host_fail), toast());
    }

    @Test
    public void webButtonOpensTheRouterPage() {
        openMain();
        // With no router host set, the web button must toast host_fail and start nothing.
        tap(R.id.button2);
        assertEquals(text(R.string.host_fail), toast());
        assertNull(nextStarted());
        changeSetting("routerHost", "127.0.0.1");
        tap(R.id.button2);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://127.0.0.1", intent.getDataString());
    }

    @Test
    public void settingsDisableLoginForWolAndApplyOnReturn() {
        openMain();
        tap(R.id.buttonOpt);
        Intent intent = nextStarted();
        assertEquals(OptionsActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing and stopping the main screen mimics the options screen covering it;
        // restart().resume() below brings it back, where the new connect type must show.
        controller.pause().stop();
        OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class, intent).setup().get();
        ListPreference type = (ListPreference) options.findPreference("connectTypes");
        Preference user = options.findPreference("routerUser");
        assertFalse(user.isEnabled());
        assertFalse(options.findPreference("routerPass").isEnabled());
        // setValue does not call the change listener, so the test calls it first, as a user's
        // choice would, and requires it to accept "ssh".
        assertTrue(type.getOnPreferenceChangeListener().onPreferenceChange(type, "ssh"));
        type.setValue("ssh");
        assertTrue(user.isEnabled());
        assertTrue(options.findPreference("routerPass").isEnabled());
        // Back on the main screen with ssh chosen, the connect button must show ssh_to and power
        // stay disabled while nothing is connected.
        controller.restart().resume();
        waitFor(() -> !busy());
        TextView connect = main.findViewById(R.id.button3);
        assertTrue(connect.isShown());
        assertEquals(text(R.string.ssh_to), connect.getText().toString());
        assertFalse(main.findViewById(R.id.powerOnPC).isEnabled());
    }

    @Test
    public void powerButtonSendsTheMagicPacket() throws Exception {
        // Binds the receiving socket on the router host and port 9 before any tap so no datagram
        // is missed; the 3 s timeout stops a receive from blocking forever.
        try (DatagramSocket pc = new DatagramSocket(new InetSocketAddress("127.0.0.4", 9))) {
            pc.setSoTimeout(3000);
            openMain("routerHost", "127.0.0.4");
            tap(R.id.powerOnPC);
            assertEquals(text(R.string.mac_fail), toast());

            // Five hex pairs fail the MAC check, and the toast must quote the bad value.
            prefs().edit().putString("MAC", "01:23:45:67:89").commit();
            tap(R.id.powerOnPC);
            assertTrue(toast().contains("01:23:45:67:89"));

            prefs().edit().putString("MAC", "01:23:45:67:89:ab").commit();
            tap(R.id.powerOnPC);
            assertEquals(text(R.string.magic_packet_send), toast());
            DatagramPacket packet = new DatagramPacket(new byte[200], 200);
            pc.receive(packet);
            // Six 0xFF bytes plus sixteen copies of the six-byte MAC: 6 + 16 × 6 = 102 bytes, with
            // copies at offsets 6, 12 … 96.
            byte[] expected = new byte[102];
            Arrays.fill(expected, 0, 6, (byte) 0xff);
            for (int i = 6; i < 102; i += 6) {
                System.arraycopy(new byte[]{0x01, 0x23, 0x45, 0x67, (byte) 0x89, (byte) 0xab}, 0, expected, i, 6);
            }
            // Only the received length is compared, since the buffer has 200 bytes.
            assertArrayEquals(expected, Arrays.copyOf(packet.getData(), packet.getLength()));
            // Any further datagram within the 3 s timeout means one of the first two taps also
            // sent.
            try {
                pc.receive(packet);
                throw new AssertionError("more than one packet was sent");
            } catch (SocketTimeoutException expectedTimeout) {
                // the malformed MAC sent nothing
            }
        }
    }

    @Test
    public void helpButtonOpensTheHelpScreen() {
        openMain();
        tap(R.id.buttonHelp);
        Intent intent = nextStarted();
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(text(R.string.help_title), ((TextView) layout.getChildAt(0)).getText().toString());
    }

    @Test
    public void shareButtonOffersTheShareText() {
        openMain();
        tap(R.id.buttonShare);
        Intent chooser = nextStarted();
        // Sharing goes through a chooser titled share_title that wraps a plain-text SEND intent
        // carrying share_text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(text(R.string.share_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(text(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateAndProOpenTheStoreAndTheDialogShowsFromTheSecondStart() {
        openMain();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        tap(R.id.rateBut);
        assertEquals("market://details?id=ru.jaldanix.pcwakeup", nextStarted().getDataString());
        tap(R.id.buttonPro);
        assertEquals("market://details?id=ru.jaldanix.pcwakeuppro", nextStarted().getDataString());

        // Destroying and opening again is the second start, where the dialog must show and its
        // positive button open the pro store.
        controller.pause().stop().destroy();
        openMain();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals("market://details?id=ru.jaldanix.pcwakeuppro", nextStarted().getDataString());

        // On the third start a new dialog must show, and its negative button must start nothing.
        controller.pause().stop().destroy();
        openMain();
        AlertDialog third = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(third != dialog && third.isShowing());
        third.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !third.isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void screensAndButtonsSendHits() {
        openMain();
        tap(R.id.button2);
        // The strings are the Tracker's map text, so keys appear in the order they were put; with
        // no router host, the web tap logs label WEB_NOURL after the start's screen view.
        assertEquals(Arrays.asList("{type=screenview, screen=MainActivity}",
                        "{type=event, category=BUTS, action=CLICK, label=WEB_NOURL, screen=MainActivity}"),
                ShadowLog.getLogsForTag(Tracker.TAG).stream().map(item -> item.msg).toList());
    }
}
