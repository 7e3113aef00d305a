/*
 * Applies a login outcome to LoginActivity's UI, with the branch chosen by the action code given
 * at construction. Code 2 closes the activity. Every other code, including values outside 0 to 6,
 * shows a short toast, moves focus back to the activity's focus view and makes the form and button
 * views visible again. Because it touches views, it has to run on the main thread.
 */
package live.onlyp.hypersonic;

import android.view.View;
import android.widget.Toast;

import util.Checks;

public final class LoginUiRunnable implements Runnable {
    /**
     * Only 2 has its own behaviour in run(); codes 0, 1, 3 to 6 and any other value all take the
     * same toast-and-restore path.
     */
    public final int action;
    public final LoginActivity activity;

    public LoginUiRunnable(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoginActivity activity = this.activity;
        switch (this.action) {
            case 0:
                Toast.makeText(activity, Checks.decode(new byte[]{}), Toast.LENGTH_SHORT).show();
                activity.focusView.requestFocus();
                // The form and the button are set VISIBLE here, so a caller that hid them earlier
                // gets them back on every code except 2.
                activity.formView.setVisibility(View.VISIBLE);
                activity.buttonView.setVisibility(View.VISIBLE);
                return;
            case 1:
                Toast.makeText(activity, Checks.decode(new byte[]{}), Toast.LENGTH_SHORT).show();
                activity.focusView.requestFocus();
                activity.formView.setVisibility(View.VISIBLE);
                activity.buttonView.setVisibility(View.VISIBLE);
                return;
            case 2:
                // This code shows no toast and changes no views; the activity is simply finished.
                activity.finish();
                return;
            case 3:
                Toast.makeText(activity, Checks.decode(new byte[]{}), Toast.LENGTH_SHORT).show();
                activity.focusView.requestFocus();
                activity.formView.setVisibility(View.VISIBLE);
                activity.buttonView.setVisibility(View.VISIBLE);
                return;
            case 4:
                Toast.makeText(activity, Checks.decode(new byte[]{}), Toast.LENGTH_SHORT).show();
                activity.focusView.requestFocus();
                activity.formView.setVisibility(View.VISIBLE);
                activity.buttonView.setVisibility(View.VISIBLE);
                return;
            case 5:
                Toast.makeText(activity, Checks.decode(new byte[]{}), Toast.LENGTH_SHORT).show();
                activity.focusView.requestFocus();
                activity.formView.setVisibility(View.VISIBLE);
                activity.buttonView.setVisibility(View.VISIBLE);
                return;
            case 6:
                Toast.makeText(activity, Checks.decode(new byte[]{}), Toast.LENGTH_SHORT).show();
                activity.focusView.requestFocus();
                activity.formView.setVisibility(View.VISIBLE);
                activity.buttonView.setVisibility(View.VISIBLE);
                return;
            default:
                Toast.makeText(activity, Checks.decode(new byte[]{}), Toast.LENGTH_SHORT).show();
                activity.focusView.requestFocus();
                activity.formView.setVisibility(View.VISIBLE);
                activity.buttonView.setVisibility(View.VISIBLE);
                return;
        }
    }
}
