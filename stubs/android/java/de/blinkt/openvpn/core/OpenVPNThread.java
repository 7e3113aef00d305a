// Stand-in for the OpenVPN library's process handle (see OpenVPNService).
package de.blinkt.openvpn.core;

public class OpenVPNThread {
    public void destroy() {
        OpenVPNService.F = "DISCONNECTED";
    }
}
