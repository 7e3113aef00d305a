/*
 * Runnable that restarts the VPN through the settings fragment reached from listener. The listener
 * must be a SettingsCheckListener whose fragment is a SettingsSectionFragment, or the casts throw.
 */
package vpn;

import live.onlyp.hypersonic.SettingsCheckListener;
import live.onlyp.hypersonic.SettingsSectionFragment;

/** After a VPN option changed (kind 19: the server file, 20: the protocol), the VPN starts again with it. */
public final class VpnRestartRunnable implements Runnable {
    public final int kind;
    public final Object listener;

    public VpnRestartRunnable(int kind, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        SettingsSectionFragment fragment = (SettingsSectionFragment) ((SettingsCheckListener) listener).fragment;
        // A fragment that has been detached before this runs has no host, so the restart is
        // skipped.
        if (fragment.isAdded()) {
            fragment.startVpn();
        }
    }
}
