package vpn;

import de.blinkt.openvpn.core.OpenVPNManagement;
import de.blinkt.openvpn.core.OpenVPNThread;

/** The running VPN: its management handle and its process, set when a VPN is started. */
public final class VpnManager {
    public static OpenVPNManagement controller;
    public static OpenVPNThread process;
}
