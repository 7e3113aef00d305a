/*
 * Handles settings checkboxes, with mode choosing which setting a box controls. Every mode saves
 * the checked state to preferences. Mode 0 also starts the VPN when the box is ticked. Modes 1 and
 * 2 mirror the flag onto SettingsSectionFragment, stop the running VPN through VpnManager, and
 * then start a UiTaskRunnable (task 2 or 3) on a new thread.
 */
package live.onlyp.hypersonic;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import util.Checks;
import vpn.VpnManager;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Fragment fragment;
    public final SharedPreferences preferences;
    public final int mode;

    public SettingsCheckListener(Fragment p_fragment, SharedPreferences preferences1, int mode1) {
        mode = mode1;
        fragment = p_fragment;
        preferences = preferences1;
    }

     public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        switch (mode) {
            case 0:
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("autostartVPN", isChecked);
                editor.apply();
                // Unticking only saves the flag; it does not stop a running VPN.
                if (isChecked) {
                    ((SettingsSectionFragment)fragment).startVpn();
                }
                return;
            case 1:
                SettingsSectionFragment settingsFragment = (SettingsSectionFragment)fragment;
                settingsFragment.useAlternativeVpn = isChecked;
                SharedPreferences.Editor altEditor = preferences.edit();
                altEditor.putBoolean("useAlternativeVPN", isChecked);
                altEditor.apply();
                // Any exception while stopping is only logged, which leaves vpnRunning unchanged;
                // the follow-up thread starts either way.
                try {
                    // The controller is stopped before its process is destroyed.
                    VpnManager.controller.stop();
                    VpnManager.process.destroy();
                    settingsFragment.vpnRunning = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The task number selects which follow-up UiTaskRunnable performs; running it on a
                // new Thread keeps that work off the UI thread.
                new Thread(new UiTaskRunnable(2, this)).start();
                return;
            case 2:
                SettingsSectionFragment optionFragment = (SettingsSectionFragment) fragment;
                optionFragment.secondaryVpnOption = isChecked;
                SharedPreferences.Editor optionEditor = preferences.edit();
                optionEditor.putBoolean("", isChecked);
                optionEditor.apply();
                try {
                    VpnManager.controller.stop();
                    VpnManager.process.destroy();
                    optionFragment.vpnRunning = false;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                new Thread(new UiTaskRunnable(3, this)).start();
                return;
            default:
                // Any mode other than 0, 1 or 2 only stores the flag under a decoded key.
                SharedPreferences.Editor editor1 = preferences.edit();
                editor1.putBoolean(Checks.decode(new byte[] {}), isChecked);
                editor1.apply();
        }
    }
}
