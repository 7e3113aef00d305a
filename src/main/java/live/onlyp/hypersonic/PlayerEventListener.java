package live.onlyp.hypersonic;

import android.app.Activity;
import android.widget.Toast;

import java.util.List;

import util.Checks;

public final class PlayerEventListener implements media.PlayerListener {
    public final int mode;
    public final Activity activity;

    public PlayerEventListener(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onSilenceSkippingChanged(boolean enabled) {
    }

    @Override
    public final void onMediaEntryChanged(media.MediaEntry mediaItem, int reason) {
    }

    @Override
    public final void onMessagesChanged(List messages) {
    }

    @Override
    public final void onPlayModeChanged(int repeatMode, boolean shuffleModeEnabled) {
    }

    @Override
    public final void onPositionJump(int reason, media.PositionSnapshot newPosition, media.PositionSnapshot oldPosition) {
    }

    @Override
    public final void onPlayerError(playback.PlayerError error) {
        switch (this.mode) {
            case 0:
                Checks.checkNotNullParameter(error, "error");
                try {
                    LivePlayerActivity channelActivity = (LivePlayerActivity) this.activity;
                    String message = "Falha interna detectada. Reiniciando transmissão automaticamente.";
                    Toast.makeText(channelActivity, message, Toast.LENGTH_SHORT).show();
                    LivePlayerActivity retryActivity = (LivePlayerActivity) this.activity;
                    int unused = LivePlayerActivity.DEFAULT_INT;
                    retryActivity.retryPlayback();
                } catch (Exception ignored) {
                }
                return;
            default:
                ((LoadingActivity) this.activity).loadingOverlay.setVisibility(8);
                return;
        }
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onFirstFrameRendered() {
    }

    @Override
    public final void onPlayerUpdated(media.PlayerHandle player) {
    }

    @Override
    public final void onShuffleModeChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public final void onScaleChanged(media.PlaybackScale scale) {
    }

    @Override
    public final void onSpeedChanged(int speed) {
    }

    @Override
    public final void onReportReceived(media.PlaybackReport report) {
    }

    @Override
    public final void onMetricsChanged(media.PlaybackMetrics metrics) {
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public final void onPlayerErrorChanged(playback.PlayerError error) {
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean activeDevice) {
    }

    @Override
    public final void onDeviceEvent(media.DeviceEvent event) {
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        switch (this.mode) {
            case 0:
                LivePlayerActivity channelActivity;
                long playTime;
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
                    channelActivity.playbackStage = 2;
                    playTime = System.currentTimeMillis();
                    channelActivity.lastPlayTime = playTime;
                } else if (playbackState == 3 && ((LivePlayerActivity) this.activity).activeChannel != null) {
                    channelActivity = (LivePlayerActivity) this.activity;
                    channelActivity.playbackStage = 3;
                    channelActivity.lastPlayTime = 0L;
                }
                return;
            default:
                if (playbackState == 4) {
                    LoadingActivity loadingActivity = (LoadingActivity) this.activity;
                    loadingActivity.loadingOverlay.animate().alpha(0.0f).setDuration(500L).setListener(new LoadingAnimatorListener(this, 0));
                } else if (playbackState == 3 && !((LoadingActivity) this.activity).player.isActive()) {
                    ((LoadingActivity) this.activity).loadingOverlay.setVisibility(8);
                } else if (playbackState == 3 && ((LoadingActivity) this.activity).player.isActive()) {
                    ((LoadingActivity) this.activity).loadingOverlay.animate().alpha(1.0f).setDuration(100L).setListener(new LoadingAnimatorListener(this, 1));
                }
                return;
        }
    }

    @Override
    public final void onPlaybackIssue(media.PlaybackIssue error) {
    }

    @Override
    public final void onLoadingChanged(boolean loading) {
    }

    @Override
    public final void onTracksChanged(media.TrackSet tracks) {
    }

    @Override
    public final void onCues(subtitles.CueGroup cue) {
    }

    @Override
    public final void onTrackParametersChanged(media.TrackParameters parameters) {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onPlayerReset() {
    }

    @Override
    public final void onVideoSizeChanged(media.VideoSize videoSize) {
    }

    @Override
    public final void onTimeout(int timeoutMs) {
    }

    @Override
    public final void onPlaybackIdle() {
    }
}
