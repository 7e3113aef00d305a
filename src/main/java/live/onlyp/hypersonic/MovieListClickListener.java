/*
 * Handles the two sort buttons of a movie category fragment: mode 0 loads A to Z, and any other
 * mode loads Z to A. The fragment's int argument picks the source: 0 means the profile's
 * favourites, and any other value is used as a category id for movieDao. Each click replaces the
 * fragment's movies field. It then rebuilds a five-column grid on moviesList with a new
 * MovieListAdapter that shares the fragment's adapterListener.
 */
package live.onlyp.hypersonic;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.qcompdp.R;
import app.tasks.MultiActionClickListener;

public final class MovieListClickListener implements View.OnClickListener {
    public final int mode;
    public final MovieCategoryFragment fragment;
    public final View view;

    public MovieListClickListener(MovieCategoryFragment fragment, View view, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (this.mode) {
            case 0: {
                MovieCategoryFragment that = this.fragment;
                View rootView = this.view;
                // Clears the fragment's visible flag on every click, before the list is reloaded.
                that.visible = false;
                String argType = MovieCategoryFragment.ARG_TYPE;
                MovieListAdapter movieListAdapter;
                // The same argument is read again below as the category id. An argument of 12
                // gives getFromCategoryAZ(12), while 0 always goes to the favourites query, so
                // category 0 is never passed to movieDao.
                int intArg = that.getArguments().getInt(argType);
                MultiActionClickListener adapterListener = that.adapterListener;
                RecyclerView moviesList;
                if (intArg == 0) {
                    // Favourites are scoped by the fragment's profileId.
                    that.movies = DatabaseClient.getInstance(that.getContext()).getAppDatabase().favoriteMovieDao().getAllWithDataAZ(that.profileId);
                    moviesList = rootView.findViewById(R.id.moviesList);
                    // Five spans per row. A fresh GridLayoutManager is built on each click and
                    // also passed to the adapter.
                    GridLayoutManager layoutManager = new GridLayoutManager(that.getContext(), 5);
                    moviesList.setLayoutManager(layoutManager);

                    List data = that.movies;
                    movieListAdapter = new MovieListAdapter(data, layoutManager, adapterListener);
                    // Replaces the previous adapter together with its data.
                    moviesList.setAdapter(movieListAdapter);
                    return;
                }

                that.movies = DatabaseClient.getInstance(that.getContext()).getAppDatabase().movieDao().getFromCategoryAZ(that.getArguments().getInt(argType));
                moviesList = rootView.findViewById(R.id.moviesList);
                GridLayoutManager layoutManager = new GridLayoutManager(that.getContext(), 5);
                moviesList.setLayoutManager(layoutManager);

                List data = that.movies;
                movieListAdapter = new MovieListAdapter(data, layoutManager, adapterListener);
                moviesList.setAdapter(movieListAdapter);
                return;
            }
            default: {
                MovieCategoryFragment that_1 = this.fragment;
                View rootView_1 = this.view;
                // The same as case 0, except that both queries use their Z to A versions.
                that_1.visible = false;
                String argType_1 = MovieCategoryFragment.ARG_TYPE;
                MovieListAdapter movieListAdapter_1;
                int intArg_1 = that_1.getArguments().getInt(argType_1);
                MultiActionClickListener adapterListener_1 = that_1.adapterListener;
                RecyclerView moviesList_1;
                if (intArg_1 == 0) {
                    // Favourites for the same profile, in descending order.
                    that_1.movies = DatabaseClient.getInstance(that_1.getContext()).getAppDatabase().favoriteMovieDao().getAllWithDataZA(that_1.profileId);
                    moviesList_1 = rootView_1.findViewById(R.id.moviesList);
                    GridLayoutManager layoutManager = new GridLayoutManager(that_1.getContext(), 5);
                    moviesList_1.setLayoutManager(layoutManager);

                    List data = that_1.movies;
                    movieListAdapter_1 = new MovieListAdapter(data, layoutManager, adapterListener_1);
                    moviesList_1.setAdapter(movieListAdapter_1);
                    return;
                }

                // Category movies in descending order, using the argument as the category id.
                that_1.movies = DatabaseClient.getInstance(that_1.getContext()).getAppDatabase().movieDao().getFromCategoryZA(that_1.getArguments().getInt(argType_1));
                moviesList_1 = rootView_1.findViewById(R.id.moviesList);
                GridLayoutManager layoutManager = new GridLayoutManager(that_1.getContext(), 5);
                moviesList_1.setLayoutManager(layoutManager);

                List data = that_1.movies;
                movieListAdapter_1 = new MovieListAdapter(data, layoutManager, adapterListener_1);
                moviesList_1.setAdapter(movieListAdapter_1);
                return;
            }
        }
    }
}
