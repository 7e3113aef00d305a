/*
 * Builds the player settings screen from three switches whose states live in one private
 * SharedPreferences file. Lite mode, the external player switch and the exo switch are set from
 * stored booleans, all defaulting to false. The exo switch always starts as the opposite of the
 * external one. Changes go through SettingsCheckListener for lite mode and a pair of
 * PlayerSwitchListener objects, each holding the other switch so it can flip it.
 */
package live.onlyp.hypersonic;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.switchmaterial.SwitchMaterial;

import live.onlyp.qcompdp.R;
import util.Checks;

public class PlayerSettingsFragment extends Fragment {
    public View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        rootView = inflater
            .inflate(R.layout.fragment_player_settings, container, false);

        SwitchMaterial litemode = rootView.findViewById(R.id.litemode_switch);
        // The variable names cross over: exo holds external_player_switch and ext holds
        // use_exo_switch.
        SwitchMaterial exo = rootView.findViewById(R.id.external_player_switch);
        SwitchMaterial ext = rootView.findViewById(R.id.use_exo_switch);
        SharedPreferences prefs = rootView.getContext().getSharedPreferences(Checks.decode(new byte[]{}), Activity.MODE_PRIVATE);
        boolean lmode = prefs.getBoolean(Checks.decode(new byte[]{}), false);
        boolean liteModeHidden = prefs.getBoolean(Checks.decode(new byte[]{}), false);
        boolean liteModeDisabled = prefs.getBoolean(Checks.decode(new byte[]{}), false);
        boolean exobool = prefs.getBoolean(Checks.decode(new byte[]{}), false);
        litemode.setChecked(lmode);
        exo.setChecked(exobool);
        // With nothing stored, exobool is false, so the external switch starts off and the exo
        // switch starts on.
        ext.setChecked(!exobool);
        // either flag hides the lite mode switch
        if ( liteModeHidden || liteModeDisabled ) {
            litemode.setVisibility(View.GONE);
        }

        litemode.setOnCheckedChangeListener(new SettingsCheckListener(this, prefs, 3));
        // 0 handles the external player switch, 1 the exo switch

        exo.setOnCheckedChangeListener(new PlayerSwitchListener(ext, prefs, 0));
        ext.setOnCheckedChangeListener(new PlayerSwitchListener(exo, prefs, 1));


        return rootView;
    }
}
