/*
 * Copies the text of the newName field into ProfileFragment.extraText and dismisses the name
 * dialog, which can hand control to that dialog's dismiss listener.
 */
package live.onlyp.hypersonic;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import live.onlyp.qcompdp.R;

public final class SaveNameClickListener implements View.OnClickListener {
    public final ProfileFragment owner;
    public final View dialogView;
    public final AlertDialog dialog;

    public SaveNameClickListener(ProfileFragment accountFragment, View dialogV, AlertDialog dialog1) {
        owner = accountFragment;
        dialogView = dialogV;
        dialog = dialog1;
    }

    public void onClick(View v) {
        EditText nameEditText = dialogView.findViewById(R.id.newName);
        // The text is read at click time, so it holds whatever is typed when the button is
        // pressed.
        String n = nameEditText.getText().toString();
        owner.extraText = n;
        dialog.dismiss();
    }
}
