/*
 * Starts the trailer as soon as the YouTube player reports ready, taking the video id from the
 * Intent extra that MovieActionListener sets.
 */
package live.onlyp.hypersonic;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

/** When the trailer player is ready, it loads the trailer the screen was opened with. */
public final class PlayerInitListener extends AbstractYouTubePlayerListener {
    public final YouTubePlayerActivity activity;

    public PlayerInitListener(YouTubePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        // The id is read from the intent when onReady fires, and 0f starts playback at zero
        // seconds.
        youTubePlayer.loadVideo(activity.getIntent().getStringExtra(YouTubePlayerActivity.EXTRA_KEY), 0f);
    }
}
