/*
 * When a category row gains focus, restarts the selector's 15 s hide timer; losing focus changes
 * nothing, so the running timer carries on.
 */
package live.onlyp.hypersonic;

import android.view.View;

/** Focus on a category row of the live screen keeps the selector up: it re-arms the auto-hide. */
public final class ItemSelectionListener implements View.OnFocusChangeListener {
    public final LivePlayerActivity activity;

    public ItemSelectionListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.delayChannelSelectorHide();
        }
    }
}
