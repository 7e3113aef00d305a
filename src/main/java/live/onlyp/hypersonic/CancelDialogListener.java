package live.onlyp.hypersonic;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public CancelDialogListener(int kind) {
        this.kind = kind;
    }

    // The static field reads only make sure the owning class is initialized.
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                int defaultInt = LivePlayerActivity.DEFAULT_INT;
                dialogInterface.cancel();
                return;
            }
            case 1: {
                int defaultInt = LivePlayerActivity.DEFAULT_INT;
                dialogInterface.cancel();
                return;
            }
            case 2: {
                int defaultInt = LivePlayerActivity.DEFAULT_INT;
                return;
            }
            case 3: {
                int defaultInt = LivePlayerActivity.DEFAULT_INT;
                return;
            }
            case 4: {
                int defaultInt = LivePlayerActivity.DEFAULT_INT;
                dialogInterface.cancel();
                return;
            }
            case 5: {
                int defaultFlag = MainActivity.DEFAULT_FLAG;
                dialogInterface.cancel();
                return;
            }
            case 6: {
                int defaultFlag = MainActivity.DEFAULT_FLAG;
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
