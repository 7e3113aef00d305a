/*
 * Exercises the series screens under Robolectric against a local Xtream stub server. It covers the
 * category list with its pseudo-categories; the category grid's sorting, lock overlay and search;
 * the details screen's seasons, episodes and favourite toggle; episode playback with resume; and
 * the trailer player. setUp fills the catalogue, keeps the returned database and stores login
 * credentials for the stub, so screens that fetch series info reach it. Rows a test inserts are
 * read by the screens, so inserts must happen before the activity is built.
 */
package live.onlyp.hypersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import live.onlyp.hypersonic.db.FavoriteSeries;
import live.onlyp.hypersonic.db.WatchedSeriesEpisode;
import live.onlyp.hypersonic.testing.Catalogue;
import live.onlyp.hypersonic.testing.Host;
import live.onlyp.hypersonic.testing.Login;
import live.onlyp.qcompdp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.servers.XtreamServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SeriesTest {
    /**
     * The same database the screens read. It is used to seed rows before an activity exists and to
     * verify what clicks wrote.
     */
    private AppDatabase db;
    private XtreamServer xtream;

    @Before
    public void setUp() throws Exception {
        db = Catalogue.fill(RuntimeEnvironment.getApplication());
        xtream = XtreamServer.start();
        Login.store(RuntimeEnvironment.getApplication(), xtream.baseUrl(), XtreamServer.USERNAME, XtreamServer.PASSWORD);
    }

    @After
    public void tearDown() {
        xtream.stop();
    }

    /**
     * Builds SeriesActivity for a series number passed as EXTRA_SERIES_NUM. It blocks for up to 8
     * seconds until the episode list has a child, meaning the series info has arrived and been
     * laid out, so callers can read rows right away.
     */
    private SeriesActivity open(int num) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeriesActivity.class).putExtra(SeriesActivity.EXTRA_SERIES_NUM, num);
        SeriesActivity activity = Robolectric.buildActivity(SeriesActivity.class, intent).setup().get();
        RecyclerView episodes = activity.findViewById(R.id.episodesRecyclerView);
        assertTrue(Host.waitFor(() -> episodes.getChildCount() > 0, 8000));
        return activity;
    }

    @Test
    public void categoriesListThePseudoCategoriesAndTheGridSorts() {
        // Two favourites for profile 1, series 303 and then 302, are made by reusing one entity
        // and changing only its id between inserts.
        FavoriteSeries favorite = new FavoriteSeries();
        favorite.setSeriesId(303);
        favorite.setFavorite(true);
        favorite.setProfile(1);
        db.favoriteSeriesDao().insert(favorite);
        favorite.setSeriesId(302);
        db.favoriteSeriesDao().insert(favorite);
        SeriesCategoriesActivity activity = Robolectric.buildActivity(SeriesCategoriesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.movie_list);
        // The three pseudo-categories come first, followed by the real categories from the
        // catalogue.
        assertEquals(Catalogue.list("Favoritos", "Continue assistindo", "Novidades", "Dramas", "Aventura"), Host.rowTexts(list, R.id.categoryName));
        // as with movies, a category's three arguments share one hidden key: the favourites open
        list.getChildAt(3).performClick();
        // A condition that never holds turns waitFor into a fixed 100 ms pause for the fragment to
        // be placed and loaded; the result is ignored.
        Host.waitFor(() -> false, 100);
        MovieCategoryFragment2 grid = (MovieCategoryFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.movie_detail_container);
        // The grid starts in the order Cidade Baixa, Mar Aberto. A-Z keeps that order and Z-A
        // reverses it, so each sort is checked against a known starting order.
        assertEquals(Catalogue.list("Cidade Baixa", "Mar Aberto"), Catalogue.names(grid.movieList));
        grid.getView().findViewById(R.id.btnAZ).performClick();
        assertEquals(Catalogue.list("Cidade Baixa", "Mar Aberto"), Catalogue.names(grid.movieList));
        grid.getView().findViewById(R.id.btnZA).performClick();
        assertEquals(Catalogue.list("Mar Aberto", "Cidade Baixa"), Catalogue.names(grid.movieList));

        // the lock: wrong password, then the right one
        View overlay = grid.getView().findViewById(R.id.lockedOverlay);
        // The overlay is shown by hand instead of by locking a category, so only the unlock
        // dialog's password check is tested. With 9999 the overlay stays visible; with 0000 it is
        // hidden.
        overlay.setVisibility(View.VISIBLE);
        for (String password : new String[]{"9999", "0000"}) {
            grid.getView().findViewById(R.id.unlockCategoryButton).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.unlockPassword)).setText(password);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Host.waitFor(() -> false, 50);
            assertEquals(password.equals("0000") ? View.GONE : View.VISIBLE, overlay.getVisibility());
        }

        // search by part of the name
        activity.findViewById(R.id.search_side_button).performClick();
        Host.waitFor(() -> false, 100);
        // The search fragment takes the grid's place in the same container. The lowercase query
        // cidade matches both titles that begin with Cidade, so matching ignores case.
        SearchFragment search = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.movie_detail_container);
        search.searchEdit.setText("cidade");
        search.rootView.findViewById(R.id.button_search).performClick();
        assertEquals(Catalogue.list("Cidade Baixa", "Cidade Alta"), Catalogue.names(search.seriesList));
    }

    @Test
    public void detailsShowSeasonsEpisodesAndTheFavourite() {
        // Series number 1 is stored under series id 301, which is why the watched-season and
        // favourite rows below are looked up by 301 and profile 1.
        SeriesActivity activity = open(1);
        assertEquals("Cidade Alta", ((TextView) activity.findViewById(R.id.seriesTitle)).getText().toString());
        RecyclerView seasons = activity.findViewById(R.id.seasonsListRecyclerView);
        assertEquals(2, seasons.getAdapter().getItemCount());
        assertEquals(Catalogue.list("Cidade Alta - S01E01", "Cidade Alta - S01E02"), Host.rowTexts(activity.findViewById(R.id.episodesRecyclerView), R.id.episodeName));
        // another season
        seasons.getChildAt(1).findViewById(R.id.seasonTitle).performClick();
        assertEquals(Catalogue.list("Cidade Alta - S02E01"), Host.rowTexts(activity.findViewById(R.id.episodesRecyclerView), R.id.episodeName));
        // Choosing the second season stores its index, 1, as the selected season in the
        // watched-series row.
        assertEquals(1, db.watchedSeriesDao().getOne(301, 1).getSelectedSeason());
        // related series of the same category
        assertEquals(2, activity.recentSeries.size());

        // The button toggles. The first click stores the favourite and relabels the button; the
        // second click clears the flag on the same row.
        Button favourite = activity.findViewById(R.id.addToFavButton);
        favourite.performClick();
        assertTrue(db.favoriteSeriesDao().getOne(301, 1).isFavorite());
        assertEquals("Remover dos favoritos", favourite.getText().toString());
        favourite.performClick();
        assertFalse(db.favoriteSeriesDao().getOne(301, 1).isFavorite());

        // a number that no stored series has opens an empty screen
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), SeriesActivity.class).putExtra(SeriesActivity.EXTRA_SERIES_NUM, 999);
        SeriesActivity empty = Robolectric.buildActivity(SeriesActivity.class, unknown).setup().get();
        // The unknown number leaves series null, and the screen still finishes setup without
        // throwing.
        assertNull(empty.series);
        assertEquals("", ((TextView) empty.findViewById(R.id.seriesTitle)).getText().toString());
    }

    @Test
    public void episodesPlayAndResumeWhereTheyStopped() {
        // Episode 3011 is seeded as watched at position 120 for profile 1 before the screen opens,
        // so the screen picks it as the continue-watching target.
        WatchedSeriesEpisode watched = new WatchedSeriesEpisode();
        watched.setEpisodeId(3011);
        watched.setSeriesId(301);
        watched.setProfile(1);
        watched.setWatched(true);
        watched.setCurrentPosition(120);
        db.watchedSeriesEpisodeDao().insert(watched);
        SeriesActivity activity = open(1);
        // continue watching points at the last watched episode
        assertEquals(View.VISIBLE, activity.continueWatchingButton.getVisibility());
        assertEquals("3011", activity.selectedEpisode.getId());

        RecyclerView episodes = activity.findViewById(R.id.episodesRecyclerView);
        // a row that showed the watched episode loses its played marker for the unwatched one
        EpisodeViewHolder row = (EpisodeViewHolder) episodes.getAdapter().createViewHolder(episodes, 1);
        episodes.getAdapter().bindViewHolder(row, 0);
        assertNotNull(row.coverView.getForeground());
        episodes.getAdapter().bindViewHolder(row, 1);
        assertNull(row.coverView.getForeground());
        // An unwatched episode plays at once. The intent carries its stream id, title, series id
        // and zero-based position 1, and episode 3012 is recorded as watched.
        episodes.getChildAt(1).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("3012", play.getStringExtra("stream_id"));
        assertEquals("Cidade Alta - S01E02", play.getStringExtra("media_title"));
        assertEquals(301, play.getIntExtra("series_id", 0));
        assertEquals(1, play.getIntExtra("episode_position", -1));
        assertTrue(db.watchedSeriesEpisodeDao().getOne(3012, 1).isWatched());

        // The watched episode first asks with a dialog. Its positive button resumes at the stored
        // 120, which is passed as a long playback_position.
        episodes.getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> false, 50);
        play = shadowOf(activity).getNextStartedActivity();
        assertEquals("3011", play.getStringExtra("stream_id"));
        assertEquals(120, play.getLongExtra("playback_position", 0));
    }

    @Test
    public void trailerPlayerOpensWithItsKeyOrCloses() {
        // With a key the trailer player stays open; built without any extras, it finishes itself
        // during setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouTubePlayerActivity.class).putExtra(YouTubePlayerActivity.EXTRA_KEY, "trailer301");
        YouTubePlayerActivity trailer = Robolectric.buildActivity(YouTubePlayerActivity.class, intent).setup().get();
        assertFalse(trailer.isFinishing());
        YouTubePlayerActivity none = Robolectric.buildActivity(YouTubePlayerActivity.class).setup().get();
        assertTrue(none.isFinishing());
    }
}
