/*
 * Handles clicks for two screens and picks its behavior from the kind set at construction: kind 0
 * logs out from the account fragment, and any other kind shows a message dialog over the live
 * player activity. The target and extra are untyped and are cast for each kind, so a caller must
 * pair the kind with matching object types or the click throws ClassCastException.
 */
package live.onlyp.hypersonic;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import live.onlyp.hypersonic.db.DatabaseClient;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ActionClickListener(Object target, int kind, Object extra) {
        super();
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }


    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0:
                // Wipes every table of the app database, then the preference file passed in as
                // extra, and only then opens LoadingActivity, so the next screen starts with no
                // stored account data.
                DatabaseClient.getInstance((
                        (AccountInfoFragment)this.target).rootView.getContext()).getAppDatabase().clearAllTables();
                SharedPreferences.Editor spe = ((SharedPreferences)this.extra).edit();
                spe.clear();
                spe.apply();
                ((AccountInfoFragment)this.target).startActivity(
                        new Intent(((AccountInfoFragment)this.target).rootView.getContext(),
                                LoadingActivity.class));
                break;
            default:
                // Any kind other than 0 lands here; the target must be a LivePlayerActivity and
                // the extra must be the message String.
                LivePlayerActivity playerActivity = (LivePlayerActivity)this.target;
                String string = (String)this.extra;

                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(playerActivity);
                
                    builder.setCancelable(true);
                    builder.setMessage(string);
                    builder.setPositiveButton("",
                                    new CancelDialogListener(4));
                    // show() builds and displays the dialog, and focus then moves to the positive
                    // button so that key or D-pad input reaches it straight away.
                    builder.show().getButton(DialogInterface.BUTTON_POSITIVE).requestFocus();


                break;
        }

    }
}
