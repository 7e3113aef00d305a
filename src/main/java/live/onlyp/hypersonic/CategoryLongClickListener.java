/*
 * Forwards a long press to the object in the holder owner's password field, cast to a long-click
 * listener, and returns its answer, which tells Android whether the press was consumed.
 */
package live.onlyp.hypersonic;

import android.view.View;

/** Long press on a live category row: handed on to the adapter's long-click listener. */
public final class CategoryLongClickListener implements View.OnLongClickListener {
    public final CategoryViewHolder3 holder;

    public CategoryLongClickListener(CategoryViewHolder3 holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        return ((View.OnLongClickListener) holder.owner.password).onLongClick(view);
    }
}
