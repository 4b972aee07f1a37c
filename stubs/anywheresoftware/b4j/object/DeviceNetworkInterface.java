package anywheresoftware.b4j.object;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import anywheresoftware.b4a.BA;

/** Stand-in for java.net.NetworkInterface as the app sees it on the device, which Robolectric plays: the JVM's
 *  own class would list the host's interfaces, which Robolectric cannot shadow. JavaObject.InitializeStatic
 *  hands this class out for "java.net.NetworkInterface". The device has its loopback interface and, when
 *  the Wi-Fi shadow has an address, the Wi-Fi one: that address, broadcast from the DhcpInfo net mask (none
 *  while the mask is unknown). */
public class DeviceNetworkInterface {
    private final boolean loopback;
    private final java.util.List<Address> addresses = new ArrayList<>();

    private DeviceNetworkInterface(boolean loopback, InetAddress broadcast) {
        this.loopback = loopback;
        addresses.add(new Address(broadcast));
    }

    public static Enumeration<DeviceNetworkInterface> getNetworkInterfaces() throws UnknownHostException {
        ArrayList<DeviceNetworkInterface> l = new ArrayList<>();
        l.add(new DeviceNetworkInterface(true, null));
        WifiManager wm = (WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE);
        @SuppressWarnings("deprecation") int ip = wm == null || wm.getConnectionInfo() == null ? 0 : wm.getConnectionInfo().getIpAddress();
        @SuppressWarnings("deprecation") DhcpInfo dhcp = wm == null ? null : wm.getDhcpInfo();
        int mask = dhcp == null ? 0 : dhcp.netmask;
        if (ip != 0) l.add(new DeviceNetworkInterface(false, mask == 0 ? null : address((ip & mask) | ~mask)));
        return Collections.enumeration(l);
    }

    public boolean isLoopback() { return loopback; }
    public java.util.List<Address> getInterfaceAddresses() { return addresses; }

    /** Android's int form of an IPv4 address: first byte in the low 8 bits. */
    private static InetAddress address(int a) throws UnknownHostException {
        return InetAddress.getByAddress(new byte[] {(byte) a, (byte) (a >> 8), (byte) (a >> 16), (byte) (a >>> 24)});
    }

    /** One address of an interface (java.net.InterfaceAddress). */
    public static class Address {
        private final InetAddress broadcast;
        Address(InetAddress broadcast) { this.broadcast = broadcast; }
        public InetAddress getBroadcast() { return broadcast; }
    }
}
