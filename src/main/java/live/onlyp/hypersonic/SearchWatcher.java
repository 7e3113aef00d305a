/*
 * Opens the detail screen for a tapped search result. The row's ViewHolder comes from the view's
 * tag, its adapter position indexes the fragment's movie or series list, and the item's num goes
 * into the detail screen's extra.
 */
package live.onlyp.hypersonic;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import live.onlyp.hypersonic.db.Movie;
import live.onlyp.hypersonic.db.Series;

/** Click on a search result: mode 0 opens the movie, mode 1 the series. */
public final class SearchWatcher implements View.OnClickListener {
    public final SearchFragment fragment;
    public final int mode;

    public SearchWatcher(SearchFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // The tag must hold the row's ViewHolder, and the list must follow the adapter's order for
        // the position to pick the tapped item.
        int position = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
        Intent intent;
        // Any mode other than 0 is treated as a series.
        if (mode == 0) {
            intent = new Intent(fragment.getContext(), MovieActivity.class);
            intent.putExtra(MovieActivity.movieIdExtra, ((Movie) fragment.movieList.get(position)).getNum());
        } else {
            intent = new Intent(fragment.getContext(), SeriesActivity.class);
            intent.putExtra(SeriesActivity.EXTRA_SERIES_NUM, ((Series) fragment.seriesList.get(position)).getNum());
        }
        // Starting through the fragment ties the call to its host activity.
        fragment.startActivity(intent);
    }
}
