/*
 * Shows one movie category as a five-column grid and picks the data source from the ARG_TYPE
 * argument: -2 loads the first 150 movies, -1 the profile's watched list, 0 the profile's
 * favourites, and any other value the movies of that category id. Sort buttons are shown only for
 * 0 and for category ids. A locked category is covered by an overlay, with a ClickHandler on the
 * unlock button. Preferences supply the lock password, the oldest-first flag and the active
 * profile, and the sort listeners are attached after the list is set up.
 */
package live.onlyp.hypersonic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.qcompdp.R;
import app.tasks.MultiActionClickListener;
import player.ui.ClickHandler;
import util.Checks;

public class MovieCategoryFragment extends Fragment {

    /**
     * Argument keys; the grid is filled only when all three are present.
     */
    public static final String ARG_TYPE = Checks.decode(new byte[]{});
    public static final String ARG_NAME = Checks.decode(new byte[]{});
    public static final String ARG_LOCKED = Checks.decode(new byte[]{});
    public Button newestButton;
    public Button azButton;
    public Button zaButton;
    /**
     * Raw list, so it can hold whichever DAO result matches the category type; it is reversed in
     * place when oldest-first is set.
     */
    public List movies;

    public View lockedOverlay;
    public String lockPassword;
    public boolean visible = true;
    /**
     * Active profile, 1 when none is stored; it scopes the watched and favourite queries.
     */
    public int profileId;

    public final MultiActionClickListener adapterListener = new MultiActionClickListener(6, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.movie_category, container, false);

        LinearLayout filteringButtons = view.findViewById(R.id.filteringButtons);
        newestButton = view.findViewById(R.id.btnNewest);
        azButton = view.findViewById(R.id.btnAZ);
        zaButton = view.findViewById(R.id.btnZA);
        SharedPreferences preferences = view.getContext().getSharedPreferences(Checks.decode(new byte[]{}), Context.MODE_PRIVATE);
        // Falls back to the bundled lock_password string when no password has been saved.
        lockPassword = preferences.getString(Checks.decode(new byte[]{}), getResources().getString(R.string.lock_password));
        // When true, the favourites and category lists are reversed after loading; the watched
        // list and the first-150 list are never reversed.
        boolean showOldestFirst = preferences.getBoolean(Checks.decode(new byte[]{}), false);
        profileId = preferences.getInt(Checks.decode(new byte[]{}), 1);

        lockedOverlay = view.findViewById(R.id.lockedOverlay);

        Button unlockButton = view.findViewById(R.id.unlockCategoryButton);
        unlockButton.setOnClickListener(new ClickHandler(10, this));

        // Without all three arguments the grid gets no layout manager or adapter and stays empty,
        // but the sort buttons are still wired below.
        if (getArguments() != null && getArguments().containsKey(ARG_TYPE) && getArguments().containsKey(ARG_NAME) && getArguments().containsKey(ARG_LOCKED)) {
            RecyclerView moviesList = view.findViewById(R.id.moviesList);
            MovieListAdapter adapter;
            GridLayoutManager glm;
            if (getArguments().getInt(ARG_TYPE) == -2) {
                TextView categoryName = view.findViewById(R.id.categoryName);
                categoryName.setText(getArguments().getString(ARG_NAME));
                filteringButtons.setVisibility(View.GONE);

                // Up to the first 150 movies the DAO returns, shown without sort buttons.
                movies = DatabaseClient.getInstance(getContext()).getAppDatabase().movieDao().getFirsts(150);

                glm = new GridLayoutManager(getContext(), 5);
                moviesList.setLayoutManager(glm);
                adapter = new MovieListAdapter(movies, glm, adapterListener);
            } else if (getArguments().getInt(ARG_TYPE) == -1) {
                TextView categoryName = view.findViewById(R.id.categoryName);
                categoryName.setText(getArguments().getString(ARG_NAME));
                filteringButtons.setVisibility(View.GONE);

                movies = DatabaseClient.getInstance(getContext()).getAppDatabase().watchedMovieDao().getAll(profileId);

                glm = new GridLayoutManager(getContext(), 5);
                moviesList.setLayoutManager(glm);
                adapter = new MovieListAdapter(movies, glm, adapterListener);
            } else {
                int id = getArguments().getInt(ARG_TYPE);
                filteringButtons.setVisibility(View.VISIBLE);

                if (id == 0) {
                    TextView categoryName = view.findViewById(R.id.categoryName);
                    categoryName.setText(getArguments().getString(ARG_NAME));

                    movies = DatabaseClient.getInstance(getContext()).getAppDatabase().favoriteMovieDao().getAllWithData(profileId);

                    if(showOldestFirst) {
                        // Collections.reverse reorders the DAO's list itself, and the adapter is
                        // then built on that same list.
                        Collections.reverse(movies);
                    }

                    glm = new GridLayoutManager(getContext(), 5);
                    moviesList.setLayoutManager(glm);
                    adapter = new MovieListAdapter(movies, glm, adapterListener);
                } else {
                    boolean locked = getArguments().getBoolean(ARG_LOCKED);

                    // A locked category still loads its movies under the overlay. The sort buttons
                    // become INVISIBLE, so they keep their space, and focus moves to the unlock
                    // button so a remote can reach it.
                    if(locked) {
                        newestButton.setVisibility(View.INVISIBLE);
                        azButton.setVisibility(View.INVISIBLE);
                        zaButton.setVisibility(View.INVISIBLE);

                        lockedOverlay.setVisibility(View.VISIBLE);
                        unlockButton.requestFocus();
                    }


                    TextView categoryName = view.findViewById(R.id.categoryName);
                    categoryName.setText(getArguments().getString(ARG_NAME));

                    // Here the type value is used directly as the category id for the query.
                    movies = DatabaseClient.getInstance(getContext()).getAppDatabase().movieDao().getFromCategory(getArguments().getInt(ARG_TYPE));

                    if(showOldestFirst) {
                        Collections.reverse(movies);
                    }

                    glm = new GridLayoutManager(getContext(), 5);
                    moviesList.setLayoutManager(glm);
                    adapter = new MovieListAdapter(movies, glm, adapterListener);
                }
            }
            moviesList.setAdapter(adapter);
        }

        // The newest button gets the oldest-first flag read above; the two alphabetical buttons
        // use modes 0 and 1 of MovieListClickListener.
        newestButton.setOnClickListener(new MovieOptionsClickListener(this, showOldestFirst, view, 1));
        azButton.setOnClickListener(new MovieListClickListener(this, view, 0));
        zaButton.setOnClickListener(new MovieListClickListener(this, view, 1));

        return view;
    }

}
