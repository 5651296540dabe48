package ru.jaldanix.pcwakeup.core;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Runs commands on a remote host over SSH using JSch.
 */


public class SSH {
    public static final int DEFAULT_PORT = 22;

    public String host;
    public String user;
    public String pass;
    public int port;
    public Session session;
    private Channel channel;


    public SSH(String host, String user, String pass) {
        this(host, user, pass, DEFAULT_PORT);
    }

    public SSH(String host, String user, String pass, int port) {
        this.host = host;
        this.user = user;
        this.pass = pass;
        if (port <= 0 || port > 65535) {
            port = DEFAULT_PORT;
        }
        this.port = port;
    }


    /**
     * Connect to remote server
     *
     * @return 0 on success
     * @throws JSchException
     */
    public int connect() throws JSchException {
        JSch jsch = new JSch();
        session = jsch.getSession(user, host, port);

        Properties config = new Properties();
        config.put("StrictHostKeyChecking", "no");
        session.setConfig(config);
        // Set password.
        session.setPassword(this.pass);
        session.connect();

        return 0;
    }

    /**
     * Disconnect from remote server
     *
     * @return 0 always successfull
     * @throws JSchException
     */
    public int disconnect() throws JSchException {
        if (session != null)
            session.disconnect();
        return 0;
    }

    /**
     * Execute Command on Remote Server
     *
     * @param command command to execute
     * @return In case of exception returns the exception message. In other case returns command output followed by "------<exit status>------" marker
     */
    public String execCommand(final String command) {
        try {
            channel = session.openChannel("exec");
            ((ChannelExec) channel).setCommand(command);
            InputStream in = channel.getInputStream();
            channel.connect();
            String result = "";
            byte[] tmp = new byte[1024];
            while (true) {
                while (in.available() > 0) {
                    int i = in.read(tmp, 0, 1024);
                    if (i < 0)
                        break;
                    result += new String(tmp, 0, i);
                }
                if (channel.isClosed()) {
                    result += "------" + channel.getExitStatus() + "------";
                    break;
                }
            }
            channel.disconnect();
            return result;
        } catch (JSchException e) {
            e.printStackTrace();
            return e.getMessage();
        } catch (IOException e) {
            e.printStackTrace();
            channel.disconnect();
            return e.getMessage();
        }
    }

}
