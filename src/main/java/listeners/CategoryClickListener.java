/*
 * Forwards a click on a category row to the owning MenuListAdapter's clickListener. It passes the
 * holder's row view rather than the view the click came from.
 */
package listeners;

import android.view.View;

import live.onlyp.hypersonic.CategoryViewHolder3;
import live.onlyp.hypersonic.MenuListAdapter;

/** Click on a live category row (kind 2): handed on to the adapter's click listener. */
public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryViewHolder3 holder;
    public final int kind;
    public final MenuListAdapter owner;

    public CategoryClickListener(CategoryViewHolder3 holder, int kind, MenuListAdapter owner) {
        this.holder = holder;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.clickListener.onClick(holder.row);
    }
}
