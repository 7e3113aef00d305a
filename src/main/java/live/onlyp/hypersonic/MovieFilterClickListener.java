/*
 * Reloads the series grid of a MovieCategoryFragment2 when one of its sort buttons is pressed. The
 * mode fixed at construction picks the order: 0 reloads in query order and toggles the direction
 * on each press, 1 loads A–Z, and any other value loads Z–A. In every mode a category id of 0
 * selects the favorites DAO with the fragment's sortMode; any other id selects that category's
 * series. The result replaces fragment.movieList, and a new five-column grid and adapter are set
 * on moviesList.
 */
package live.onlyp.hypersonic;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.qcompdp.R;
import app.tasks.MultiActionClickListener;

import adapters.SeriesListAdapter;

public final class MovieFilterClickListener implements View.OnClickListener {
    public final int mode;
    public final MovieCategoryFragment2 fragment;
    /**
     * This is the fragment's inflated root, used to look up moviesList; the clicked view v passed
     * to onClick is ignored.
     */
    public final View view;

    public MovieFilterClickListener(MovieCategoryFragment2 fragment, View view, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        MovieCategoryFragment2 fragment = this.fragment;
        View view = this.view;
        switch (this.mode) {
            case 0:
                if (fragment.getArguments().getInt(MovieCategoryFragment2.categoryIdKey) == 0) {
                    MultiActionClickListener clickListener = fragment.itemClickListener;
                    fragment.movieList = DatabaseClient.getInstance(fragment.getContext()).getAppDatabase().favoriteSeriesDao().getAllWithData(fragment.sortMode);
                    // Each press queries the list again, so the reverse always starts from the DAO
                    // order. Trace: the first press, with ascending true, reverses the list and
                    // sets the flag false; the second shows query order and sets it true; the
                    // third reverses again.
                    if (fragment.ascending) {
                        // Collections.reverse changes the list in place, so the list returned by
                        // the DAO must be modifiable, or this throws
                        // UnsupportedOperationException.
                        Collections.reverse(fragment.movieList);
                        fragment.ascending = false;
                    } else {
                        fragment.ascending = true;
                    }
                    RecyclerView recyclerView = view.findViewById(R.id.moviesList);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(fragment.getContext(), 5);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(new SeriesListAdapter(fragment.movieList, gridLayoutManager, clickListener));
                    return;
                }
                // Categories other than favorites use the same toggle with the category query, and
                // they share the fragment's single ascending flag with the favorites path.
                MultiActionClickListener clickListener2 = fragment.itemClickListener;
                fragment.movieList = DatabaseClient.getInstance(fragment.getContext()).getAppDatabase().seriesDao().getFromCategory(fragment.getArguments().getInt(MovieCategoryFragment2.categoryIdKey));
                if (fragment.ascending) {
                    Collections.reverse(fragment.movieList);
                    fragment.ascending = false;
                } else {
                    fragment.ascending = true;
                }
                RecyclerView recyclerView2 = view.findViewById(R.id.moviesList);
                GridLayoutManager gridLayoutManager2 = new GridLayoutManager(fragment.getContext(), 5);
                recyclerView2.setLayoutManager(gridLayoutManager2);
                recyclerView2.setAdapter(new SeriesListAdapter(fragment.movieList, gridLayoutManager2, clickListener2));
                return;
            // A–Z leaves ascending untouched, so the next newest press continues from whatever
            // direction the flag held before.
            case 1:
                if (fragment.getArguments().getInt(MovieCategoryFragment2.categoryIdKey) == 0) {
                    MultiActionClickListener clickListener3 = fragment.itemClickListener;
                    fragment.movieList = DatabaseClient.getInstance(fragment.getContext()).getAppDatabase().favoriteSeriesDao().getAllWithDataAZ(fragment.sortMode);
                    RecyclerView recyclerView3 = view.findViewById(R.id.moviesList);
                    GridLayoutManager gridLayoutManager3 = new GridLayoutManager(fragment.getContext(), 5);
                    recyclerView3.setLayoutManager(gridLayoutManager3);
                    recyclerView3.setAdapter(new SeriesListAdapter(fragment.movieList, gridLayoutManager3, clickListener3));
                    return;
                }
                MultiActionClickListener clickListener4 = fragment.itemClickListener;
                fragment.movieList = DatabaseClient.getInstance(fragment.getContext()).getAppDatabase().seriesDao().getFromCategoryAZ(fragment.getArguments().getInt(MovieCategoryFragment2.categoryIdKey));
                RecyclerView recyclerView4 = view.findViewById(R.id.moviesList);
                GridLayoutManager gridLayoutManager4 = new GridLayoutManager(fragment.getContext(), 5);
                recyclerView4.setLayoutManager(gridLayoutManager4);
                recyclerView4.setAdapter(new SeriesListAdapter(fragment.movieList, gridLayoutManager4, clickListener4));
                return;
            // Mode 2 and any other value fall through to here and are all treated as Z–A.
            default:
                if (fragment.getArguments().getInt(MovieCategoryFragment2.categoryIdKey) == 0) {
                    MultiActionClickListener clickListener5 = fragment.itemClickListener;
                    fragment.movieList = DatabaseClient.getInstance(fragment.getContext()).getAppDatabase().favoriteSeriesDao().getAllWithDataZA(fragment.sortMode);
                    RecyclerView recyclerView5 = view.findViewById(R.id.moviesList);
                    GridLayoutManager gridLayoutManager5 = new GridLayoutManager(fragment.getContext(), 5);
                    recyclerView5.setLayoutManager(gridLayoutManager5);
                    recyclerView5.setAdapter(new SeriesListAdapter(fragment.movieList, gridLayoutManager5, clickListener5));
                    return;
                }
                MultiActionClickListener clickListener6 = fragment.itemClickListener;
                // The category queries take only the id; sortMode is passed only to the favorites
                // queries.
                fragment.movieList = DatabaseClient.getInstance(fragment.getContext()).getAppDatabase().seriesDao().getFromCategoryZA(fragment.getArguments().getInt(MovieCategoryFragment2.categoryIdKey));
                RecyclerView recyclerView6 = view.findViewById(R.id.moviesList);
                GridLayoutManager gridLayoutManager6 = new GridLayoutManager(fragment.getContext(), 5);
                recyclerView6.setLayoutManager(gridLayoutManager6);
                recyclerView6.setAdapter(new SeriesListAdapter(fragment.movieList, gridLayoutManager6, clickListener6));
                return;
        }
    }
}
