/*
 * start binds all three services on one address; SSH accepts only the given user and password and
 * answers each exec with an EchoCommand. The Telnet and UDP loops, and one thread per Telnet
 * client, run on daemon threads, and an IOException in any of them is recorded as a line. Every
 * line goes through print into the static heard list, which tests clear and compare. A Telnet
 * client is asked again until login and password both match, and a 102-byte datagram is reported
 * by its first MAC copy.
 */
package router;

import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the router (and the PC behind it), which is a device: on one loopback address it
 * serves SSH on port 22 (Apache MINA SSHD, password login), Telnet on port 23 (login and password
 * prompts) and takes magic packets on UDP port 9. It prints what reaches it and runs no command.
 */
public class RouterStandIn {
    /** Every line the stand-in printed, in order. */
    public static final List<String> heard = Collections.synchronizedList(new ArrayList<>());

    private final String host;
    private final String user;
    private final String pass;

    public RouterStandIn(String host, String user, String pass) {
        this.host = host;
        this.user = user;
        this.pass = pass;
    }

    public void start() throws IOException {
        SshServer ssh = SshServer.setUpDefaultServer();
        ssh.setHost(host);
        ssh.setPort(22);
        ssh.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        ssh.setPasswordAuthenticator((u, p, session) -> user.equals(u) && pass.equals(p));
        ssh.setCommandFactory((channel, command) -> new EchoCommand(command));
        ssh.start();

        ServerSocket telnet = new ServerSocket();
        telnet.bind(new InetSocketAddress(host, 23));
        daemon(() -> {
            while (true) {
                Socket client = telnet.accept();
                daemon(() -> telnetSession(client));
            }
        });

        DatagramSocket udp = new DatagramSocket(new InetSocketAddress(host, 9));
        daemon(() -> {
            byte[] buffer = new byte[1024];
            while (true) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                udp.receive(packet);
                print("UDP port 9: " + describePacket(packet));
            }
        });
        print("up on " + host + ": SSH 22, Telnet 23, UDP 9; login " + user + " / " + pass);
    }

    private void telnetSession(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        PrintStream out = new PrintStream(client.getOutputStream(), true, "UTF-8");
        String login;
        String password;
        do {
            out.print("login: ");
            login = in.readLine();
            out.print("Password: ");
            password = in.readLine();
            if (password == null) return;
            print("Telnet login as " + login);
            if (!user.equals(login) || !pass.equals(password)) out.print("\r\nLogin incorrect\r\n");
        } while (!user.equals(login) || !pass.equals(password));
        out.print("\r\nWelcome to the router stand-in\r\nrouter# ");
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            print("Telnet command: " + line);
            out.print("router# ");
        }
        client.close();
    }

    static String describePacket(DatagramPacket packet) {
        byte[] data = packet.getData();
        if (packet.getLength() != 102) return packet.getLength() + " bytes, not a magic packet";
        StringBuilder mac = new StringBuilder();
        for (int i = 6; i < 12; i++) {
            mac.append(String.format(i == 6 ? "%02x" : ":%02x", data[i]));
        }
        return "magic packet for " + mac;
    }

    static void print(String line) {
        heard.add(line);
        System.out.println("[router] " + line);
    }

    interface Job {
        void run() throws IOException;
    }

    static void daemon(Job job) {
        Thread thread = new Thread(() -> {
            try {
                job.run();
            } catch (IOException e) {
                print(e.toString());
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /** An exec request: prints the command it received and ends with exit status 0. */
    static class EchoCommand implements Command {
        private final String command;
        private OutputStream out;
        private ExitCallback exit;

        EchoCommand(String command) {
            this.command = command;
        }

        @Override
        public void start(ChannelSession channel, Environment env) throws IOException {
            print("SSH command: " + command);
            out.write((command + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            exit.onExit(0);
        }

        @Override
        public void destroy(ChannelSession channel) {
        }

        @Override
        public void setExitCallback(ExitCallback callback) {
            exit = callback;
        }

        @Override
        public void setOutputStream(OutputStream out) {
            this.out = out;
        }

        @Override
        public void setInputStream(InputStream in) {
        }

        @Override
        public void setErrorStream(OutputStream err) {
        }
    }
}
