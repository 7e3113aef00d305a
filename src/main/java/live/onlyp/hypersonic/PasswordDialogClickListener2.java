package live.onlyp.hypersonic;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.a_2;
import androidx.fragment.app.l0_2;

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
        MenuListAdapter adapter = (MenuListAdapter)dialogWrapper.target;
        if (password.equals((String) adapter.password)) {
            androidx.fragment.app.r selectedLock;
            switch (page) {
                case 5-> selectedLock = new LocksFragment2();
                case 6-> selectedLock = new LocksFragment();
                case 7-> selectedLock = new CategoryLockFragment();
                default -> {
                    return;
                }
            }
            // Show the unlocked settings page in the detail container
            l0_2 fragmentManager = ((SettingsActivity) adapter.parent).l();
            a_2 transaction = new a_2(fragmentManager);
            transaction.i(R.id.setting_detail_container, selectedLock);
            transaction.d(false);
        }
        dialog.dismiss();
    }
}
