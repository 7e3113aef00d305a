/*
 * Keeps two player switches opposite each other and records the choice in SharedPreferences.
 * Whenever the watched switch changes, the partner is set to the opposite state and a boolean is
 * written. Mode 0 stores the new state as is, and any other mode stores its inverse. With the
 * pairing made in PlayerSettingsFragment, both modes therefore write the external player switch's
 * state.
 */
package live.onlyp.hypersonic;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.google.android.material.switchmaterial.SwitchMaterial;

import util.Checks;

public final class PlayerSwitchListener implements CompoundButton.OnCheckedChangeListener{
    public final SwitchMaterial switch2;
    public final SharedPreferences preferences;
    public final int mode;
    public PlayerSwitchListener(SwitchMaterial switch2 , SharedPreferences preferences, int mode) {
        this.mode = mode;
        this.switch2 = switch2;
        this.preferences = preferences;
    }
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean b){
        switch (mode) {
            // case 0 deals with external_player_switch
            case 0: switch2.setChecked(!b);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(Checks.decode(new byte[]{}), b);
            editor.apply();
            break;
            // mode 1 deals with use_exo_switch
            default: switch2.setChecked(!b);
            SharedPreferences.Editor editor2 = preferences.edit();
            editor2.putBoolean(Checks.decode(new byte[]{}), !b);
            editor2.apply();
            break;
        }
    }
}
