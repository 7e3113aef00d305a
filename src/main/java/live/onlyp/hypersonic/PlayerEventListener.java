/*
 * A Media3 player listener shared by two activities, with the mode telling which one: 0 for the
 * live player and any other value for the loading screen. Only onPlayerError and
 * onPlaybackStateChanged do any work. In mode 0 the listener restarts playback on an error or when
 * playback ends, and it records buffering or ready in the activity's playbackStage and
 * lastPlayTime. In the other mode it fades or hides the loading overlay as the player's state
 * changes.
 */
package live.onlyp.hypersonic;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerEventListener implements Player.Listener {
    public final int mode;
    /**
     * Cast on each callback to LivePlayerActivity or to LoadingActivity, depending on the mode.
     * The wrong type throws ClassCastException.
     */
    public final Activity activity;

    public PlayerEventListener(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean enabled) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override
    public final void onCues(List messages) {
    }

    public final void onPlayModeChanged(int repeatMode, boolean shuffleModeEnabled) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(error, "error");
                // The catch swallows any failure of the toast or of the retry, so none of it
                // leaves this callback.
                try {
                    LivePlayerActivity channelActivity = (LivePlayerActivity) this.activity;
                    String message = "Falha interna detectada. Reiniciando transmissão automaticamente.";
                    Toast.makeText(channelActivity, message, Toast.LENGTH_SHORT).show();
                    LivePlayerActivity retryActivity = (LivePlayerActivity) this.activity;
                    retryActivity.retryPlayback();
                } catch (Exception ignored) {
                }
                return;
            default:
                ((LoadingActivity) this.activity).loadingOverlay.setVisibility(View.GONE);
                return;
        }
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    public final void onPlayerUpdated(Player player) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters scale) {
    }

    public final void onSpeedChanged(int speed) {
    }

    public final void onReportReceived(Object report) {
    }

    public final void onMetricsChanged(Object metrics) {
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean activeDevice) {
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo event) {
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        switch (this.mode) {
            case 0:
                LivePlayerActivity channelActivity;
                long playTime;
                // The Player states used here are 2 for buffering, 3 for ready and 4 for ended.
                // Every branch also needs activeChannel to be non-null, so nothing is restarted or
                // recorded before a channel is chosen.
                if (playbackState == 4 && ((LivePlayerActivity) this.activity).activeChannel != null) {
                    try {
                        channelActivity = (LivePlayerActivity) this.activity;
                        String message = "Falha no playback detectada. Reiniciando transmissão automaticamente.";
                        Toast.makeText(channelActivity, message, Toast.LENGTH_SHORT).show();
                        LivePlayerActivity retryActivity = (LivePlayerActivity) this.activity;
                        retryActivity.retryPlayback();
                    } catch (Exception ignored) {
                    }
                } else if (playbackState == 2 && ((LivePlayerActivity) this.activity).activeChannel != null) {
                    channelActivity = (LivePlayerActivity) this.activity;
                    // Buffering sets stage 2 and stamps the time the stall began. Each new
                    // buffering state stamps the time again.
                    channelActivity.playbackStage = 2;
                    playTime = System.currentTimeMillis();
                    channelActivity.lastPlayTime = playTime;
                } else if (playbackState == 3 && ((LivePlayerActivity) this.activity).activeChannel != null) {
                    channelActivity = (LivePlayerActivity) this.activity;
                    // Ready sets stage 3 and resets the time to 0, which clears the stall mark.
                    channelActivity.playbackStage = 3;
                    channelActivity.lastPlayTime = 0L;
                }
                return;
            default:
                // When playback ends, the overlay fades to transparent over 500 ms. In the ready
                // state it is hidden at once if the player is not playing, and faded to full
                // opacity over 100 ms if it is. The buffering and idle states leave the overlay
                // unchanged.
                if (playbackState == 4) {
                    LoadingActivity loadingActivity = (LoadingActivity) this.activity;
                    // Passes this listener and code 0 to LoadingAnimatorListener, which is called
                    // as the fade runs.
                    loadingActivity.loadingOverlay.animate().alpha(0.0f).setDuration(500L).setListener(new LoadingAnimatorListener(this, 0));
                } else if (playbackState == 3 && !((LoadingActivity) this.activity).player.isPlaying()) {
                    ((LoadingActivity) this.activity).loadingOverlay.setVisibility(View.GONE);
                } else if (playbackState == 3 && ((LoadingActivity) this.activity).player.isPlaying()) {
                    ((LoadingActivity) this.activity).loadingOverlay.animate().alpha(1.0f).setDuration(100L).setListener(new LoadingAnimatorListener(this, 1));
                }
                return;
        }
    }

    public final void onPlaybackIssue(PlaybackException error) {
    }

    @Override
    public final void onLoadingChanged(boolean loading) {
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
    }

    @Override
    public final void onCues(CueGroup cue) {
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    public final void onPlayerReset() {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    public final void onTimeout(int timeoutMs) {
    }

    public final void onPlaybackIdle() {
    }
}
