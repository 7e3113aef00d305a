/*
 * Handles OK on a password prompt. When the text in unlockPassword exactly equals the password
 * held by the MenuListAdapter behind the holder, it opens a second dialog, with a Portuguese
 * title, that asks for a new password. That dialog's OK is handled by ResumeDialogListener with
 * mode 2 and the same preferences. On a mismatch no second dialog appears.
 */
package live.onlyp.hypersonic;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import live.onlyp.qcompdp.R;
import app.tasks.MultiActionClickListener;

public final class PasswordDialogClickListener implements DialogInterface.OnClickListener {
    public final View anchorView;
    public final MultiActionClickListener holder;
    public final View inputView;
    public final SharedPreferences prefs;

    public PasswordDialogClickListener(MultiActionClickListener holder, View inputView, View anchorView, SharedPreferences prefs) {
        this.holder = holder;
        this.inputView = inputView;
        this.anchorView = anchorView;
        this.prefs = prefs;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        MultiActionClickListener holder = this.holder;
        // holder.target must be a MenuListAdapter, and its parent must be a SettingsActivity at
        // the inflate below, or the casts throw ClassCastException. String.equals makes the
        // comparison case-sensitive.
        if (((EditText) this.inputView.findViewById(R.id.unlockPassword)).getText().toString().equals((String) ((MenuListAdapter) holder.target).password)) {
            MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(this.anchorView.getContext());
            alert.setTitle("Escolha a nova senha");
            View dialogView = ((SettingsActivity) ((MenuListAdapter) holder.target).parent).getLayoutInflater().inflate(R.layout.dialog_requestpassword2, null);
            alert.setView(dialogView);
            alert.setPositiveButton(android.R.string.ok, new ResumeDialogListener(holder, dialogView, prefs, 2));
            alert.setNegativeButton(android.R.string.cancel, new CancelDialogListener(11));
            // Making Cancel unfocusable keeps directional-pad focus on the other controls of the
            // new dialog.
            alert.show().getButton(DialogInterface.BUTTON_NEGATIVE).setFocusable(false);
        }
    }
}
