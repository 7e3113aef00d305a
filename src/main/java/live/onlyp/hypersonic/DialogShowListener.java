/*
 * Moves focus to an AlertDialog's negative button as soon as the dialog appears, so the first key
 * or remote press lands there; both kind branches do the same.
 */
package live.onlyp.hypersonic;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final AlertDialog alert;

    public DialogShowListener(AlertDialog alert, int kind) {
        this.kind = kind;
        this.alert = alert;
    }

    // The static field reads only make sure the owning class is initialized.
    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        int kind = this.kind;
        AlertDialog alert = this.alert;
        switch (kind) {
            case 0: {
                // getButton returns null when no negative button was set, so the dialog must have
                // one before it is shown.
                alert.getButton(DialogInterface.BUTTON_NEGATIVE).requestFocus();
                return;
            }
            default: {
                alert.getButton(DialogInterface.BUTTON_NEGATIVE).requestFocus();
                return;
            }
        }
    }
}
