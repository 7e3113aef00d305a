/*
 * Forwards a click on one view to the target layout through callOnClick, which runs the target's
 * own listener; every action value takes this same path.
 */
package live.onlyp.hypersonic;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ClickForwardListener implements View.OnClickListener {
    public final View target;
    public final int action;

    public ClickForwardListener(ConstraintLayout target, int action) {
        this.target = target;
        this.action = action;
    }


    @Override
    public void onClick(View view) {
        switch (action) {
            default:
                target.callOnClick();
        }
    }
}
