/*
 * Handles a dialog's confirm button in one of two ways chosen by action. With 0 it dismisses the
 * dialog and lets the LoadingActivity continue. Any other value stops the VPN controller and
 * process, then closes every activity in the task.
 */
package live.onlyp.hypersonic;

import android.app.Activity;
import android.content.DialogInterface;

import vpn.VpnManager;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int action;

    public DialogConfirmListener(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0:
                // The casts expect the listener's activity to match the action: LoadingActivity
                // for 0 and MainActivity otherwise.
                LoadingActivity activity = (LoadingActivity) this.activity;
                dialogInterface.dismiss();
                activity.proceed();
                break;
            default:
                MainActivity mainActivity = (MainActivity) this.activity;

                // An exception while stopping the VPN still leads to finishAffinity; if that
                // throws as well, System.exit ends the process.
                try {
                    VpnManager.controller.stop();
                    VpnManager.process.destroy();
                    mainActivity.finishAffinity();
                } catch (Exception e) {
                    try {
                        mainActivity.finishAffinity();
                    } catch (Exception exception) {
                        System.exit(0);
                    }
                }
        }
    }

}
