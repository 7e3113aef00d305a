/*
 * When a row gains focus, stores the channel at that row's adapter position as focusedChannel,
 * which updateChannelDetails prefers over the playing channel, and then restarts the hide timer.
 * An out-of-range position keeps the previous focusedChannel but still restarts the timer.
 */
package live.onlyp.hypersonic;

import android.view.View;

/** Focus on a channel row: remembers the channel for the details panel and re-arms the auto-hide. */
public final class LiveFocusListener implements View.OnFocusChangeListener {
    public final LivePlayerActivity activity;

    public LiveFocusListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        int position = ((ChannelViewHolder) view.getTag()).getAdapterPosition();
        if (position >= 0 && position < activity.channels.size()) {
            activity.focusedChannel = (live.onlyp.hypersonic.db.Channel) activity.channels.get(position);
        }
        activity.delayChannelSelectorHide();
    }
}
