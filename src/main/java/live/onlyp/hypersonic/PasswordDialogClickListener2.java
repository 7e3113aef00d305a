package live.onlyp.hypersonic;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import live.onlyp.qcompdp.R;

import app.tasks.MultiActionClickListener;

public final class PasswordDialogClickListener2 implements DialogInterface.OnClickListener {
    public final MultiActionClickListener dialogTarget;
    public final View dialogView;
    public final int page;
    public PasswordDialogClickListener2(MultiActionClickListener dialogTarget, View dialogView, int page) {
        this.dialogTarget = dialogTarget;
        this.dialogView = dialogView;
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MultiActionClickListener dialogWrapper = dialogTarget;
        EditText input = dialogView.findViewById(R.id.unlockPassword);
        String password = input.getText().toString();
        // The listener's target must be a MenuListAdapter, or this cast throws.
        MenuListAdapter adapter = (MenuListAdapter)dialogWrapper.target;
        // When adapter.password is null, equals returns false, so no page opens.
        if (password.equals((String) adapter.password)) {
            androidx.fragment.app.Fragment selectedLock;
            // Only pages 5, 6 and 7 map to a lock fragment.
            switch (page) {
                case 5-> selectedLock = new LocksFragment2();
                case 6-> selectedLock = new LocksFragment();
                case 7-> selectedLock = new CategoryLockFragment();
                default -> {
                    // This returns before dismiss, so with a correct password and any other page
                    // value the dialog stays open.
                    return;
                }
            }
            // Show the unlocked settings page in the detail container
            FragmentManager fragmentManager = ((SettingsActivity) adapter.parent).getSupportFragmentManager();
            // The cast above works only for an adapter built by the settings constructor, whose
            // parent is a SettingsActivity. Replacing instead of adding keeps a single page in the
            // container.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.setting_detail_container, selectedLock);
            transaction.commit();
        }
        // Reached after a wrong password and after a successful page switch.
        dialog.dismiss();
    }
}
