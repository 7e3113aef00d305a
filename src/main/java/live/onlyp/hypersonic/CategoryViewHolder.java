/*
 * Holds the views of one category row, a name label and a lock switch, looked up once by id when
 * the holder is created so binding does not have to search the row again.
 */
package live.onlyp.hypersonic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import live.onlyp.qcompdp.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final SwitchCompat lockSwitch;
    public final View rootView;



    public CategoryViewHolder(LinearLayout row) {
        super(row);
        this.rootView = row;
        this.nameText = row.findViewById(R.id.categoryName);
        this.lockSwitch = row.findViewById(R.id.categoryLockSwitch);
    }
}
