package live.onlyp.hypersonic;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listeners.FocusListener;

import live.onlyp.qcompdp.R;

import pl.droidsonroids.gif.GifImageView;

public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public final ChannelListAdapter adapter;
    public final TextView nameView;
    public final TextView numberView;
    public final GifImageView activeIndicator;
    public final ImageView favoriteIcon;
    public final TextView programNameView;
    public final ProgressBar epgProgress;
    public final ImageButton epgButton;
    public final View itemView;

    public ChannelViewHolder(ChannelListAdapter adapter, LinearLayout item) {
        super(item);
        this.adapter = adapter;
        itemView = item;
        // Storing the holder as the view's tag lets any code that receives only the View reach
        // this holder and its adapter.
        itemView.setTag(this);
        nameView = itemView.findViewById(R.id.channelName);
        numberView = itemView.findViewById(R.id.channelNumber);
        activeIndicator = itemView.findViewById(R.id.channelActiveIndicator);
        favoriteIcon = itemView.findViewById(R.id.favoriteIndicator);
        programNameView = itemView.findViewById(R.id.currentProgramName);
        epgProgress = itemView.findViewById(R.id.epgProgress);
        epgButton = itemView.findViewById(R.id.openEpgButton);
        
        itemView.setOnKeyListener(new ChannelKeyListener(this));

        itemView.setOnFocusChangeListener(new FocusListener(3, this));

        itemView.setOnLongClickListener(new ItemLongClickListener(2, this));

        itemView.setOnClickListener(adapter.itemClickListener);

        // The button shares this listener with the right-key path in ChannelKeyListener, so both
        // trigger the same action.
        epgButton.setOnClickListener(adapter.navigationClickListener);
    }
}
