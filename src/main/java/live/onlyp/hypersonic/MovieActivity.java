/*
 * Shows the details screen for one movie: its title and rating, play, trailer and favorite
 * buttons, and a horizontal row of other movies. onCreate looks the movie up in the app database
 * by the number in the intent and checks its favorite record for the active profile. It then wires
 * listener objects that receive this activity and read its public fields. The row holds 50 movies
 * from the movie's category, or 50 from the whole table when that lookup fails, shuffled in both
 * cases.
 */
package live.onlyp.hypersonic;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.FavoriteMovie;
import live.onlyp.hypersonic.db.Movie;
import live.onlyp.qcompdp.R;

import app.tasks.MultiActionClickListener;

public class MovieActivity extends Activity {
    /**
     * Intent extra key holding the movie number that onCreate looks up.
     */
    public static final String movieIdExtra = util.Checks.decode(new byte[]{});

    public Movie movie;
    /**
     * Profile whose favorite record is read; defaults to 1 when no value is stored.
     */
    public int profileId;
    public List movies;
    public boolean isFavorite;
    public String trailerKey;

    public Button playButton;
    public Button playTrailerButton;
    public Button addToFavButton;
    public TextView titleView;
    public TextView overviewView;
    public ImageView backdropView;

    /**
     * One listener instance shared by every item of the related-movies row.
     */
    public final MultiActionClickListener clickListener = new MultiActionClickListener(4, this);
    public String pageName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_movie);

        backdropView = findViewById(R.id.movieBackdrop);
        titleView = findViewById(R.id.movieTitle);
        overviewView = findViewById(R.id.movieOverview);
        playButton = findViewById(R.id.playButton);
        playTrailerButton = findViewById(R.id.playTrailerButton);
        addToFavButton = findViewById(R.id.addToFavButton);
        // Nothing in onCreate makes the trailer button visible again.
        playTrailerButton.setVisibility(View.GONE);

        SharedPreferences prefs = this.getSharedPreferences(util.Checks.decode(new byte[]{}), this.MODE_PRIVATE);
        boolean defLang = prefs.getBoolean(util.Checks.decode(new byte[]{}), false);
        profileId = prefs.getInt(util.Checks.decode(new byte[]{}), 1);

        // A missing or zero extra skips the whole detail block, leaving movie null and the buttons
        // without listeners.
        if (getIntent().getIntExtra(movieIdExtra, 0) != 0) {
            movie = DatabaseClient.getInstance(this).getAppDatabase().movieDao().getOneByNum(getIntent().getIntExtra(movieIdExtra, 0));
            FavoriteMovie fav = movie != null
                    ? DatabaseClient.getInstance(this).getAppDatabase().favoriteMovieDao().getOne(movie.getStreamId(), profileId)
                    : null;
            // Counts as favorite only when the movie exists and its record for this profile is
            // present and flagged; a missing record means not favorite.
            isFavorite = movie != null && fav != null && fav.isFavorite();

            try {
                if (isFavorite) {
                    addToFavButton.setText(R.string.removeFromFavorites);
                } else {
                    addToFavButton.setText(R.string.addToFavorites);
                }
                addToFavButton.setEnabled(true);
            } catch (Exception ignored) {
            }

            try {
                // The rating is shown doubled, so 4.5 displays as 9.0. A null movie throws here,
                // and the caught exception skips both the texts and the info-loader thread.
                titleView.setText(movie.getName());
                ((TextView) findViewById(R.id.featuredMovieVoteAverage)).setText(Float.toString(movie.getRating() * 2));
                Thread thread = new Thread(new MovieInfoLoader(this, 0));
                thread.start();
            } catch (Exception ignored) {
            }

            addToFavButton.setOnClickListener(new MovieActionListener(this, 0));
            playTrailerButton.setOnClickListener(new MovieActionListener(this, 1));
            // The play listener gets the boolean preference and the preference object along with
            // this activity.
            playButton.setOnClickListener(new MovieOptionsClickListener(this, defLang, prefs, 0));

            playButton.setEnabled(true);
            playButton.requestFocus();
        }

        SharedPreferences pref = this.getSharedPreferences(util.Checks.decode(new byte[]{}), this.MODE_PRIVATE);
        boolean isTwoPane = pref.getBoolean(util.Checks.decode(new byte[]{}), false);

        try {
            DatabaseClient db = DatabaseClient.getInstance(this);
            // A null movie makes getCategoryId throw, which drops to the fallback. There the
            // boolean preference read just above chooses between getLasts(50) and getFirsts(50).
            movies = db.getAppDatabase().movieDao().getLasts(50, movie.getCategoryId());
            // shuffle reorders the returned list in place, so the DAO result must be modifiable.
            Collections.shuffle(movies);
        } catch (Exception ignoredEx) {
            if (isTwoPane) {
                movies = DatabaseClient.getInstance(this).getAppDatabase().movieDao().getLasts(50);
            } else {
                movies = DatabaseClient.getInstance(this).getAppDatabase().movieDao().getFirsts(50);
            }
            Collections.shuffle(movies);
        }

        RecyclerView recyclerMovies = findViewById(R.id.moviesList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerMovies.setLayoutManager(layoutManager);
        recyclerMovies.setAdapter(new MovieListAdapter(movies, layoutManager, clickListener, 2));
    }
}
