/*
 * Toggles a category's lock switch on click and mirrors the new state in the database. type 0
 * treats holder and category as ChannelCategoryHolder and ChannelCategory, type 1 as
 * CategoryViewHolder and MovieCategory, and any other value as SeriesCategoryHolder and
 * SeriesCategory. When the switch turns on, a locked row keyed by the category id is inserted.
 * When it turns off, the stored row is read by that id and deleted. Each branch swallows every
 * exception, so a failed cast or DAO call leaves the switch in whatever state it reached.
 */
package live.onlyp.hypersonic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;

import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.LockedChannelCategory;
import live.onlyp.hypersonic.db.LockedMovieCategory;
import live.onlyp.hypersonic.db.LockedSeriesCategory;
import live.onlyp.hypersonic.db.MovieCategory;
import live.onlyp.hypersonic.db.SeriesCategory;

public final class CategoryLockClickListener implements View.OnClickListener {
    /**
     * Chooses holder class, category class and DAO together. All three constructor arguments must
     * agree, or a cast throws inside the try and the click has no effect.
     */
    public final int type;
    public final RecyclerView.ViewHolder holder;
    /**
     * Kept as Serializable and cast to the concrete category class only inside the matching
     * branch.
     */
    public final Serializable category;

    public CategoryLockClickListener(
            int type, RecyclerView.ViewHolder holder, Serializable category) {
        this.type = type;
        this.holder = holder;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        switch(type){
            case 0:
                // The switch is flipped first, and the value read back from it decides whether to
                // lock or unlock. The database action therefore always follows the state now
                // shown.
                try {
                    ((ChannelCategoryHolder) holder).
                            lockSwitch.setChecked(!((ChannelCategoryHolder) holder).
                            lockSwitch.isChecked());
                    if (((ChannelCategoryHolder) holder)
                            .lockSwitch.isChecked()) {
                        // Locking builds a new row from only the category id and locked set to
                        // true.
                        LockedChannelCategory tempLockCat =
                                new LockedChannelCategory();
                        tempLockCat.setCategoryId(((ChannelCategory) category).getCategoryId());
                        tempLockCat.setLocked(true);
                        DatabaseClient.getInstance(((ChannelCategoryHolder) holder).
                                container.getContext())
                                .getAppDatabase().lockedChannelCategoryDao().insert(tempLockCat);
                    } else {
                        // Unlocking needs the stored row object, so it is fetched by category id
                        // before delete is called with it.
                        LockedChannelCategory tempLockRead = DatabaseClient.getInstance(((ChannelCategoryHolder) holder).
                                container.getContext())
                                .getAppDatabase().lockedChannelCategoryDao().getOne(
                                        ((ChannelCategory) category).getCategoryId());
                        DatabaseClient.getInstance(((ChannelCategoryHolder) holder).
                                container.getContext())
                                .getAppDatabase().lockedChannelCategoryDao().delete(tempLockRead);
                    }
                } catch (Exception ignored) {

                }
                // Without this break, the channel branch would fall into the movie branch and cast
                // the holder again.
                break;
            case 1:
                // Same steps as the channel branch, but CategoryViewHolder supplies its context
                // through rootView rather than container.
                try {
                    ((CategoryViewHolder) holder).
                            lockSwitch.setChecked(!((CategoryViewHolder) holder).
                            lockSwitch.isChecked());
                    if (((CategoryViewHolder) holder)
                            .lockSwitch.isChecked()) {
                        LockedMovieCategory tempLockCat =
                                new LockedMovieCategory();
                        tempLockCat.setCategoryId(((MovieCategory) category).getCategoryId());
                        tempLockCat.setLocked(true);
                        DatabaseClient.getInstance(((CategoryViewHolder) holder).
                                rootView.getContext())
                                .getAppDatabase().lockedMovieCategoryDao().insert(tempLockCat);
                    } else {
                        // Any exception thrown by the lookup or the delete is caught below, and
                        // the switch keeps its flipped state.
                        LockedMovieCategory tempLockRead = DatabaseClient.getInstance(((CategoryViewHolder) holder).
                                rootView.getContext())
                                .getAppDatabase().lockedMovieCategoryDao().getOne(
                                ((MovieCategory) category).getCategoryId());
                        DatabaseClient.getInstance(((CategoryViewHolder) holder).
                                rootView.getContext())
                                .getAppDatabase().lockedMovieCategoryDao().delete(tempLockRead);
                    }
                } catch (Exception ignored) {

                }
                break;
            default:
                // Series branch, used for every type other than 0 and 1.
                try {
                    ((SeriesCategoryHolder) holder).
                            lockSwitch.setChecked(!((SeriesCategoryHolder) holder).
                            lockSwitch.isChecked());
                    if (((SeriesCategoryHolder) holder)
                            .lockSwitch.isChecked()) {
                        LockedSeriesCategory tempLockCat =
                                new LockedSeriesCategory();
                        tempLockCat.setCategoryId(((SeriesCategory) category).getCategoryId());
                        tempLockCat.setLocked(true);
                        DatabaseClient.getInstance(((SeriesCategoryHolder) holder).
                                container.getContext())
                                .getAppDatabase().lockedSeriesCategoryDao().insert(tempLockCat);
                    } else {
                        LockedSeriesCategory tempLockRead = DatabaseClient.getInstance(((SeriesCategoryHolder) holder).
                                container.getContext())
                                .getAppDatabase().lockedSeriesCategoryDao().getOne(
                                ((SeriesCategory) category).getCategoryId());
                        DatabaseClient.getInstance(((SeriesCategoryHolder) holder).
                                container.getContext())
                                .getAppDatabase().lockedSeriesCategoryDao().delete(tempLockRead);
                    }
                } catch (Exception ignored) {

                }
                break;
        }
    }
}
