package live.onlyp.hypersonic;

import com.alravo.core.p2p.EngineExceptionListener;
import com.alravo.core.utils.EngineException;

import util.Checks;

public final class EngineErrorListener implements EngineExceptionListener {
    public final LivePlayerActivity activity;

    public EngineErrorListener(LivePlayerActivity livePlayerActivity) {
        this.activity = livePlayerActivity;
    }

    @Override
    public final void onOtherException(EngineException exception) {
        Checks.checkNotNullParameter(exception, "");
        LivePlayerActivity livePlayerActivity = this.activity;
        livePlayerActivity.playbackStage = 2;
        livePlayerActivity.lastPlayTime = System.currentTimeMillis();
    }

    @Override
    public final void onSchedulerException(EngineException exception) {
        Checks.checkNotNullParameter(exception, "");
        LivePlayerActivity livePlayerActivity = this.activity;
        livePlayerActivity.playbackStage = 2;
        livePlayerActivity.lastPlayTime = System.currentTimeMillis();
    }

    @Override
    public final void onSignalException(EngineException exception) {
        Checks.checkNotNullParameter(exception, "");
        LivePlayerActivity livePlayerActivity = this.activity;
        livePlayerActivity.playbackStage = 2;
        livePlayerActivity.lastPlayTime = System.currentTimeMillis();
    }

    @Override
    public final void onTrackerException(EngineException exception) {
        Checks.checkNotNullParameter(exception, "");
        LivePlayerActivity livePlayerActivity = this.activity;
        livePlayerActivity.playbackStage = 2;
        livePlayerActivity.lastPlayTime = System.currentTimeMillis();
    }
}
