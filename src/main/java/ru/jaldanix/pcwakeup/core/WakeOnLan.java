package ru.jaldanix.pcwakeup.core;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Sends a Wake-on-LAN magic packet: six 0xFF bytes, then the MAC address sixteen times.
 */
public class WakeOnLan {
    public static final int PORT = 9;

    /**
     * @param args the host to send to, then the MAC address (six hex pairs split by ':' or '-')
     * @return "" when the packet was sent, else the error's message
     */
    public static String main(String[] args) {
        try {
            byte[] mac = getMacBytes(args[1]);
            byte[] bytes = new byte[6 + 16 * mac.length];
            for (int i = 0; i < 6; i++) {
                bytes[i] = (byte) 0xff;
            }
            for (int i = 6; i < bytes.length; i += mac.length) {
                System.arraycopy(mac, 0, bytes, i, mac.length);
            }
            InetAddress address = InetAddress.getByName(args[0]);
            DatagramSocket socket = new DatagramSocket();
            try {
                socket.send(new DatagramPacket(bytes, bytes.length, address, PORT));
            } finally {
                socket.close();
            }
            return "";
        } catch (Exception e) {
            return String.valueOf(e.getMessage());
        }
    }

    private static byte[] getMacBytes(String macStr) {
        if (!macStr.matches("([0-9a-fA-F]{2}[:-]){5}[0-9a-fA-F]{2}")) {
            throw new IllegalArgumentException("Неверный MAC-адрес: " + macStr);
        }
        String[] hex = macStr.split("[:-]");
        byte[] bytes = new byte[6];
        for (int i = 0; i < 6; i++) {
            bytes[i] = (byte) Integer.parseInt(hex[i], 16);
        }
        return bytes;
    }
}
