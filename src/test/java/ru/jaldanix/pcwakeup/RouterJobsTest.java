/*
 * Starts one RouterStandIn for the class and drives the main screen against it: connecting over
 * SSH or Telnet, waking the PC through router commands, dropping the connection on recreation or a
 * settings change, and the error toasts. Each test puts host, connect type, login and MAC into
 * settings before opening the screen.
 */
package ru.jaldanix.pcwakeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import ru.jaldanix.pcwakeup.core.ConnectController;

import router.RouterStandIn;

/** Connects to the router stand-in over SSH and Telnet, on 127.0.0.3 with login admin / wakeup. */
public class RouterJobsTest extends ScreenTestBase {
    static final String HOST = "127.0.0.3";
    static final String MAC = "01:23:45:67:89:ab";
    /**
     * The commands the router must hear for one power tap, in this order, each ending with the
     * MAC.
     */
    static final List<String> WAKE_COMMANDS = Arrays.asList("ether-wake -i br0 " + MAC,
            "/usr/sbin/wol -i 192.168.1.255 -p 7 " + MAC, "/usr/sbin/wol -i 192.168.1.255 -p 9 " + MAC,
            "/usr/bin/etherwake -D -i \"br-lan\" " + MAC);

    /**
     * Runs once per class, since a second server could not bind the same address and ports again.
     */
    @BeforeClass
    public static void startRouter() throws Exception {
        new RouterStandIn(HOST, "admin", "wakeup").start();
    }

    void openRouter(String type, String user, String pass) {
        openMain("routerHost", HOST, "connectTypes", type, "routerUser", user, "routerPass", pass, "MAC", MAC);
    }

    /** The toast comes after the last command, and the router has heard them all, in order. */
    void assertWakeCommandsHeard(String prefix) {
        // heard is static and keeps lines from earlier taps, so it is cleared to hold only this
        // tap's lines.
        RouterStandIn.heard.clear();
        tap(R.id.powerOnPC);
        assertEquals(text(R.string.magic_packet_send), toast());
        // With prefix "SSH command: ", the first expected line is "SSH command: ether-wake -i br0
        // 01:23:45:67:89:ab".
        assertEquals(WAKE_COMMANDS.stream().map(command -> prefix + command).collect(Collectors.toList()),
                RouterStandIn.heard);
    }

    @Test
    public void sshConnectsOnceAndWakesThePcThroughTheRouter() {
        openRouter("ssh", "admin", "wakeup");
        // Power stays disabled until a connection is made.
        assertFalse(main.findViewById(R.id.powerOnPC).isEnabled());
        tap(R.id.button3);
        assertEquals(text(R.string.connect_ok) + " SSH", toast());
        assertTrue(main.findViewById(R.id.powerOnPC).isEnabled());
        // A second connect tap must toast already and not connect again.
        tap(R.id.button3);
        assertEquals(text(R.string.already) + " SSH", toast());
        assertWakeCommandsHeard("SSH command: ");
    }

    @Test
    public void telnetLogsInAndWakesThePcThroughTheRouter() {
        openRouter("telnet", "admin", "wakeup");
        tap(R.id.button3);
        // The Telnet toast carries the router's welcome line after a blank line.
        assertEquals(text(R.string.connect_ok) + " Telnet\n\nWelcome to the router stand-in\n", toast());
        assertTrue(main.findViewById(R.id.powerOnPC).isEnabled());
        assertWakeCommandsHeard("Telnet command: ");
    }

    @Test
    public void changedSettingsOrRotationDropTheConnection() {
        openRouter("ssh", "admin", "wakeup");
        tap(R.id.button3);
        // The App keeps the controller, so it can still be checked after the activity is
        // recreated.
        ConnectController connected = ((App) main.getApplication()).getConnectController();
        controller.recreate();
        main = controller.get();
        waitFor(() -> !busy());
        assertEquals("Соединение сброшено", toast());
        assertFalse(connected.isConnectedSSH());

        tap(R.id.button3);
        assertTrue(main.findViewById(R.id.powerOnPC).isEnabled());
        changeSetting("routerHost", "localhost");
        assertEquals("Соединение сброшено", toast());
        assertFalse(main.findViewById(R.id.powerOnPC).isEnabled());
    }

    @Test
    public void routerErrorsShowTheirToasts() {
        openRouter("ssh", "admin", "wrong");
        tap(R.id.button3);
        assertEquals(text(R.string.auth_fail), toast());
        assertFalse(main.findViewById(R.id.powerOnPC).isEnabled());

        changeSetting("connectTypes", "telnet");
        tap(R.id.button3);
        assertEquals(text(R.string.connect_errors) + "\nLogin incorrect\n", toast());

        // The .invalid domain is reserved and never resolves, so the toast must carry the
        // UnknownHostException text.
        changeSetting("routerHost", "nohost.invalid");
        tap(R.id.button3);
        assertEquals("Ошибка подключения. java.net.UnknownHostException: nohost.invalid", toast());

        changeSetting("routerUser", "");
        tap(R.id.button3);
        assertEquals(text(R.string.login_fail), toast());
    }
}
