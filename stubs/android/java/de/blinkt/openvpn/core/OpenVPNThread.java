// Stand-in for the OpenVPN library's process handle (see OpenVPNService).
package de.blinkt.openvpn.core;

public class OpenVPNThread {
    private boolean destroyed;

    public void destroy() {
        destroyed = true;
        OpenVPNService.F = "DISCONNECTED";
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
