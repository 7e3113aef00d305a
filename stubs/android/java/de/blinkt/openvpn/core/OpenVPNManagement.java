// Stand-in for the OpenVPN library's management handle (see OpenVPNService).
package de.blinkt.openvpn.core;

public interface OpenVPNManagement {
    void stop();
}
