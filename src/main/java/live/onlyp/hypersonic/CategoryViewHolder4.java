/*
 * Keeps the category name text view and icon image view of one RecyclerView row. They are looked
 * up once when the holder is built, so binding needs no further searches.
 */
package live.onlyp.hypersonic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import live.onlyp.qcompdp.R;

public final class CategoryViewHolder4 extends RecyclerView.ViewHolder {
    public final TextView categoryNameView;
    public final ImageView categoryIconView;

    public CategoryViewHolder4(View view) {
        super(view);
        this.categoryNameView = view.findViewById(R.id.categoryName);
        this.categoryIconView = view.findViewById(R.id.categoryIcon);
    }
}
