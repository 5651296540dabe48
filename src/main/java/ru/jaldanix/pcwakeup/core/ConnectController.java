/*
 * Manages a router connection over SSH or Telnet, or none for direct Wake-on-LAN, and reports
 * progress by posting integer codes from Consts to the Handler given to setMessageHandler. The
 * execute*Task methods run AsyncTasks that open sessions and set the connectedSSH/connectedTelnet
 * flags. wakeUp then sends the MAC either to a WOLTask or through execCommand, which queues router
 * commands on one background thread. Telnet I/O shares outStream, inStream and readResult across
 * sendCommand, startSession and readLines. The handler must be set before wakeUp or any task runs,
 * because each of them posts to it.
 */
package ru.jaldanix.pcwakeup.core;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Handler;

import com.jcraft.jsch.JSchException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.SocketException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.net.telnet.TelnetClient;

public class ConnectController {

    /**
     * Substrings that make hasTelnetError flag a reply; String.contains is case-sensitive, so
     * "Login incorrect" matches but "ERROR" does not.
     */
    public static final String TELNET_ERROR_DICT[] = {"error" , "incorrect" , "exception" , "failed"};

    private String connectionType;
    private String routerPass;
    private String routerUser;
    /**
     * Set by SSHTask and TelnetTask, cleared by stopConnect; execCommand checks both flags
     * independently.
     */
    private boolean connectedSSH;
    private boolean connectedTelnet;
    private SSH ssh;
    private TelnetClient telnet;
    /**
     * A null value means no Telnet session exists; sendCommand opens one lazily and stopConnect
     * resets it to null.
     */
    private PrintStream outStream;
    private BufferedReader inStream;
    /**
     * Text gathered by the latest readLines call, which sendCommand returns as the reply.
     */
    private String readResult = "";
    private String myRouterURL;
    /**
     * Null means the default port: TelnetClient's own default for Telnet, SSH.DEFAULT_PORT for
     * SSH.
     */
    private Integer connectionPort;



    private Handler messages_handler;
    /**
     * Blocks repeated wakeUp calls; cleared when the isLast command has run or when WOLTask
     * finishes.
     */
    private boolean isWakeupInProgress;
    /**
     * One worker thread, so the commands queued by one wakeUp run in submission order and the
     * isLast command runs after the others.
     */
    private final ExecutorService commandThread = Executors.newSingleThreadExecutor();

    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public String getRouterPass() {
        return routerPass;
    }

    public void setRouterPass(String routerPass) {
        this.routerPass = routerPass;
    }


    public String getRouterUser() {
        return routerUser;
    }

    public void setRouterUser(String routerUser) {
        this.routerUser = routerUser;
    }

    public boolean isConnectedSSH() {
        return connectedSSH;
    }

    public void setConnectedSSH(boolean connectedSSH) {
        this.connectedSSH = connectedSSH;
    }

    public boolean isConnectedTelnet() {
        return connectedTelnet;
    }

    public void setConnectedTelnet(boolean connectedTelnet) {
        this.connectedTelnet = connectedTelnet;
    }

    public SSH getSsh() {
        return ssh;
    }

    public void setSsh(SSH ssh) {
        this.ssh = ssh;
    }

    public TelnetClient getTelnet() {
        return telnet;
    }

    public void setTelnet(TelnetClient telnet) {
        this.telnet = telnet;
    }

    public String getMyRouterURL() {
        return myRouterURL;
    }

    public void setMyRouterURL(String myRouterURL) {
        this.myRouterURL = myRouterURL;
    }

    public Integer getConnectionPort() {
        return connectionPort;
    }

    public void setConnectionPort(Integer connectionPort) {
        this.connectionPort = connectionPort;
    }

    /**
     * Always returns true.
     */
    public boolean setMessageHandler(Handler messages_handler) {
        this.messages_handler = messages_handler;
        return true;

    }

    /**
     * Runs the system ping with one packet and blocks until it exits, so it is called from
     * PingTask's background thread. Exit code 0 gives true. A positive exit code, or an exception
     * while starting or waiting, gives false.
     */
    public boolean ping(String url) {

        boolean conn_status = false;
        try {
            Runtime runtime = Runtime.getRuntime();
            Process pinger = runtime.exec("ping -c 1 " + url);
            pinger.waitFor();
            if (pinger.exitValue() > 0) {
                conn_status = false;
            } else {
                conn_status = true;
            }
        } catch (Resources.NotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }


        return conn_status;
    }
    public void wakeUp(String macWakeup, String userComm) {
        // A request made while another is running is dropped without posting any message.
        if (isWakeupInProgress) {
            return;
        }
        // An empty MAC posts MESSAGE_MAC_FAIL and leaves the in-progress flag unset.
        if (macWakeup.equals("")) {
            messages_handler.sendMessage(messages_handler.obtainMessage(Consts.MESSAGE_MAC_FAIL));
        } else {
            isWakeupInProgress = true;
            messages_handler.sendMessage(messages_handler.obtainMessage(Consts.MESSAGE_WAKEUP_START));
            // connectionType must be non-null here; any value other than WOL sends the wake
            // command through the router session.
            if (connectionType.equals(Consts.ConnectionType.WOL)) {
                executeWOLTask(macWakeup);
            } else {
                if (userComm.equals("")) {
                    // No user command given: try the usual wake utilities found on routers
                    execCommand("ether-wake -i br0 " + macWakeup, false);
                    execCommand("/usr/sbin/wol -i 192.168.1.255 -p 7 " + macWakeup, false);
                    execCommand("/usr/sbin/wol -i 192.168.1.255 -p 9 " + macWakeup, false);
                    // Only this last command passes isLast, so success is posted once, after all
                    // four queued commands have run, whatever each one printed.
                    execCommand("/usr/bin/etherwake -D -i \"br-lan\" " + macWakeup, true);
                } else {
                    // Every "+MAC+" in the user's template is replaced, e.g. "wol +MAC+" with
                    // "00:11:22:33:44:55" becomes "wol 00:11:22:33:44:55".
                    execCommand(userComm.replace("+MAC+", macWakeup), true);
                }
            }
        }
    }

    /**
     * Queues the command once for each connected session; if neither flag is set, nothing runs and
     * no success message is posted. Command output is discarded, and success is posted without
     * checking the exit status.
     */
    public void execCommand(final String execCommand, final boolean isLast) {
        if (connectedSSH) {
            commandThread.execute(new Runnable() {
                @Override
                public void run() {
                    ssh.execCommand(execCommand);
                    if (isLast && messages_handler != null) {
                        // The flag is cleared on the executor thread, not the UI thread.
                        isWakeupInProgress = false;
                        messages_handler.sendMessage(messages_handler.obtainMessage(Consts.MESSAGE_WAKEUP_SUCCESS));
                    }
                }
            });
        }
        if (connectedTelnet) {
            commandThread.execute(new Runnable() {
                @Override
                public void run() {
                    // CRLF ends the Telnet line; the worker then waits for the reply read, which
                    // lasts until the stream closes or the 5000 ms socket timeout fires.
                    sendCommand(execCommand + "\r\n", true);
                    if (isLast && messages_handler != null) {
                        isWakeupInProgress = false;
                        messages_handler.sendMessage(messages_handler.obtainMessage(Consts.MESSAGE_WAKEUP_SUCCESS));
                    }
                }
            });
        }
    }


    /**
     * Writes raw text to the Telnet session, opening it first if needed, and returns the reply
     * text. A SocketException (for example a refused connection) returns its toString. Without a
     * response request, readResult is not refreshed, so the previous reply is returned.
     */
    public String sendCommand(String command, Boolean isNeedResponse) {
        String error = "";
        try {
            if (outStream == null) {
                startSession();
            }
            outStream.print(command);
            outStream.flush();
            if (isNeedResponse) {
                readLines(inStream);
            }
            error = readResult;
        } catch (SocketException e) {
            error = e.toString();
        } catch (IOException e) {
            // A null outStream means the session never opened, for example an unknown host.
            // Otherwise the IOException came from reading, such as the socket timeout, and
            // whatever text was read before it becomes the reply.
            if (outStream == null) {
                error = e.toString();
            } else if (isNeedResponse) {
                error = readResult;
            } else {
                error = "";
            }
        }
        return error;
    }


    /**
     * Clears readResult, then appends each line plus "\n" until readLine returns null or throws.
     * For example, lines "login:" and "Password:" give "login:\nPassword:\n". When the peer stays
     * connected, the loop ends only through the 5000 ms timeout exception, which the caller
     * handles. Each line is also echoed to standard output.
     */
    public void readLines(BufferedReader inStream) throws IOException {
        readResult = "";
        String line = inStream.readLine();
        System.out.println(line);
        while (line != null) {

            readResult = readResult.concat(line + "\n");
            line = inStream.readLine();
            System.out.println(line);
        }
    }


    /**
     * telnet must already be set, which TelnetTask does. A port outside 1..65535 falls back to the
     * client's default.
     */
    public void startSession() throws IOException {
        if (connectionPort != null && connectionPort > 0 && connectionPort <= 65535) {
            telnet.connect(myRouterURL, connectionPort);
        } else {
            telnet.connect(myRouterURL);
        }
        // The timeout is set after connecting so that every later read fails after 5000 ms of
        // silence instead of blocking.
        telnet.setSoTimeout(5000);
        outStream = new PrintStream(telnet.getOutputStream());
        inStream = new BufferedReader(new InputStreamReader(telnet.getInputStream()));
        // Reads one character and echoes it; that character is consumed and never appears in a
        // later reply.
        System.out.write(inStream.read());
    }

    /**
     * SSH is checked first, so if both flags are set only SSH is closed. On an exception the flag
     * stays set and DISCONNECT_ERROR is returned.
     */
    public EDisconnectStatus stopConnect() {
        EDisconnectStatus status;
        if (connectedSSH) {
            try {
                ssh.disconnect();
                connectedSSH = false;
                status = EDisconnectStatus.DISCONNECTED;
            } catch (JSchException e) {
                status = EDisconnectStatus.DISCONNECT_ERROR;
            }
        } else {
            if (connectedTelnet) {
                try {
                    telnet.disconnect();
                    // Clearing the stream makes the next sendCommand open a fresh session.
                    outStream = null;
                    connectedTelnet = false;
                    status = EDisconnectStatus.DISCONNECTED;
                } catch (IOException e) {
                    status = EDisconnectStatus.DISCONNECT_ERROR;
                }
            } else {
                status = EDisconnectStatus.NOTHING_TO_DISCONNECT;
            }
        }
        return status;
    }

    /**
     * Returns true at the first dictionary word found in result; result must be non-null.
     */
    public static boolean hasTelnetError(String result) {
        boolean isError = false;
        for (String error : TELNET_ERROR_DICT) {
            if (result.contains(error)) {
                isError = true;
                break;
            }
        }
        return isError;
    }

    public static enum EDisconnectStatus {
        DISCONNECTED,
        DISCONNECT_ERROR,
        NOTHING_TO_DISCONNECT;
    }

    /**
     * Posts MESSAGE_PROCESS_START on the UI thread, pings myRouterURL in the background, then
     * posts the ping code followed by MESSAGE_PROCESS_SUCCESS.
     */
    class PingTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            messages_handler.sendMessage(messages_handler.obtainMessage(Consts.MESSAGE_PROCESS_START));

        }

        @Override
        protected Integer doInBackground(Void... params) {

            int result = 0;
            if (ping(myRouterURL)) {
                result = Consts.MESSAGE_PING_OK;
            } else {
                result = Consts.MESSAGE_PING_ERROR;
            }

            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            messages_handler.sendMessage(messages_handler.obtainMessage(result));
            messages_handler.sendMessage(messages_handler.obtainMessage(Consts.MESSAGE_PROCESS_SUCCESS));
        }
    }


    /**
     * Logs in over Telnet by sending the user name and then the password, posting the outcome from
     * the background thread.
     */
    class TelnetTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            messages_handler.sendMessage(messages_handler.obtainMessage(Consts.MESSAGE_PROCESS_START));
        }

        @Override
        protected Integer doInBackground(Void... params) {

            int result = 0;
            // A fresh client is created each run; the first sendCommand connects it when outStream
            // is null.
            setTelnet(new TelnetClient());
            String reply = sendCommand(routerUser + "\r\n", true);
            // Any non-empty reply to the user name is posted as a connection error, and the
            // password is not sent.
            if (!reply.equals("")) {
                messages_handler.sendMessage(messages_handler.obtainMessage(Consts.MESSAGE_CONNECTION_ERROR, reply));
            } else {
                reply = sendCommand(routerPass + "\r\n", true);
                // The flag is set before the reply is checked, so a login rejected by the router
                // still leaves connectedTelnet true until stopConnect.
                ConnectController.this.setConnectedTelnet(true);
                if (hasTelnetError(reply)) {
                    result = Consts.MESSAGE_TELNET_ERROR;
                } else {
                    result = Consts.MESSAGE_TELNET_CONNECTED;
                }
                messages_handler.sendMessage(messages_handler.obtainMessage(result, reply));
            }
            // The return value is unused; onPostExecute only posts MESSAGE_PROCESS_SUCCESS.
            return 0;
        }


        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            messages_handler.sendMessage(messages_handler.obtainMessage(Consts.MESSAGE_PROCESS_SUCCESS));
        }

    }


    /**
     * A new task instance is needed for each call, since an AsyncTask can execute only once.
     */
    public void executeTelnetTask() {
        new TelnetTask().execute();
    }

    public void executeSSHTask() {
        new SSHTask().execute();
    }

    public void executePingTask() {
        new PingTask().execute();
    }


    public void executeWOLTask(String macWakeup) {
        new WOLTask().execute(macWakeup);
    }


    /**
     * Sends the magic packet through WakeOnLan in the background. An empty result counts as
     * success; any other string is posted as the error text.
     */
    class WOLTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            messages_handler.sendMessage(messages_handler.obtainMessage(Consts.MESSAGE_WAKEUP_START));
        }

        @Override
        protected String doInBackground(String... params) {

            // params[0] is the MAC from executeWOLTask; myRouterURL is used here as the packet's
            // target address.
            return WakeOnLan.main(new String[]{myRouterURL, params[0]});
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Cleared on the UI thread before the outcome is posted, so a new wakeUp is accepted
            // as soon as the message arrives.
            isWakeupInProgress = false;
            if (result.equals("")) {
                messages_handler.sendMessage(messages_handler.obtainMessage(Consts.MESSAGE_WAKEUP_SUCCESS));
            } else {
                messages_handler.sendMessage(messages_handler.obtainMessage(Consts.MESSAGE_CONNECTION_ERROR, result));
            }
        }

    }

    /**
     * Opens the SSH session in the background. On success it posts MESSAGE_CONNECTION_SUCCESS with
     * the SSH object as the message's obj; on JSchException it clears the flag and posts the
     * exception message. MESSAGE_PROCESS_SUCCESS follows either way.
     */
    class SSHTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            messages_handler.sendMessage(messages_handler.obtainMessage(Consts.MESSAGE_PROCESS_START));
        }

        @Override
        protected Integer doInBackground(Void... params) {

            try {
                // A null port becomes SSH.DEFAULT_PORT; the SSH constructor also maps values
                // outside 1..65535 to that default.
                int portToConnect = (null == connectionPort) ? SSH.DEFAULT_PORT : connectionPort;
                setSsh(new SSH(myRouterURL, routerUser, routerPass, portToConnect));
                getSsh().connect();
                setConnectedSSH(true);
                messages_handler.sendMessage(messages_handler.obtainMessage(Consts.MESSAGE_CONNECTION_SUCCESS, getSsh()));
            } catch (JSchException e) {
                setConnectedSSH(false);
                e.printStackTrace();
                messages_handler.sendMessage(messages_handler.obtainMessage(Consts.MESSAGE_CONNECTION_ERROR, e.getMessage()));
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            messages_handler.sendMessage(messages_handler.obtainMessage(Consts.MESSAGE_PROCESS_SUCCESS));
        }

    }

}
