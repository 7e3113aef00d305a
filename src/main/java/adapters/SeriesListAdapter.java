/*
 * Binds a list of Series to recycled rows inflated from series_itemlist, filling the name, a
 * doubled rating, the cover and the backdrop, and on layout type 3 a numbered badge for the first
 * ten positions. Images are requested through Picasso only when their URL has characters other
 * than spaces. The layout manager and click listener are only stored here, and each holder is
 * built with a reference to this adapter.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import live.onlyp.hypersonic.SeriesViewHolder;
import live.onlyp.hypersonic.db.Series;
import live.onlyp.qcompdp.R;

/**
 * Series rows and grids, the twin of MovieListAdapter: type 0 grid, 1 home row (backdrop, the
 * cover shown on focus), 2 related row, 3 numbered top-10 row.
 */
public final class SeriesListAdapter extends RecyclerView.Adapter<SeriesViewHolder> {
    /**
     * Kept as given, not copied; positions index straight into it, so any change to it needs a
     * matching notify call on this adapter.
     */
    public final List items;
    public final int layoutType;
    /**
     * Only stored; the grid constructor can pass a GridLayoutManager here because it extends
     * LinearLayoutManager.
     */
    public final LinearLayoutManager layoutManager;
    public final Object clickListener;

    /**
     * Grid screens get layout type 0.
     */
    public SeriesListAdapter(List items, GridLayoutManager layoutManager, Object listener) {
        this(items, layoutManager, listener, 0);
    }

    public SeriesListAdapter(List items, LinearLayoutManager layoutManager, Object listener, int layoutType) {
        this.items = items;
        this.layoutManager = layoutManager;
        this.clickListener = listener;
        this.layoutType = layoutType;
    }

    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConstraintLayout row = (ConstraintLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.series_itemlist, parent, false);
        return new SeriesViewHolder(this, row);
    }

    @Override
    public void onBindViewHolder(SeriesViewHolder holder, int position) {
        // The cast assumes every element is a Series.
        Series series = (Series) items.get(position);
        holder.position = position;
        // Badges exist only for positions 0 to 9, so position 0 shows vod_top_1 and items from
        // position 10 on in a type-3 row get no badge.
        if (layoutType == 3 && position < 10) {
            int[] badges = {R.drawable.vod_top_1, R.drawable.vod_top_2, R.drawable.vod_top_3, R.drawable.vod_top_4, R.drawable.vod_top_5,
                    R.drawable.vod_top_6, R.drawable.vod_top_7, R.drawable.vod_top_8, R.drawable.vod_top_9, R.drawable.vod_top_10};
            holder.recommendationNumber.setImageResource(badges[position]);
            holder.recommendationNumber.setVisibility(ImageView.VISIBLE);
        }
        // Layouts without a name view skip both texts; the rating is shown doubled through
        // Float.toString, so 3.5 becomes "7.0".
        if (holder.movieName != null) {
            holder.movieName.setText(series.getName());
            holder.movieGrade.setText(Float.toString(series.getRating() * 2));
        }
        load(series.getCover(), R.drawable.cover_placeholder, holder.seriesCover);
        // A null backdrop falls back to the cover, which then loads with the backdrop placeholder.
        load(series.getBackdrop() != null ? series.getBackdrop() : series.getCover(), R.drawable.backdrop_placeholder, holder.seriesBackdrop);
    }

    /**
     * A null, empty or all-space URL starts no request, so the view keeps what it already shows.
     */
    private static void load(String url, int placeholder, ImageView into) {
        if (url != null && !url.replaceAll(" ", "").isEmpty()) {
            Picasso.get().load(url).placeholder(placeholder).into(into);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
