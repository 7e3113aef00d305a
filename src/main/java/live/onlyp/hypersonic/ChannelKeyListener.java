package live.onlyp.hypersonic;

import android.view.KeyEvent;
import android.view.View;

public final class ChannelKeyListener implements View.OnKeyListener {
    public final ChannelViewHolder holder;

    public ChannelKeyListener(ChannelViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        final int actionUp = 1;
        final int keyboardDirectionKey = 283;
        if (event.getAction() != actionUp && (keyCode == 22 || keyCode == keyboardDirectionKey)) {
            holder.adapter.navigationClickListener.onClick(v);

            return true;
        } else {
            return false;
        }
    }
}
