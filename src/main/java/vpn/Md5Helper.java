package vpn;

import android.content.Context;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;

/** Starts the VPN from the text of an .ovpn file and the VPN account. */
public final class Md5Helper {

    public static void startVpn(Context context, String ovpnConfig, String username, String password) {
        VpnManager.controller = OpenVPNService.start(context, ovpnConfig, username, password);
        VpnManager.process = VpnManager.controller == null ? null : new OpenVPNThread();
    }
}
