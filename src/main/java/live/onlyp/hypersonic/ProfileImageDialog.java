/*
 * Runs as the dismiss listener of an earlier dialog and opens the next step: a Material dialog
 * with a grid of ProfileImageAdapter images. The grid's click listener is attached only after
 * show(), because ProfileImageClickListener needs the resulting AlertDialog in order to dismiss
 * it.
 */
package live.onlyp.hypersonic;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import live.onlyp.qcompdp.R;
import util.Checks;

public final class ProfileImageDialog implements DialogInterface.OnDismissListener {
    public final ProfileFragment owner;
    public final int profileIndex;
    public final boolean showIndexInTitle;

    public ProfileImageDialog(ProfileFragment owner, int index, boolean showIndexInTitle_) {
        this.owner = owner;
        profileIndex = index;
        showIndexInTitle = showIndexInTitle_;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(owner.rootView.getContext());
        // When showIndexInTitle is true the title is one decoded string alone; otherwise it is a
        // decoded string followed by profileIndex.
        dialogBuilder.setTitle(showIndexInTitle ? Checks.decode(new byte[] {}) : Checks.decode(new byte[] {}) + profileIndex);
        LayoutInflater inflater = owner.getLayoutInflater();
        View v = inflater.inflate(R.layout.dialog_selectprofileimage, null);
        GridView gw = v.findViewById(R.id.dialog_gv);
        gw.setAdapter(new ProfileImageAdapter());
        dialogBuilder.setView(v);
        // show() both displays the dialog and returns it; the listener below cannot be built
        // before this call.
        AlertDialog dialog = dialogBuilder.show();
        ProfileImageClickListener profileClickListener = new ProfileImageClickListener(owner, profileIndex, dialog);
        gw.setOnItemClickListener(profileClickListener);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setFocusable(true);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setFocusable(true);
    }
}
