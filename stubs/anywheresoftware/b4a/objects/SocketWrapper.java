/*
 * Only the connect, stream and close members of B4A's Socket are imitated here; B4A's Connected
 * property, for one, has no counterpart in this stub.
 */
package anywheresoftware.b4a.objects;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import android.content.Context;
import android.net.wifi.WifiManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Stand-in for the B4A Network library: a TCP client socket (SocketWrapper), the server socket's
 *  GetMyWifiIP (ServerSocketWrapper) and UDP (UDPSocket, UDPPacket) on java.net. Blocking work runs on
 *  background threads; events (<event>_connected(success), _packetarrived(packet))
 *  go through ba.raiseEventFromDifferentThread (main thread, held while paused). */
public class SocketWrapper extends AbsObjectWrapper<Socket> {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase();
        setObject(new Socket());
    }

    /** Connects in the background; timeoutMs 0 = the system default. */
    public void Connect(final BA ba, final String host, final int port, final int timeoutMs) {
        final Socket s = getObject();
        new Thread(() -> {
            boolean ok;
            try {
                s.connect(new InetSocketAddress(host, port), timeoutMs);
                ok = true;
            } catch (IOException e) {
                ba.setLastException(e);
                ok = false;
            }
            post(ba, SocketWrapper.this, eventName + "_connected", ok);
        }, "Socket connect").start();
    }

    public InputStream getInputStream() throws IOException { return getObject().getInputStream(); }
    public OutputStream getOutputStream() throws IOException { return getObject().getOutputStream(); }
    public void Close() throws IOException { if (getObject() != null) getObject().close(); }

    static void post(BA ba, Object sender, String event, Object... params) {
        ba.raiseEventFromDifferentThread(sender, null, 0, event, false, params);
    }

    /** Of the TCP server socket the app calls only GetMyWifiIP. */
    public static class ServerSocketWrapper {
        /** The device's Wi-Fi IPv4 address as text (from WifiManager), or 127.0.0.1 when it has none. */
        public String GetMyWifiIP() {
            WifiManager wm = (WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE);
            @SuppressWarnings("deprecation") int ip = wm == null || wm.getConnectionInfo() == null ? 0 : wm.getConnectionInfo().getIpAddress();
            if (ip == 0) return "127.0.0.1";
            return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >>> 24) & 0xff);
        }
    }

    /** UDP socket bound to a port (0 = any); received packets raise <event>_packetarrived(UDPPacket). */
    public static class UDPSocket {
        private DatagramSocket socket;

        public void Initialize(final BA ba, String eventName, int port, final int receiveBufferSize) throws IOException {
            final String ev = eventName.toLowerCase();
            final DatagramSocket ds = new DatagramSocket(null);
            ds.setReuseAddress(true);
            ds.setBroadcast(true);
            ds.bind(new InetSocketAddress(port));
            socket = ds;
            if (receiveBufferSize <= 0) return;
            Thread t = new Thread(() -> {
                while (!ds.isClosed()) {
                    DatagramPacket p = new DatagramPacket(new byte[receiveBufferSize], receiveBufferSize);
                    try { ds.receive(p); } catch (IOException e) { return; }
                    UDPPacket w = new UDPPacket();
                    w.setObject(p);
                    post(ba, UDPSocket.this, ev + "_packetarrived", w);
                }
            }, "UDPSocket receive");
            t.setDaemon(true);
            t.start();
        }

        /** Sends in the background (the host name may need a lookup). */
        public void Send(final UDPPacket packet) {
            final DatagramSocket ds = socket;
            new Thread(() -> {
                try { ds.send(packet.packet()); } catch (IOException e) { android.util.Log.w("B4A", "UDP send failed: " + e); }
            }, "UDPSocket send").start();
        }
        public void Close() { if (socket != null) socket.close(); }

        /** A datagram: Initialize(data, host, port) for sending; received ones carry the sender. */
        public static class UDPPacket extends AbsObjectWrapper<DatagramPacket> {
            private String host;
            private int port;

            public void Initialize(byte[] data, String host, int port) { Initialize2(data, 0, data.length, host, port); }
            public void Initialize2(byte[] data, int offset, int length, String host, int port) {
                this.host = host;
                this.port = port;
                setObject(new DatagramPacket(data, offset, length));
            }
            DatagramPacket packet() throws IOException {
                DatagramPacket p = getObject();
                if (host != null) { p.setAddress(InetAddress.getByName(host)); p.setPort(port); }
                return p;
            }
            public byte[] getData() { return getObject().getData(); }
            public int getOffset() { return getObject().getOffset(); }
            public int getLength() { return getObject().getLength(); }
            public String getHostAddress() { return getObject().getAddress() == null ? host : getObject().getAddress().getHostAddress(); }
            public int getPort() { return getObject().getAddress() == null ? port : getObject().getPort(); }
            @Override public String toString() { return "UDPPacket " + getHostAddress() + ":" + getPort() + " (" + getLength() + " bytes)"; }
        }
    }
}
