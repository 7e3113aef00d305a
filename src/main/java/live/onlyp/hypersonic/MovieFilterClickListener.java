package live.onlyp.hypersonic;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.qcompdp.R;
import app.tasks.MultiActionClickListener;
import player.ui.MovieListAdapter;

public final class MovieFilterClickListener implements View.OnClickListener {
    public final int mode;
    public final MovieCategoryFragment2 fragment;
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
                if (fragment.f.getInt(MovieCategoryFragment2.categoryIdKey) == 0) {
                    MultiActionClickListener clickListener = fragment.itemClickListener;
                    fragment.movieList = DatabaseClient.getInstance(fragment.j()).getAppDatabase().favoriteSeriesDao().getAllWithData(fragment.sortMode);
                    if (fragment.ascending) {
                        Collections.reverse(fragment.movieList);
                        fragment.ascending = false;
                    } else {
                        fragment.ascending = true;
                    }
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.moviesList);
                    fragment.j();
                    GridLayoutManager gridLayoutManager = new GridLayoutManager();
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(new MovieListAdapter(fragment.movieList, gridLayoutManager, clickListener));
                    return;
                }
                MultiActionClickListener clickListener2 = fragment.itemClickListener;
                fragment.movieList = DatabaseClient.getInstance(fragment.j()).getAppDatabase().seriesDao().getFromCategory(fragment.f.getInt(MovieCategoryFragment2.categoryIdKey));
                if (fragment.ascending) {
                    Collections.reverse(fragment.movieList);
                    fragment.ascending = false;
                } else {
                    fragment.ascending = true;
                }
                RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.moviesList);
                fragment.j();
                GridLayoutManager gridLayoutManager2 = new GridLayoutManager();
                recyclerView2.setLayoutManager(gridLayoutManager2);
                recyclerView2.setAdapter(new MovieListAdapter(fragment.movieList, gridLayoutManager2, clickListener2));
                return;
            case 1:
                if (fragment.f.getInt(MovieCategoryFragment2.categoryIdKey) == 0) {
                    MultiActionClickListener clickListener3 = fragment.itemClickListener;
                    fragment.movieList = DatabaseClient.getInstance(fragment.j()).getAppDatabase().favoriteSeriesDao().getAllWithDataAZ(fragment.sortMode);
                    RecyclerView recyclerView3 = (RecyclerView) view.findViewById(R.id.moviesList);
                    fragment.j();
                    GridLayoutManager gridLayoutManager3 = new GridLayoutManager();
                    recyclerView3.setLayoutManager(gridLayoutManager3);
                    recyclerView3.setAdapter(new MovieListAdapter(fragment.movieList, gridLayoutManager3, clickListener3));
                    return;
                }
                MultiActionClickListener clickListener4 = fragment.itemClickListener;
                fragment.movieList = DatabaseClient.getInstance(fragment.j()).getAppDatabase().seriesDao().getFromCategoryAZ(fragment.f.getInt(MovieCategoryFragment2.categoryIdKey));
                RecyclerView recyclerView4 = (RecyclerView) view.findViewById(R.id.moviesList);
                fragment.j();
                GridLayoutManager gridLayoutManager4 = new GridLayoutManager();
                recyclerView4.setLayoutManager(gridLayoutManager4);
                recyclerView4.setAdapter(new MovieListAdapter(fragment.movieList, gridLayoutManager4, clickListener4));
                return;
            default:
                if (fragment.f.getInt(MovieCategoryFragment2.categoryIdKey) == 0) {
                    MultiActionClickListener clickListener5 = fragment.itemClickListener;
                    fragment.movieList = DatabaseClient.getInstance(fragment.j()).getAppDatabase().favoriteSeriesDao().getAllWithDataZA(fragment.sortMode);
                    RecyclerView recyclerView5 = (RecyclerView) view.findViewById(R.id.moviesList);
                    fragment.j();
                    GridLayoutManager gridLayoutManager5 = new GridLayoutManager();
                    recyclerView5.setLayoutManager(gridLayoutManager5);
                    recyclerView5.setAdapter(new MovieListAdapter(fragment.movieList, gridLayoutManager5, clickListener5));
                    return;
                }
                MultiActionClickListener clickListener6 = fragment.itemClickListener;
                fragment.movieList = DatabaseClient.getInstance(fragment.j()).getAppDatabase().seriesDao().getFromCategoryZA(fragment.f.getInt(MovieCategoryFragment2.categoryIdKey));
                RecyclerView recyclerView6 = (RecyclerView) view.findViewById(R.id.moviesList);
                fragment.j();
                GridLayoutManager gridLayoutManager6 = new GridLayoutManager();
                recyclerView6.setLayoutManager(gridLayoutManager6);
                recyclerView6.setAdapter(new MovieListAdapter(fragment.movieList, gridLayoutManager6, clickListener6));
                return;
        }
    }
}
