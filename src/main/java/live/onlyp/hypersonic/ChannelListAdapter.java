/*
 * Binds a list of channels into a RecyclerView row by row, showing each channel's number, name,
 * favorite icon and the program now airing with a progress bar. The playing channel swaps its
 * number for an active indicator and asks for focus; when no channel is current (-1) the first row
 * takes focus instead. The listeners are only held in public fields, for ChannelViewHolder to read
 * from the adapter passed to it in onCreateViewHolder. Any exception while binding a row is
 * swallowed, leaving that row partly filled.
 */
package live.onlyp.hypersonic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.onlyp.hypersonic.db.Channel;
import live.onlyp.qcompdp.R;

public final class ChannelListAdapter extends RecyclerView.Adapter {
    public final List<Channel> channels;
    /**
     * Number of the channel now playing; -1 means none, which sends focus to the first row
     * instead.
     */
    public final int currentChannelNum;
    public final View.OnClickListener itemClickListener;
    public final View.OnFocusChangeListener itemFocusChangeListener;
    public final View.OnLongClickListener itemLongClickListener;
    public final View.OnClickListener navigationClickListener;
    public final boolean hideDetails;

    /**
     * Parameter names do not match their roles: liveLClickListener is stored as the item click
     * listener and liveClickListener as the long-click listener.
     */
    public ChannelListAdapter(List<Channel> channels_, int channelNum, LivePlayerClickListener liveLClickListener, LiveLongClickListener liveClickListener, LiveFocusListener focusChangeListener, LivePlayerClickListener nvOnClickListener, boolean hideDetails_) {
        channels = channels_;
        currentChannelNum = channelNum;
        itemClickListener = liveLClickListener;
        itemLongClickListener = liveClickListener;
        itemFocusChangeListener = focusChangeListener;
        navigationClickListener = nvOnClickListener;
        hideDetails = hideDetails_;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup rv, int itemType) {
        LinearLayout pv = (LinearLayout)LayoutInflater.from(rv.getContext()).inflate(R.layout.channel_itemlist, rv, false);
        return new ChannelViewHolder(this, pv);
    }

    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return channels == null ? 0 : channels.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        ChannelViewHolder channelViewHolder = (ChannelViewHolder)holder;
        try {
            Channel channel = channels.get(index);
            channel.getNum();
            TextView numberTextView = channelViewHolder.numberView;
            channelViewHolder.nameView.setText(channel.getName());
            numberTextView.setText(String.valueOf(channel.getNum()));
            int channelNum = currentChannelNum;

            View c_Indicator = channelViewHolder.activeIndicator;
            // Both branches set both views because holders are recycled and may still carry the
            // other channel's state.
            if (channel.getNum() == channelNum) {
                numberTextView.setVisibility(View.GONE);
                c_Indicator.setVisibility(View.VISIBLE);
            } else {
                numberTextView.setVisibility(View.VISIBLE);
                c_Indicator.setVisibility(View.GONE);
            }

            String currentProgramTitle = channel.getCurrentProgramTitle();
            ProgressBar epgProgress = channelViewHolder.epgProgress;
            TextView programTitleTextView = channelViewHolder.programNameView;
            if (currentProgramTitle != null) {
                currentProgramTitle = channel.getCurrentProgramTitle();
                programTitleTextView.setText(currentProgramTitle);
                programTitleTextView.setVisibility(View.VISIBLE);
                epgProgress.setVisibility(View.VISIBLE);
                long duration = channel.getCurrentProgramStop().getTime() - channel.getCurrentProgramStart().getTime();
                long remaining = channel.getCurrentProgramStop().getTime() - System.currentTimeMillis();
                // Remaining time as a percent of total length: a 60-minute program with 15 minutes
                // left gives 900000*100/3600000 = 25. A zero or negative length gives 0, which
                // avoids dividing by zero.
                int progress = duration > 0 ? (int)((remaining * 100) / duration) : 0;
                epgProgress.setProgress(progress);
            } else {
                // INVISIBLE rather than GONE keeps the row the same height whether or not guide
                // data exists.
                programTitleTextView.setVisibility(View.INVISIBLE);
                epgProgress.setVisibility(View.INVISIBLE);
            }

            // hideDetails overrides the branch above, collapsing both views entirely.
            if (hideDetails) {
                epgProgress.setVisibility(View.GONE);
                programTitleTextView.setVisibility(View.GONE);
            }

            boolean isFavorite = channel.isFavorite();
            ImageView favoriteIcon = channelViewHolder.favoriteIcon;
            if (isFavorite) {
                favoriteIcon.setVisibility(View.VISIBLE);
            } else {
                favoriteIcon.setVisibility(View.GONE);
            }

            View item = channelViewHolder.itemView;
            // Pointing next-focus-up at itself keeps D-pad focus on the top row; the last row does
            // the same for down.
            if (index == 0) {
                int itemId = item.getId();
                item.setNextFocusUpId(itemId);
            }

            if (index == getItemCount() - 1) {
                int itemId = item.getId();
                item.setNextFocusDownId(itemId);
            }

            // Focus is requested during binding, so the row that takes it appears once it is laid
            // out.
            if (currentChannelNum == -1) {
                if (index == 0) {
                    item.requestFocus();
                }
            } else if (channel.getNum() == currentChannelNum) {
                item.requestFocus();
            }
        } catch (Exception ignored) {}
    }
}
