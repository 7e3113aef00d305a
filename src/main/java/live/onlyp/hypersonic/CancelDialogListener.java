/*
 * Handles button clicks for several dialogs with one class, and the kind given at construction
 * picks the branch. Kinds 2 and 3 return without touching the dialog. Every other value, including
 * ones not listed, cancels it, and kinds 7 and 8 read a static field first.
 */
package live.onlyp.hypersonic;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    /**
     * Fixed per instance, so one listener object always takes the same branch.
     */
    public final int kind;

    public CancelDialogListener(int kind) {
        this.kind = kind;
    }

    // The static field reads only make sure the owning class is initialized.
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                dialogInterface.cancel();
                return;
            }
            case 1: {
                dialogInterface.cancel();
                return;
            }
            // Skipping cancel() here means this click runs no OnCancelListener set on the dialog.
            case 2: {
                return;
            }
            case 3: {
                return;
            }
            case 4: {
                dialogInterface.cancel();
                return;
            }
            case 5: {
                dialogInterface.cancel();
                return;
            }
            case 6: {
                dialogInterface.cancel();
                return;
            }
            case 7: {
                String argType = MovieCategoryFragment.ARG_TYPE;
                dialogInterface.cancel();
                return;
            }
            case 8: {
                String categoryIdKey = MovieCategoryFragment2.categoryIdKey;
                dialogInterface.cancel();
                return;
            }
            default:
                dialogInterface.cancel();
                return;
        }
    }
}
