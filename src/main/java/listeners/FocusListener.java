/*
 * Passes every focus change, gained or lost, unchanged to the itemFocusChangeListener of the
 * adapter that the channel holder belongs to.
 */
package listeners;

import android.view.View;

import live.onlyp.hypersonic.ChannelViewHolder;

/** Focus on a channel row (kind 3): handed on to the adapter's focus listener. */
public final class FocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final ChannelViewHolder holder;

    public FocusListener(int kind, ChannelViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        holder.adapter.itemFocusChangeListener.onFocusChange(view, hasFocus);
    }
}
