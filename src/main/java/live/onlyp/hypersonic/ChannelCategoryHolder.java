/*
 * Holds the views of one channel-category row in the lock list: the whole row, which
 * CategoryAdapter makes clickable, plus its name label and lock switch, both looked up once by id
 * when the holder is built.
 */
package live.onlyp.hypersonic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import live.onlyp.qcompdp.R;

public final class ChannelCategoryHolder extends RecyclerView.ViewHolder{
    public final View container;
    public final TextView categoryName;
    public final SwitchCompat lockSwitch;
    public ChannelCategoryHolder(LinearLayout itemView) {
        super(itemView);
        container = itemView;
        categoryName = container.findViewById(R.id.categoryName);
        lockSwitch = container.findViewById(R.id.categoryLockSwitch);
    }
}
