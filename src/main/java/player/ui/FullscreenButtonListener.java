/*
 * PlayerView calls this when its fullscreen button is pressed. It hides the header with GONE,
 * which also frees the header's layout space, and shows it again when fullscreen ends.
 */
package player.ui;

import android.view.View;

import androidx.media3.ui.PlayerView;

import live.onlyp.hypersonic.MediaPlayerActivity;

/** The player's fullscreen button (kind 18): in fullscreen the title header stays hidden. */
public final class FullscreenButtonListener implements PlayerView.FullscreenButtonClickListener {
    public final int kind;
    public final MediaPlayerActivity activity;

    public FullscreenButtonListener(int kind, MediaPlayerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onFullscreenButtonClick(boolean isFullScreen) {
        activity.playerHeader.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
    }
}
