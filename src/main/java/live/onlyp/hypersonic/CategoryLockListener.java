/*
 * Stores a category's lock state whenever its toggle changes. The type passed to the constructor
 * picks the table: 0 for channel categories, 1 for movie categories, and any other value for
 * series categories. Checking the toggle inserts a row marked locked for the item's category id.
 * Unchecking loads that row by the same id and deletes it. The movie item whose id is -2 is the
 * exception: its state goes to a shared preference, not the database. The holder is used only to
 * reach a Context, and every failure is caught and dropped without telling the user.
 */
package live.onlyp.hypersonic;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;

import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.LockedChannelCategory;
import live.onlyp.hypersonic.db.LockedMovieCategory;
import live.onlyp.hypersonic.db.LockedSeriesCategory;
import live.onlyp.hypersonic.db.MovieCategory;
import live.onlyp.hypersonic.db.SeriesCategory;

public final class CategoryLockListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    /**
     * Must be the category class that matches type (ChannelCategory, MovieCategory or
     * SeriesCategory). A mismatch throws ClassCastException, which the catch blocks swallow, so
     * the toggle then changes nothing.
     */
    public final Serializable item;
    /**
     * Only the context of its container or root view is read. It must be a ChannelCategoryHolder,
     * CategoryViewHolder or SeriesCategoryHolder, matching type.
     */
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter adapter;

    public CategoryLockListener(int type, RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, Serializable item) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.type) {
            case 0:
                try {
                    if (isChecked) {
                        LockedChannelCategory locked = new LockedChannelCategory();
                        locked.setCategoryId(((ChannelCategory) this.item).getCategoryId());
                        locked.setLocked(true);
                        DatabaseClient.getInstance(((ChannelCategoryHolder) this.holder).container.getContext()).getAppDatabase().lockedChannelCategoryDao().insert(locked);
                    } else {
                        // Unchecking first fetches the stored row by category id, so the delete
                        // acts on the row the DAO returns rather than on a newly built object.
                        LockedChannelCategory locked2 = DatabaseClient.getInstance(((ChannelCategoryHolder) this.holder).container.getContext()).getAppDatabase().lockedChannelCategoryDao().getOne(((ChannelCategory) this.item).getCategoryId());
                        DatabaseClient.getInstance(((ChannelCategoryHolder) this.holder).container.getContext()).getAppDatabase().lockedChannelCategoryDao().delete(locked2);
                    }
                } catch (Exception e) {
                }
                break;
            case 1:
                try {
                    // A movie item with id -2 toggles the whole movie catalog, not one category.
                    // The checked state is written as moviesCatalogDisabled, and the lock table is
                    // not touched.
                    if (((MovieCategory) this.item).getId() == -2) {
                        // The context comes from the adapter's parentOrListener, which must be a
                        // ViewGroup here. apply() writes the preference asynchronously.
                        ViewGroup rv = (ViewGroup) ((CategoryAdapter) this.adapter).parentOrListener;
                        SharedPreferences.Editor pm = rv.getContext().getSharedPreferences("IPTVHypersonicData", Context.MODE_PRIVATE).edit();
                        pm.putBoolean("moviesCatalogDisabled", isChecked);
                        pm.apply();
                    } else if (isChecked) {
                        LockedMovieCategory locked3 = new LockedMovieCategory();
                        locked3.setCategoryId(((MovieCategory) this.item).getCategoryId());
                        locked3.setLocked(true);
                        DatabaseClient.getInstance(((CategoryViewHolder) this.holder).rootView.getContext()).getAppDatabase().lockedMovieCategoryDao().insert(locked3);
                    } else {
                        LockedMovieCategory locked4 = DatabaseClient.getInstance(((CategoryViewHolder) this.holder).rootView.getContext()).getAppDatabase().lockedMovieCategoryDao().getOne(((MovieCategory) this.item).getCategoryId());
                        DatabaseClient.getInstance(((CategoryViewHolder) this.holder).rootView.getContext()).getAppDatabase().lockedMovieCategoryDao().delete(locked4);
                    }
                } catch (Exception e2) {
                }
                break;
            // Any type other than 0 or 1, for example 2, lands here and treats the item as a
            // series category.
            default:
                try {
                    if (isChecked) {
                        LockedSeriesCategory locked5 = new LockedSeriesCategory();
                        locked5.setCategoryId(((SeriesCategory) this.item).getCategoryId());
                        locked5.setLocked(true);
                        DatabaseClient.getInstance(((SeriesCategoryHolder) this.holder).container.getContext()).getAppDatabase().lockedSeriesCategoryDao().insert(locked5);
                    } else {
                        LockedSeriesCategory locked6 = DatabaseClient.getInstance(((SeriesCategoryHolder) this.holder).container.getContext()).getAppDatabase().lockedSeriesCategoryDao().getOne(((SeriesCategory) this.item).getCategoryId());
                        DatabaseClient.getInstance(((SeriesCategoryHolder) this.holder).container.getContext()).getAppDatabase().lockedSeriesCategoryDao().delete(locked6);
                    }
                } catch (Exception e3) {
                }
                break;
        }
    }
}
