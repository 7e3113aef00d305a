/*
 * Reacts to a material switch being toggled. It sets the wrapped switch view to the opposite of
 * the reported state, then saves a boolean into the supplied preferences. The mode chosen at
 * construction decides whether the saved value is the new state or its inverse.
 */
package live.onlyp.hypersonic;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class PreferenceSwitchListener implements CompoundButton.OnCheckedChangeListener {
  public final int mode;
  public final SharedPreferences preferences;
  public final SwitchMaterial switchView;

  public PreferenceSwitchListener(SwitchMaterial switchView, SharedPreferences preferences, int mode) {
    this.mode = mode;
    this.switchView = switchView;
    this.preferences = preferences;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean checked) {
    SharedPreferences.Editor editor;
    // Modes 0 and 2 store the inverse of checked, while mode 1 and any other value store checked.
    // Every branch sets the switch view to !checked before writing.
    switch (this.mode) {
      case 0:
        this.switchView.setChecked(!checked);
        editor = this.preferences.edit();
        editor.putBoolean("", !checked);
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // reporting no success or failure.
        editor.apply();
        return;
      case 1:
        this.switchView.setChecked(!checked);
        editor = this.preferences.edit();
        editor.putBoolean("", checked);
        editor.apply();
        return;
      case 2:
        this.switchView.setChecked(!checked);
        editor = this.preferences.edit();
        editor.putBoolean("", !checked);
        editor.apply();
        return;
      default:
        this.switchView.setChecked(!checked);
        editor = this.preferences.edit();
        editor.putBoolean("", checked);
        editor.apply();
        return;
    }
  }
}
