/*
 * Shows the series of one category in a five-column grid, with the source chosen by the integer
 * category id in the fragment arguments. An id of -2 loads the latest 150 series, -1 the watched
 * list, 0 the favorites, and any other id the series of that category. A stored password and sort
 * mode are read from SharedPreferences. MovieFilterClickListener instances are attached to the
 * newest, A–Z and Z–A buttons, and they later replace movieList and the adapter using the fields
 * kept here.
 */
package live.onlyp.hypersonic;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.qcompdp.R;
import app.tasks.MultiActionClickListener;
import player.ui.ClickHandler;
import util.Checks;

import adapters.SeriesListAdapter;

public class MovieCategoryFragment2 extends androidx.fragment.app.Fragment {
    /**
     * onCreateView loads a list only when the arguments contain all three of these keys.
     */
    public static final String categoryIdKey = Checks.decode(new byte[]{});
    public static final String categoryNameKey = Checks.decode(new byte[]{});
    public static final String lockedKey = Checks.decode(new byte[]{});
    public Button azButton;
    /**
     * Direction flag for the newest button. MovieFilterClickListener reverses the list while it is
     * true and flips it on each press.
     */
    public boolean ascending = true;
    public LinearLayout filteringButtons;
    /**
     * This single listener, created with 9 and this fragment, goes to every SeriesListAdapter
     * built here and in MovieFilterClickListener, so item clicks are routed the same way in every
     * grid.
     */
    public final MultiActionClickListener itemClickListener = new MultiActionClickListener(9, this);
    public View lockedOverlay;
    /**
     * Its element type depends on which DAO filled it. Each reload replaces it whole; the only
     * in-place change is the newest filter's reverse.
     */
    public List movieList;
    public Button newestButton;
    public String password;
    /**
     * Defaults to 1 when nothing is stored. It is passed to the watched and favorites queries,
     * including the favorites queries in the filter listener.
     */
    public int sortMode;
    public Button unlockButton;
    public Button zaButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View movieCategoryView = inflater.inflate(R.layout.movie_category, container, false);
        this.filteringButtons = movieCategoryView.findViewById(R.id.filteringButtons);
        this.newestButton = movieCategoryView.findViewById(R.id.btnNewest);
        this.azButton = movieCategoryView.findViewById(R.id.btnAZ);
        this.zaButton = movieCategoryView.findViewById(R.id.btnZA);
        SharedPreferences sharedPreferences = movieCategoryView.getContext().getSharedPreferences(Checks.decode(new byte[]{}), 0);
        this.password = sharedPreferences.getString(Checks.decode(new byte[]{}), getResources().getString(R.string.lock_password));
        this.sortMode = sharedPreferences.getInt(Checks.decode(new byte[]{}), 1);
        this.lockedOverlay = movieCategoryView.findViewById(R.id.lockedOverlay);
        Button button = movieCategoryView.findViewById(R.id.unlockCategoryButton);
        this.unlockButton = button;
        button.setOnClickListener(new ClickHandler(13, this));

        // If the arguments are missing or lack any of the three keys, no list is loaded and the
        // grid stays empty, yet the sort buttons are still wired below.
        if (this.getArguments() != null && this.getArguments().containsKey(categoryIdKey) &&
            this.getArguments().containsKey(categoryNameKey) &&
            this.getArguments().containsKey(lockedKey))
        {
            if (this.getArguments().getInt(categoryIdKey) == -2) {
                ((TextView) movieCategoryView.findViewById(R.id.categoryName)).setText(this.getArguments().getString(categoryNameKey));
                // For -2 the sort buttons are hidden, and at most 150 entries come from getLasts.
                this.filteringButtons.setVisibility(View.GONE);
                this.movieList = DatabaseClient.getInstance(getContext()).getAppDatabase().seriesDao().getLasts(150);
                RecyclerView rv = movieCategoryView.findViewById(R.id.moviesList);
                GridLayoutManager dynamicGrid = new GridLayoutManager(getContext(), 5);
                rv.setLayoutManager(dynamicGrid);
                rv.setAdapter(new SeriesListAdapter(this.movieList, dynamicGrid, this.itemClickListener));
            } else if (this.getArguments().getInt(categoryIdKey) == -1) {
                ((TextView) movieCategoryView.findViewById(R.id.categoryName)).setText(this.getArguments().getString(categoryNameKey));
                this.filteringButtons.setVisibility(View.GONE);
                // The watched list follows the stored sortMode but cannot be reordered here,
                // because the sort buttons are hidden.
                this.movieList = DatabaseClient.getInstance(getContext()).getAppDatabase().watchedSeriesDao().getAll(this.sortMode);
                RecyclerView rv = movieCategoryView.findViewById(R.id.moviesList);
                GridLayoutManager dynamicGrid = new GridLayoutManager(getContext(), 5);
                rv.setLayoutManager(dynamicGrid);
                rv.setAdapter(new SeriesListAdapter(this.movieList, dynamicGrid, this.itemClickListener));
            } else if (this.getArguments().getInt(categoryIdKey) == 0) {
                // Favorites keep the sort buttons. MovieFilterClickListener checks for id 0 to
                // query favorites instead of a category.
                this.filteringButtons.setVisibility(View.VISIBLE);
                ((TextView) movieCategoryView.findViewById(R.id.categoryName)).setText(this.getArguments().getString(categoryNameKey));
                this.movieList = DatabaseClient.getInstance(getContext()).getAppDatabase().favoriteSeriesDao().getAllWithData(this.sortMode);
                RecyclerView rv = movieCategoryView.findViewById(R.id.moviesList);
                GridLayoutManager dynamicGrid = new GridLayoutManager(getContext(), 5);
                rv.setLayoutManager(dynamicGrid);
                rv.setAdapter(new SeriesListAdapter(this.movieList, dynamicGrid, this.itemClickListener));
            } else {
                this.filteringButtons.setVisibility(View.VISIBLE);
                // A locked category hides the three sort buttons while keeping their space, shows
                // the overlay and moves focus to the unlock button. The list below is still loaded
                // behind the overlay.
                if (this.getArguments().getBoolean(lockedKey)) {
                    this.newestButton.setVisibility(View.INVISIBLE);
                    this.azButton.setVisibility(View.INVISIBLE);
                    this.zaButton.setVisibility(View.INVISIBLE);
                    this.lockedOverlay.setVisibility(View.VISIBLE);
                    this.unlockButton.requestFocus();
                }
                ((TextView) movieCategoryView.findViewById(R.id.categoryName)).setText(this.getArguments().getString(categoryNameKey));
                this.movieList = DatabaseClient.getInstance(getContext()).getAppDatabase().seriesDao().getFromCategory(this.getArguments().getInt(categoryIdKey));
                RecyclerView rv = movieCategoryView.findViewById(R.id.moviesList);
                // The same GridLayoutManager is given to both the RecyclerView and the adapter, so
                // each branch builds a new one.
                GridLayoutManager dynamicGrid = new GridLayoutManager(getContext(), 5);
                rv.setLayoutManager(dynamicGrid);
                rv.setAdapter(new SeriesListAdapter(this.movieList, dynamicGrid, this.itemClickListener));
            }
        }

        // Modes 0, 1 and 2 select newest, A–Z and Z–A. Each listener keeps the inflated view so it
        // can find moviesList again.
        this.newestButton.setOnClickListener(new MovieFilterClickListener(this, movieCategoryView, 0));
        this.azButton.setOnClickListener(new MovieFilterClickListener(this, movieCategoryView, 1));
        this.zaButton.setOnClickListener(new MovieFilterClickListener(this, movieCategoryView, 2));

        return movieCategoryView;
    }
}
