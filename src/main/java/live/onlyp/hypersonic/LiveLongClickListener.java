/*
 * Builds a confirm dialog for the long-pressed channel, choosing the message and the button
 * listeners by the channel's favourite flag. Removal passes the activity and then the channel to
 * FavoriteToggleListener, and adding passes the channel and then the activity, so argument order
 * decides which constructor is used; the cancel listener kind is 2 for removal and 3 for adding.
 */
package live.onlyp.hypersonic;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import live.onlyp.hypersonic.db.Channel;

/** Long press on a channel: asks to add it to the favourites, or to remove it from them. */
public final class LiveLongClickListener implements View.OnLongClickListener {
    public final LivePlayerActivity activity;

    public LiveLongClickListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        // Positions outside the current channels list, including -1 for a detached holder, return
        // false so the press is not consumed.
        int position = ((ChannelViewHolder) view.getTag()).getAdapterPosition();
        if (position < 0 || position >= activity.channels.size()) {
            return false;
        }
        Channel channel = (Channel) activity.channels.get(position);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        builder.setTitle(channel.getName());
        if (channel.isFavorite()) {
            builder.setMessage("Remover dos favoritos?");
            builder.setPositiveButton(android.R.string.ok, new FavoriteToggleListener(activity, channel));
            builder.setNegativeButton(android.R.string.cancel, new CancelDialogListener(2));
        } else {
            builder.setMessage("Adicionar aos favoritos?");
            builder.setPositiveButton(android.R.string.ok, new FavoriteToggleListener(channel, activity));
            builder.setNegativeButton(android.R.string.cancel, new CancelDialogListener(3));
        }
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogShowListener(dialog, 0));
        dialog.show();
        return true;
    }
}
