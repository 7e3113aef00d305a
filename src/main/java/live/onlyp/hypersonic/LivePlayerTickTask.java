/*
 * Timer task that posts a HideChannelSelectorRunnable to the UI thread, because TimerTask runs on
 * the timer's background thread and views may only be changed on the main thread. which 0 maps to
 * code 13, 1 to 14 and any other value to 15.
 */
package live.onlyp.hypersonic;

import java.util.TimerTask;

public final class LivePlayerTickTask extends TimerTask {
    public static final int DEFAULT_MODE = 0;

    public final LivePlayerActivity activity;
    public final int which;

    public LivePlayerTickTask(LivePlayerActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch(which) {
            case DEFAULT_MODE:
                activity.runOnUiThread(new HideChannelSelectorRunnable(activity, 13));
                break;
            case 1:
                activity.runOnUiThread(new HideChannelSelectorRunnable(activity, 14));
                break;
            default:
                activity.runOnUiThread(new HideChannelSelectorRunnable(activity, 15));
        }

    }
}
