/*
 * Saves the picked avatar for one profile: on a grid tap it writes the owner's pending name text
 * and the chosen image number into the fragment's preferences. It then closes the picker dialog
 * and refreshes the profile list and icon. Keys are built by joining decoded strings with
 * profileIndex.
 */
package live.onlyp.hypersonic;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import util.Checks;

public final class ProfileImageClickListener implements AdapterView.OnItemClickListener {
    public final ProfileFragment owner;
    public final int profileIndex;
    public final AlertDialog dialog;

    public ProfileImageClickListener(ProfileFragment owner, int index, AlertDialog dialog1) {
        this.owner = owner;
        profileIndex = index;
        dialog = dialog1;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SharedPreferences p = owner.preferences;
        SharedPreferences.Editor editor = p.edit();
        String profileNamePrefix = Checks.decode(new byte[] {});
        // extraText holds the name typed earlier, set by SaveNameClickListener.
        String newName = owner.extraText;
        String profileName = profileIndex + Checks.decode(new byte[] {});
        editor.putString(profileNamePrefix + profileName, newName);
        profileName = Checks.decode(new byte[] {}) + profileIndex + Checks.decode(new byte[] {});
        // Grid positions are zero-based but are stored one-based: tapping the third image stores
        // 3.
        editor.putInt(profileName, position + 1);
        // apply() updates the in-memory values at once, so the refresh calls below already see
        // them.
        editor.apply();
        dialog.dismiss();
        owner.refreshProfiles();
        owner.updateProfileIcon();
    }
}
