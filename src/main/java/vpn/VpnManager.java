/*
 * Holds the running VPN as shared static state. startVpn asks OpenVPNService for a management
 * handle and creates a process object only when that handle is non-null, so after a failed start
 * both fields are null together.
 */
package vpn;

import android.content.Context;

import de.blinkt.openvpn.core.OpenVPNManagement;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;

/** The running VPN: its management handle and its process, set when a VPN is started. */
public final class VpnManager {
    public static OpenVPNManagement controller;
    public static OpenVPNThread process;

    /** Starts the VPN from the text of an .ovpn file and the VPN account. */
    public static void startVpn(Context context, String ovpnConfig, String username, String password) {
        controller = OpenVPNService.start(context, ovpnConfig, username, password);
        process = controller == null ? null : new OpenVPNThread();
    }
}
