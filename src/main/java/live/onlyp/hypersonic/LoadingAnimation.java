/*
 * Wraps the activity's ExoPlayer so that a loading step can halt the looping video through W.
 */
package live.onlyp.hypersonic;

import androidx.media3.exoplayer.ExoPlayer;

/** The loading screen's animation, a looping video: W stops it when a step shows an error. */
public final class LoadingAnimation {
    /**
     * The same instance that LoadingActivity plays and releases; stopping it here does not release
     * it.
     */
    public final ExoPlayer player;

    public LoadingAnimation(ExoPlayer player) {
        this.player = player;
    }

    public void W() {
        player.stop();
    }
}
