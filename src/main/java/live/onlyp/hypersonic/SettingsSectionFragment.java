/*
 * Builds the network settings screen from preferences. Three switches persist their flags through
 * SettingsCheckListener kinds 0 to 2, and the button goes to ClickHandler kind 14. startVpn
 * decrypts the stored server file name with the keystore key, reads the matching .ovpn asset and
 * passes its text, with the decrypted VPN account, to VpnManager. vpnRunning follows whether
 * OpenVPNService.F equals the string CONNECTED, and it drives the button label through showState.
 */
package live.onlyp.hypersonic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.crypto.SecretKey;

import crypto.AesHelper;
import crypto.KeyStoreHelper;
import de.blinkt.openvpn.core.OpenVPNService;
import live.onlyp.qcompdp.R;
import player.ui.ClickHandler;

/** The network settings ("Rede"): VPN auto-start, server file and protocol, and a start/stop button. */
public class SettingsSectionFragment extends Fragment {
    /**
     * Read from preferences only in onCreateView. startVpn uses the field, so a switch change
     * affects the next start only if it also updates this field.
     */
    public boolean useAlternativeVpn;
    public boolean secondaryVpnOption;
    public boolean vpnRunning;
    public SharedPreferences preferences;
    public Button vpnButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_network_settings, container, false);
        preferences = requireContext().getSharedPreferences("IPTVHypersonicData", Context.MODE_PRIVATE);
        useAlternativeVpn = preferences.getBoolean("useAlternativeVPN", false);
        secondaryVpnOption = preferences.getBoolean("useTCPVPN", false);
        // Reading the state at creation makes the label match a VPN that is already running.
        vpnRunning = "CONNECTED".equals(OpenVPNService.F);
        CompoundButton autostart = view.findViewById(R.id.autostartVpnSwitch);
        autostart.setChecked(preferences.getBoolean("autostartVPN", false));
        autostart.setOnCheckedChangeListener(new SettingsCheckListener(this, preferences, 0));
        CompoundButton alternative = view.findViewById(R.id.alternativeVpnSwitch);
        alternative.setChecked(useAlternativeVpn);
        alternative.setOnCheckedChangeListener(new SettingsCheckListener(this, preferences, 1));
        CompoundButton protocol = view.findViewById(R.id.tcpVpnSwitch);
        protocol.setChecked(secondaryVpnOption);
        protocol.setOnCheckedChangeListener(new SettingsCheckListener(this, preferences, 2));
        vpnButton = view.findViewById(R.id.vpnButton);
        vpnButton.setOnClickListener(new ClickHandler(14, this));
        showState();
        return view;
    }

    /** Starts the VPN with the reseller's .ovpn file (primary or alternative, UDP or TCP) and the VPN account. */
    public void startVpn() {
        try {
            // The same alias and preferences file that LoginActivity uses.
            SecretKey key = new KeyStoreHelper(requireContext().getApplicationContext()).getKey("IPTVHypersonic");
            AesHelper aes = new AesHelper();
            String file = aes.decrypt(preferences.getString(useAlternativeVpn ? "ovpnFile2" : "ovpnFile1", null), key);
            // For example, a decrypted name br with the TCP option on gives the asset br_tcp.ovpn.
            String asset = file + "_" + (secondaryVpnOption ? "tcp" : "udp") + ".ovpn";
            StringBuilder config = new StringBuilder();
            // try-with-resources closes the asset stream even when a read fails.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(requireContext().getAssets().open(asset)))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine drops line endings, so each line gets a newline back to keep the
                    // config's line structure.
                    config.append(line).append('\n');
                }
            }
            vpn.VpnManager.startVpn(requireContext(), config.toString(), aes.decrypt(preferences.getString("vpnUsername", null), key),
                    aes.decrypt(preferences.getString("vpnPassword", null), key));
            // The state is read right after the start call, so the label shows whatever the
            // service reports at that moment.
            vpnRunning = "CONNECTED".equals(OpenVPNService.F);
        } catch (Exception e) {
            // Any failure, such as a missing asset, leaves the button offering to start again.
            vpnRunning = false;
            Toast.makeText(requireContext(), "Não foi possível iniciar a VPN", Toast.LENGTH_SHORT).show();
        }
        showState();
    }

    /**
     * Must run after onCreateView has assigned vpnButton.
     */
    public void showState() {
        vpnButton.setText(vpnRunning ? "Parar VPN" : "Iniciar VPN");
    }
}
