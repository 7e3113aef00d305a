/*
 * Forwards every focus change to the object held in the holder owner's netMenuHidden field, cast
 * to a focus listener; the view and the flag pass through unchanged, and the cast throws if that
 * object is not a focus listener.
 */
package listeners;

import android.view.View;

import live.onlyp.hypersonic.CategoryViewHolder3;

/** Focus on a live category row (kind 2): handed on to the adapter's selection listener. */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int kind;
    public final CategoryViewHolder3 holder;

    public FocusChangeHandler(int kind, CategoryViewHolder3 holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        ((View.OnFocusChangeListener) holder.owner.netMenuHidden).onFocusChange(view, hasFocus);
    }
}
