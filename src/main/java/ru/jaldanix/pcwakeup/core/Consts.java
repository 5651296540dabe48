/*
 * Holds the integer codes ConnectController posts as Message.what to the UI handler, and the
 * connection-type strings compared with its connectionType. Codes 4 to 6 are unused.
 */
package ru.jaldanix.pcwakeup.core;

public class Consts {
    public static final int MESSAGE_PING_ERROR = 0;
    public static final int MESSAGE_PING_OK = 1;
    public static final int MESSAGE_CONNECTION_SUCCESS = 2;
    public static final int MESSAGE_CONNECTION_ERROR = 3;
    public static final int MESSAGE_TELNET_CONNECTED = 7;
    public static final int MESSAGE_TELNET_ERROR = 8;
    public static final int MESSAGE_WAKEUP_START = 9;
    public static final int MESSAGE_WAKEUP_SUCCESS = 10;
    public static final int MESSAGE_MAC_FAIL = 11;
    public static final int MESSAGE_PROCESS_START = 12;
    public static final int MESSAGE_PROCESS_SUCCESS = 13;

    /**
     * Only WOL is compared in ConnectController.wakeUp; SSH and TELNET both take the
     * router-command path there.
     */
    public final static class ConnectionType {
        public static final String WOL = "wol";
        public static final String SSH = "ssh";
        public static final String TELNET = "telnet";
    }
}
