// Stand-in for the OpenVPN library (de.blinkt.openvpn), which no registry serves and which drives
// a device tunnel that no test host has: it keeps the connection state the app reads (F) and
// hands back the management and process handles that stop it. No tunnel is opened.
package de.blinkt.openvpn.core;

import android.content.Context;

public final class OpenVPNService {
    /** The connection state: "CONNECTED", "DISCONNECTED", or null before any start. */
    public static String F;

    public static String config;

    public static OpenVPNManagement start(Context context, String ovpnConfig, String username, String password) {
        if (ovpnConfig == null || !ovpnConfig.contains("remote")) {
            F = "DISCONNECTED";
            return null;
        }
        config = ovpnConfig;
        F = "CONNECTED";
        return () -> F = "DISCONNECTED";
    }
}
