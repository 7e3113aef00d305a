/*
 * Handles long presses on two kinds of target. Kind 2 forwards to the channel adapter's
 * itemLongClickListener; every other kind treats the target as LivePlayerActivity and offers to
 * lock the pressed category. OK hands the category to DialogClickListener.
 */
package live.onlyp.hypersonic;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import live.onlyp.hypersonic.db.ChannelCategory;

/**
 * Long press: kind 2 hands a channel row on to its adapter's long-click listener; kind 1 asks to
 * lock the pressed category of the live screen.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object target;

    public ItemLongClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onLongClick(View view) {
        if (kind == 2) {
            return ((ChannelViewHolder) target).adapter.itemLongClickListener.onLongClick(view);
        }
        LivePlayerActivity activity = (LivePlayerActivity) target;
        // The position comes from the holder stored as the view's tag; a holder that is not
        // attached gives -1, which is refused like any position outside categories.
        int position = ((CategoryViewHolder3) view.getTag()).getAdapterPosition();
        if (position < 0 || position >= activity.categories.size()) {
            return false;
        }
        ChannelCategory category = (ChannelCategory) activity.categories.get(position);
        // Ids of 0 and below are the built-in rows (favourites 0, all -1, recent -2, search -3)
        // and cannot be locked, and an already locked row is refused too; true is returned only
        // when the dialog is shown.
        if (category.getCategoryId() <= 0 || category.isLocked()) {
            return false;
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        builder.setTitle(category.getName());
        builder.setMessage("Bloquear esta categoria?");
        builder.setPositiveButton(android.R.string.ok, new DialogClickListener(category, 1, activity));
        builder.setNegativeButton(android.R.string.cancel, new CancelDialogListener(0));
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogShowListener(dialog, 0));
        dialog.show();
        return true;
    }
}
