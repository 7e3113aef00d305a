/*
 * Copies the player controller's visibility into MediaPlayerActivity.isControllerVisible and
 * animates the header over 200 ms: fully opaque in place when shown, transparent and 80 px higher
 * for any other visibility value.
 */
package live.onlyp.hypersonic;

import android.view.View;

import androidx.media3.ui.PlayerView;

/** The player's header (the title) slides in with the playback controls and out with them. */
public final class ControllerVisibilityHandler implements PlayerView.ControllerVisibilityListener {
    public final MediaPlayerActivity activity;

    public ControllerVisibilityHandler(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        activity.isControllerVisible = visibility == View.VISIBLE;
        if (activity.isControllerVisible) {
            activity.playerHeader.animate().alpha(1.0f).translationY(0.0f).setDuration(200);
        } else {
            activity.playerHeader.animate().alpha(0.0f).translationY(-80.0f).setDuration(200);
        }
    }
}
