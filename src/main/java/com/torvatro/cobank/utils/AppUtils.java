package com.torvatro.cobank.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device facts sent with the login.
 */
public class AppUtils {

    /** The device's first non-loopback IPv4 address, or "" when it has none. Not on the UI thread. */
    public static String GetNetIp() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e("AppUtils", String.valueOf(e));
        }
        return "";
    }
}
