/*
 * Binds a list of movie or series categories to RecyclerView rows, and one adapter class serves
 * both through a kind fixed by the constructor used. Each row shows the category name and, when
 * the category has one, its icon. The bound category object is stored as the row's tag, and every
 * row shares one MultiActionClickListener. Both kinds inflate the same row layout but wrap it in
 * different holder classes, so onCreateViewHolder and onBindViewHolder must branch on the same
 * kind.
 */
package live.onlyp.hypersonic;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.tasks.MultiActionClickListener;
import live.onlyp.hypersonic.db.MovieCategory;
import live.onlyp.hypersonic.db.SeriesCategory;
import live.onlyp.qcompdp.R;

public final class CategoryListAdapter extends RecyclerView.Adapter {
    // 0 = movie categories, 1 = series categories
    public final int kind;
    /**
     * One listener instance serves all rows; the constructor sets its first argument, 5 for movies
     * or 8 for series.
     */
    public final MultiActionClickListener itemClickListener;
    /**
     * A raw list that holds MovieCategory items for kind 0 or SeriesCategory items for kind 1; it
     * is kept by reference, so later changes to the caller's list are seen here.
     */
    public final List items;
    public final AppCompatActivity host;
    public final boolean selectable;

    /**
     * The movie constructor fixes kind 0 and listener action 5.
     */
    public CategoryListAdapter(MovieCategoriesActivity mainActivity, List movieCategories, boolean selectable) {
        super();
        this.kind = 0;
        this.itemClickListener = new MultiActionClickListener(5, this);
        this.items = movieCategories;
        this.host = mainActivity;
        this.selectable = selectable;
    }

    /**
     * The series constructor fixes kind 1 and listener action 8.
     */
    public CategoryListAdapter(SeriesCategoriesActivity seriesCategoriesActivity, List seriesCategories, boolean selectable) {
        super();
        this.kind = 1;
        this.itemClickListener = new MultiActionClickListener(8, this);
        this.items = seriesCategories;
        this.host = seriesCategoriesActivity;
        this.selectable = selectable;
    }

    @Override
    public final int getItemCount() {
        // Both branches return the list size, so an empty list gives zero rows.
        switch (this.kind) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Visibility starts as GONE and becomes VISIBLE only when an icon exists, so a recycled
        // holder that showed an icon before hides it for a category without one.
        int visibility = View.GONE;
        switch (this.kind) {
            case 0: {
                CategoryViewHolder4 movieHolder = (CategoryViewHolder4) holder;
                String string = ((MovieCategory) this.items.get(position)).getName();
                movieHolder.categoryNameView.setText(string);
                Drawable icon = ((MovieCategory) this.items.get(position)).getIcon();
                ImageView iconView = movieHolder.categoryIconView;
                if (icon != null) {
                    iconView.setImageDrawable(((MovieCategory) this.items.get(position)).getIcon());
                    visibility = View.VISIBLE;
                }
                iconView.setVisibility(visibility);
                Object item = this.items.get(position);
                View itemView = movieHolder.itemView;
                // The tag lets the shared click listener read the row's category from the clicked
                // view.
                itemView.setTag(item);
                itemView.setOnClickListener(this.itemClickListener);
                return;
            }
            default: {
                // Follows the same steps as the movie branch, using SeriesCategory and the series
                // holder's fields.
                CategoryViewHolder2 seriesHolder = (CategoryViewHolder2) holder;
                String string = ((SeriesCategory) this.items.get(position)).getName();
                seriesHolder.categoryName.setText(string);
                Drawable icon = ((SeriesCategory) this.items.get(position)).getIcon();
                ImageView iconView = seriesHolder.categoryIcon;
                if (icon != null) {
                    iconView.setImageDrawable(((SeriesCategory) this.items.get(position)).getIcon());
                    visibility = View.VISIBLE;
                }
                iconView.setVisibility(visibility);
                Object item = this.items.get(position);
                View itemView = seriesHolder.itemView;
                itemView.setTag(item);
                itemView.setOnClickListener(this.itemClickListener);
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        switch (this.kind) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.moviecategories_itemlist,
                                parent,
                                false);
                return new CategoryViewHolder4(view);
            }
            default: {
                // Series rows reuse the movie category row layout; only the holder class differs.
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.moviecategories_itemlist,
                                parent,
                                false);
                return new CategoryViewHolder2(view);
            }
        }
    }

}
