/*
 * Holds one category row's name text and icon image, looked up once by id when the holder is built
 * so that binding does not search the view tree again.
 */
package live.onlyp.hypersonic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import live.onlyp.qcompdp.R;

public final class CategoryViewHolder2 extends RecyclerView.ViewHolder {

    public final TextView categoryName;
    public final ImageView categoryIcon;

    public CategoryViewHolder2(View itemView) {
        super(itemView);
        categoryName = itemView.findViewById(R.id.categoryName);
        categoryIcon = itemView.findViewById(R.id.categoryIcon);
    }
}
