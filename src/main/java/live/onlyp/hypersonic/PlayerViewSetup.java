/*
 * Registers the YouTube player view as an observer of its host's lifecycle.
 */
package live.onlyp.hypersonic;

import androidx.lifecycle.LifecycleOwner;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/** Ties the trailer player to its screen's lifecycle, so that it pauses and stops with it. */
public final class PlayerViewSetup {
    /**
     * The view's context must be a LifecycleOwner, such as an AppCompatActivity; any other context
     * makes the cast throw ClassCastException.
     */
    public static void prepare(YouTubePlayerView playerView) {
        ((LifecycleOwner) playerView.getContext()).getLifecycle().addObserver(playerView);
    }
}
