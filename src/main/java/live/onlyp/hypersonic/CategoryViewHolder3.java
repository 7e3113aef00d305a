/*
 * Holds one category row for MenuListAdapter. The constructor attaches long-click, click and focus
 * listeners to the row and caches its name, channel-count and lock-icon views, so binding code
 * fills them without repeated lookups.
 */
package live.onlyp.hypersonic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listeners.CategoryClickListener;
import listeners.FocusChangeHandler;
import live.onlyp.qcompdp.R;

public final class CategoryViewHolder3 extends RecyclerView.ViewHolder {
    public final TextView channelCountView;
    public final ImageView lockIcon;
    public final TextView nameView;
    public final MenuListAdapter owner;
    public final View row;

    public CategoryViewHolder3(MenuListAdapter owner, LinearLayout view) {
        super(view);
        this.owner = owner;
        this.row = view;
        // Tagging the row with this holder lets code that receives only the View get back to the
        // holder and, through it, its owner.
        view.setTag(this);
        this.row.setOnLongClickListener(new CategoryLongClickListener(this));
        this.row.setOnClickListener(new CategoryClickListener(this, 2, owner));
        this.row.setOnFocusChangeListener(new FocusChangeHandler(2, this));
        this.nameView = view.findViewById(R.id.categoryName);
        this.channelCountView = view.findViewById(R.id.categoryChannelCount);
        this.lockIcon = view.findViewById(R.id.categoryLockIcon);
    }
}
