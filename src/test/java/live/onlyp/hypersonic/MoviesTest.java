/*
 * Robolectric tests of the movie screens on a filled local catalogue. They cover the category list
 * with its favourites, watched and new entries, the grid with its sort buttons and lock overlay,
 * the details screen with its favourite toggle and play button, and search. Favourites are
 * inserted straight into the database for profile 1. Results are read back from the fragments'
 * movie lists, the rendered rows, the database and the intents the activity starts.
 */
package live.onlyp.hypersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import live.onlyp.hypersonic.db.AppDatabase;
import live.onlyp.hypersonic.db.FavoriteMovie;
import live.onlyp.hypersonic.db.WatchedMovie;
import live.onlyp.hypersonic.testing.Catalogue;
import live.onlyp.hypersonic.testing.Host;
import live.onlyp.qcompdp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class MoviesTest {
    private AppDatabase db;

    @Before
    public void setUp() throws Exception {
        // Every test starts from the same filled catalogue.
        db = Catalogue.fill(RuntimeEnvironment.getApplication());
    }

    /**
     * Inserts a favourite for profile 1 directly, without the UI, so the grid has known content.
     */
    private void favorite(int streamId) {
        FavoriteMovie favorite = new FavoriteMovie();
        favorite.setStreamId(streamId);
        favorite.setFavorite(true);
        favorite.setProfile(1);
        db.favoriteMovieDao().insert(favorite);
    }

    @Test
    public void categoriesListThePseudoCategoriesAndOpenAGrid() {
        // Favourites for streams 203 and 201 give the grid Rio Vermelho and O Grande Rio.
        favorite(203);
        favorite(201);
        MovieCategoriesActivity activity = Robolectric.buildActivity(MovieCategoriesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.movie_list);
        // Three fixed entries come before the catalogue's two categories.
        assertEquals(Catalogue.list("Favoritos", "Assistidos", "Novidades", "Ação", "Drama"), Host.rowTexts(list, R.id.categoryName));

        // choosing "Drama": its three arguments share one hidden key, so the grid shows the
        // profile's favourites, without a title
        list.getChildAt(4).performClick();
        // The category click swaps the fragment in the detail container, so the test pauses 100 ms
        // before looking it up.
        Host.waitFor(() -> false, 100);
        MovieCategoryFragment grid = (MovieCategoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.movie_detail_container);
        assertEquals(Catalogue.list("Rio Vermelho", "O Grande Rio"), Catalogue.names(grid.movies));
        // A to Z puts O Grande Rio first because O sorts before R; Z to A reverses that order.
        grid.getView().findViewById(R.id.btnAZ).performClick();
        assertEquals(Catalogue.list("O Grande Rio", "Rio Vermelho"), Catalogue.names(grid.movies));
        grid.getView().findViewById(R.id.btnZA).performClick();
        assertEquals(Catalogue.list("Rio Vermelho", "O Grande Rio"), Catalogue.names(grid.movies));
        // "newest" shows the newest first, and turns to the oldest first when pressed again
        grid.getView().findViewById(R.id.btnNewest).performClick();
        assertEquals(Catalogue.list("Rio Vermelho", "O Grande Rio"), Catalogue.names(grid.movies));
        grid.getView().findViewById(R.id.btnNewest).performClick();
        assertEquals(Catalogue.list("O Grande Rio", "Rio Vermelho"), Catalogue.names(grid.movies));

        // a grid item opens its movie
        RecyclerView movies = grid.getView().findViewById(R.id.moviesList);
        Host.waitFor(() -> movies.getChildCount() == 2, 1000);
        // After the last sort, child 1 is Rio Vermelho, and the started intent carries its movie
        // id, 3.
        movies.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra(MovieActivity.movieIdExtra, 0));

        // a holder that showed a movie's cover shows the placeholder for a movie without one
        MovieViewHolder holder = (MovieViewHolder) movies.getAdapter().createViewHolder(movies, 0);
        // The holder first shows a colour drawable, so the bind must replace it rather than leave
        // the old cover in place.
        holder.movieCover.setImageDrawable(new android.graphics.drawable.ColorDrawable(0xFF336699));
        movies.getAdapter().bindViewHolder(holder, 0);
        assertEquals(R.drawable.cover_placeholder, shadowOf(holder.movieCover.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void hiddenCatalogueLeavesNoveltiesOut() {
        // commit writes the flag synchronously, so the activity built next already sees
        // moviesCatalogDisabled.
        RuntimeEnvironment.getApplication().getSharedPreferences("IPTVHypersonicData", Context.MODE_PRIVATE).edit().putBoolean("moviesCatalogDisabled", true).commit();
        MovieCategoriesActivity activity = Robolectric.buildActivity(MovieCategoriesActivity.class).setup().get();
        // With the flag set, only Novidades drops out; the favourites, watched and server
        // categories stay.
        assertEquals(Catalogue.list("Favoritos", "Assistidos", "Ação", "Drama"), Host.rowTexts(activity.findViewById(R.id.movie_list), R.id.categoryName));
    }

    @Test
    public void lockedGridAsksTheLockPassword() {
        MovieCategoriesActivity activity = Robolectric.buildActivity(MovieCategoriesActivity.class).setup().get();
        MovieCategoryFragment grid = (MovieCategoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.movie_detail_container);
        View overlay = grid.getView().findViewById(R.id.lockedOverlay);
        // Forcing the overlay visible lets the unlock flow be tested on its own.
        overlay.setVisibility(View.VISIBLE);
        // A wrong password comes first, then the correct one, through the same button and dialog
        // each time.
        for (String password : new String[]{"1234", "0000"}) {
            grid.getView().findViewById(R.id.unlockCategoryButton).performClick();
            // This dialog is the framework android.app.AlertDialog, not the AppCompat one cast
            // elsewhere, so casting it to the AppCompat class would throw.
            android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.unlockPassword)).setText(password);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Host.waitFor(() -> false, 50);
            assertEquals(password.equals("0000") ? View.GONE : View.VISIBLE, overlay.getVisibility());
        }
    }

    @Test
    public void detailsShowTheMovieAndToggleItsFavourite() {
        // Movie id 2 is Noite Estrelada, stream 202, and its rating is shown as 7.0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieActivity.class).putExtra(MovieActivity.movieIdExtra, 2);
        MovieActivity activity = Robolectric.buildActivity(MovieActivity.class, intent).setup().get();
        assertEquals("Noite Estrelada", ((TextView) activity.findViewById(R.id.movieTitle)).getText().toString());
        assertEquals("7.0", ((TextView) activity.findViewById(R.id.featuredMovieVoteAverage)).getText().toString());
        assertEquals(2, activity.movies.size());
        Button favourite = activity.findViewById(R.id.addToFavButton);
        assertEquals("Adicionar aos favoritos", favourite.getText().toString());
        favourite.performClick();
        assertEquals("Remover dos favoritos", favourite.getText().toString());
        // The toggle writes a favourite for stream 202 under profile 1 only, so profile 2's joined
        // list stays empty.
        assertTrue(db.favoriteMovieDao().getOne(202, 1).isFavorite());
        assertTrue(db.favoriteMovieDao().getAllWithData(2).isEmpty());
        favourite.performClick();
        // The second click deletes the row rather than storing false.
        assertNull(db.favoriteMovieDao().getOne(202, 1));
        // TMDB's base URL is hidden: no trailer is ever found
        Host.waitFor(() -> false, 300);
        // The trailer lookup runs in the background, so the button's state is read after a 300 ms
        // pause.
        assertEquals(View.GONE, activity.findViewById(R.id.playTrailerButton).getVisibility());
    }

    @Test
    public void playResumesFromTheWatchedPosition() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieActivity.class).putExtra(MovieActivity.movieIdExtra, 3);
        MovieActivity activity = Robolectric.buildActivity(MovieActivity.class, intent).setup().get();
        // Movie 3 is Rio Vermelho, stream 203 in mkv. A first play passes no playback_position
        // extra and creates the movie's watched row.
        activity.findViewById(R.id.playButton).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Rio Vermelho", play.getStringExtra("media_title"));
        assertEquals("203", play.getStringExtra("stream_id"));
        assertEquals("mkv", play.getStringExtra("container_extension"));
        assertFalse(play.hasExtra("playback_position"));
        WatchedMovie watched = db.watchedMovieDao().getOne(203, 1);
        assertTrue(watched.isWatched());

        // With a saved position of 90, play asks whether to resume, and the positive button passes
        // 90 as a long extra.
        watched.setCurrentPosition(90);
        db.watchedMovieDao().update(watched);
        activity.findViewById(R.id.playButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // While the dialog is showing, play waits for an answer before starting the player
        // activity.
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> false, 50);
        play = shadowOf(activity).getNextStartedActivity();
        assertEquals(90, play.getLongExtra("playback_position", 0));
    }

    @Test
    public void searchFindsMoviesByPartOfTheName() {
        MovieCategoriesActivity activity = Robolectric.buildActivity(MovieCategoriesActivity.class).setup().get();
        activity.findViewById(R.id.search_side_button).performClick();
        Host.waitFor(() -> false, 100);
        SearchFragment search = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.movie_detail_container);
        search.searchEdit.setText("Rio");
        search.rootView.findViewById(R.id.button_search).performClick();
        // Rio matches both movies by substring, while Delta matches none and leaves movieList
        // empty rather than null.
        assertEquals(Catalogue.list("Rio Vermelho", "O Grande Rio"), Catalogue.names(search.movieList));
        search.searchEdit.setText("Delta");
        search.rootView.findViewById(R.id.button_search).performClick();
        assertTrue(search.movieList.isEmpty());
    }
}
