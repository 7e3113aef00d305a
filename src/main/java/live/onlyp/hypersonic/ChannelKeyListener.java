/*
 * Forwards right-direction key presses on a channel row to the adapter's navigation click
 * listener, so moving right from a row acts like pressing that row's EPG button.
 */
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
        // Anything other than a key release counts, so the action fires on press and on repeats;
        // returning true consumes the key, so focus does not also move right.
        if (event.getAction() != KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT)) {
            holder.adapter.navigationClickListener.onClick(v);

            return true;
        } else {
            return false;
        }
    }
}
