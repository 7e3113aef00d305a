/*
 * Turns every error category the streaming engine reports into the same live player state. Each of
 * the four callbacks sets playbackStage to 2 and stamps lastPlayTime with the current wall-clock
 * time. PlayerEventListener writes the same pair when the player starts buffering. The exception
 * is only null-checked, and its contents are not read.
 */
package live.onlyp.hypersonic;

import com.alravo.core.p2p.EngineExceptionListener;
import com.alravo.core.utils.EngineException;

import kotlin.jvm.internal.Intrinsics;

public final class EngineErrorListener implements EngineExceptionListener {
    public final LivePlayerActivity activity;

    public EngineErrorListener(LivePlayerActivity livePlayerActivity) {
        this.activity = livePlayerActivity;
    }

    @Override
    public final void onOtherException(EngineException exception) {
        Intrinsics.checkNotNullParameter(exception, "");
        LivePlayerActivity livePlayerActivity = this.activity;
        // Stage 2 with a nonzero time matches the buffering mark; stage 3 with time 0 is the ready
        // mark.
        livePlayerActivity.playbackStage = 2;
        livePlayerActivity.lastPlayTime = System.currentTimeMillis();
    }

    @Override
    public final void onSchedulerException(EngineException exception) {
        Intrinsics.checkNotNullParameter(exception, "");
        LivePlayerActivity livePlayerActivity = this.activity;
        livePlayerActivity.playbackStage = 2;
        livePlayerActivity.lastPlayTime = System.currentTimeMillis();
    }

    @Override
    public final void onSignalException(EngineException exception) {
        Intrinsics.checkNotNullParameter(exception, "");
        LivePlayerActivity livePlayerActivity = this.activity;
        livePlayerActivity.playbackStage = 2;
        livePlayerActivity.lastPlayTime = System.currentTimeMillis();
    }

    @Override
    public final void onTrackerException(EngineException exception) {
        Intrinsics.checkNotNullParameter(exception, "");
        LivePlayerActivity livePlayerActivity = this.activity;
        livePlayerActivity.playbackStage = 2;
        livePlayerActivity.lastPlayTime = System.currentTimeMillis();
    }
}
