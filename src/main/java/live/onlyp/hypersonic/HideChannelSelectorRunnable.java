/*
 * One Runnable type serves several LivePlayerActivity jobs, chosen by kind, and each run checks
 * the screen state first, doing nothing when its condition does not hold.
 */
package live.onlyp.hypersonic;

/**
 * The live screen's timed jobs: 13 restarts a stalled stream, 14 refreshes the channel rows (the
 * programme progress moves on), 15 keeps the details panel current; any other kind hides the
 * channel selector.
 */
public final class HideChannelSelectorRunnable implements Runnable {
    /**
     * HIDE is 0, which falls to the default branch; the activity posts this kind as its auto-hide
     * job.
     */
    public static final int HIDE = 0;
    public static final long STALL_TIMEOUT = 10000;
    public final LivePlayerActivity activity;
    public final int kind;

    public HideChannelSelectorRunnable(LivePlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13:
                // Retries only in playbackStage 2 and only when the last play time is more than 10
                // s old; with lastPlayTime 1000 and now 11001 the gap is 10001 ms, so it retries.
                if (activity.playbackStage == 2 && System.currentTimeMillis() - activity.lastPlayTime > STALL_TIMEOUT) {
                    activity.retryPlayback();
                }
                break;
            case 14:
                // Refreshes the rows only while the selector is on screen and an adapter is set.
                if (activity.overlayHidden && activity.channelList.getAdapter() != null) {
                    activity.channelList.getAdapter().notifyDataSetChanged();
                }
                break;
            case 15:
                if (activity.channelDetails.getVisibility() == android.view.View.VISIBLE) {
                    activity.updateChannelDetails();
                }
                break;
            default:
                activity.hideChannelSelector();
        }
    }
}
