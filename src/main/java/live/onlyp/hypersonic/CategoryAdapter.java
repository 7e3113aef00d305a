/*
 * Feeds RecyclerView lists from one adapter whose behaviour is fixed by the viewType it is built
 * with. Values 0, 1 and 2 show channel, movie and series categories, each row with a lock switch.
 * Any other value, and 3 from the season constructor, shows series seasons as buttons.
 * onCreateViewHolder picks the holder class and layout from that viewType and ignores the per-item
 * type. onBindViewHolder then casts both holder and item to the matching pair, so items must hold
 * only objects of the class its viewType expects. parentOrListener is written in
 * onCreateViewHolder for the category modes and only in the constructor for seasons.
 */
package live.onlyp.hypersonic;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.MovieCategory;
import live.onlyp.hypersonic.db.SeriesCategory;
import live.onlyp.hypersonic.db.SeriesSeason;
import live.onlyp.qcompdp.R;

public final class CategoryAdapter extends RecyclerView.Adapter {

    // the RecyclerView for the lock lists, the click listener for the season list
    public Object parentOrListener;
    /**
     * Holds the caller's list reference itself. At bind time each element is cast to
     * ChannelCategory, MovieCategory, SeriesCategory or SeriesSeason according to viewType, so an
     * element of the wrong class fails with ClassCastException.
     */
    public final List items;
    /**
     * Set once per adapter: 0 is channels, 1 is movies, 2 is series categories, and anything else
     * is seasons.
     */
    public final int viewType;

    /**
     * Used for the category lock lists; parentOrListener stays null until the first holder is
     * created.
     */
    public CategoryAdapter(int viewType, List items) {
        this.viewType = viewType;
        this.items = items;
    }

    /**
     * Forcing viewType to 3 sends every later switch to its default branch. onCreateViewHolder
     * passes this adapter to each SeasonViewHolder, which is how the stored listener stays
     * reachable.
     */
    public CategoryAdapter(final ArrayList<SeriesSeason> arraySeasons, SeriesActionClickListener seriesActionClickListener) {
        viewType = 3;
        this.items = arraySeasons;
        this.parentOrListener = seriesActionClickListener;
    }

    @Override
    public final int getItemCount() {
        // Every branch returns items.size(), so the count is the list length whatever the
        // viewType, and an empty list shows no rows.
        switch(viewType) {
            case 0:
            return items.size();
            case 1:
            return items.size();
            case 2:
            return items.size();
            default:
            return items.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int itemType) {
        // Switches on the adapter's viewType rather than itemType, so all rows of one adapter
        // share one holder class.
        switch (viewType) {
            case 0:
                // Records the hosting RecyclerView on each holder creation; the season branch
                // leaves the field alone, so the listener set by its constructor is kept.
                this.parentOrListener = recyclerView;
                return new ChannelCategoryHolder(
                    (LinearLayout) LayoutInflater
                        .from(recyclerView.getContext())
                        .inflate(
                            R.layout.categorieslock_itemlist,
                            recyclerView,
                            false
                        )
                );
            case 1:
                this.parentOrListener = recyclerView;
                return new CategoryViewHolder(
                    (LinearLayout) LayoutInflater
                        .from(recyclerView.getContext())
                        .inflate(
                            R.layout.categorieslock_itemlist,
                            recyclerView,
                            false
                        )
                );
            case 2:
                this.parentOrListener = recyclerView;
                return new SeriesCategoryHolder(
                    (LinearLayout) LayoutInflater
                        .from(recyclerView.getContext())
                        .inflate(
                            R.layout.categorieslock_itemlist,
                            recyclerView,
                            false
                        )
                );
            default:
                // The cast requires series_season_list to have a ConstraintLayout as its root,
                // while the category layouts must have a LinearLayout root.
                return new SeasonViewHolder(
                    this,
                    (ConstraintLayout) LayoutInflater
                        .from(recyclerView.getContext())
                        .inflate(
                            R.layout.series_season_list,
                            recyclerView,
                            false
                        )
                );
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(
        RecyclerView.ViewHolder holder,
        int position
    ){
        switch(viewType) {
            case 0:
            final ChannelCategoryHolder viewHolder = (ChannelCategoryHolder) holder;
            final ChannelCategory channelCategory = (ChannelCategory) items.get(position);

            final String catName = channelCategory.getName();

            viewHolder.categoryName.setText(catName);

            final SwitchCompat lockSwitch = viewHolder.lockSwitch;
            // Clearing the listener before setChecked stops a recycled row from firing the
            // previous item's listener while it shows this item's state. Without it, a lock change
            // would be written for the wrong category.
            lockSwitch.setOnCheckedChangeListener(null);

            lockSwitch.setChecked(channelCategory.isLocked());

            // A fresh listener bound to this row's category is attached only after the switch
            // already shows the stored lock state.
            lockSwitch.setOnCheckedChangeListener(new CategoryLockListener(0, this, viewHolder, channelCategory));

            // The whole row takes clicks through CategoryLockClickListener, with the same mode
            // number as the lock listener.
            viewHolder.container.setOnClickListener(new CategoryLockClickListener(0, viewHolder, channelCategory));
            break;

            case 1:
            final CategoryViewHolder viewHolder2 = (CategoryViewHolder) holder;
            final MovieCategory movieCategory = (MovieCategory) items.get(position);

            final String catName2 = movieCategory.getName();

            viewHolder2.nameText.setText(catName2);

            final SwitchCompat lockSwitch2 = viewHolder2.lockSwitch;
            lockSwitch2.setOnCheckedChangeListener(null);

            lockSwitch2.setChecked(movieCategory.isLocked());

            // Same clear, set and reattach order as the channel branch, with mode 1 for movies.
            lockSwitch2.setOnCheckedChangeListener(new CategoryLockListener(1, this, viewHolder2, movieCategory));

            viewHolder2.rootView.setOnClickListener(new CategoryLockClickListener(1, viewHolder2, movieCategory));
            break;

            case 2:
            final SeriesCategoryHolder viewHolder3 = (SeriesCategoryHolder) holder;
            final SeriesCategory seriesCategory = (SeriesCategory) items.get(position);

            final String catName3 = seriesCategory.getName();

            viewHolder3.categoryName.setText(catName3);

            final SwitchCompat lockSwitch3 = viewHolder3.lockSwitch;
            lockSwitch3.setOnCheckedChangeListener(null);

            lockSwitch3.setChecked(seriesCategory.isLocked());

            // Same order again, with mode 2 for series categories.
            lockSwitch3.setOnCheckedChangeListener(new CategoryLockListener(2, this, viewHolder3, seriesCategory));

            viewHolder3.container.setOnClickListener(new CategoryLockClickListener(2, viewHolder3, seriesCategory));
            break;

            default:
            final SeasonViewHolder viewHolder4 = (SeasonViewHolder) holder;
            final SeriesSeason seriesSeason = (SeriesSeason) items.get(position);
            final String text = String.format(
                "", viewHolder4
                    .root
                        .getContext().
                            getString(R.string.season),
                                seriesSeason.getNumber()
            );
            viewHolder4.seasonButton.setText(text);
            // The root is tagged with the adapter position, so the third row carries 2, the index
            // of its SeriesSeason in items. The tag is reset on each bind because rows are
            // recycled.
            viewHolder4.root.setTag(position);
        }
    }
}
