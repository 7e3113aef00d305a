/*
 * Robolectric tests for the home screen's pieces that can run without its startup: the movie and
 * series rows with their click listeners, profile creation, the user page's version label, and the
 * licence recheck against a stub server. MainActivity is built but never set up, so its fields are
 * filled by hand and its rows are hosted in a plain activity. Clicks are checked through the
 * intents recorded on home's shadow. The recheck is checked through the stub's request log.
 */
package live.onlyp.hypersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import adapters.SeriesListAdapter;
import crypto.AesHelper;
import live.onlyp.hypersonic.db.Movie;
import live.onlyp.hypersonic.db.Series;
import live.onlyp.hypersonic.testing.Host;
import live.onlyp.qcompdp.R;
import stubs.servers.ResellerServer;
import tasks.BackgroundCheckRunnable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Builds an entry with only the fields the rows show; the rating 3.5 given below is displayed
     * by the row as 7.0.
     */
    private static Movie movie(int num, String name, float rating) {
        Movie movie = new Movie();
        movie.setNum(num);
        movie.setName(name);
        movie.setRating(rating);
        return movie;
    }

    /**
     * Series entries share a fixed rating of 4; only num and name are asserted.
     */
    private static Series series(int num, String name) {
        Series series = new Series();
        series.setNum(num);
        series.setName(name);
        series.setRating(4);
        return series;
    }

    /**
     * Hosts an adapter in a horizontal list and forces an exact 1920 by 600 measure and layout
     * pass. RecyclerView creates no view holders until it is laid out, so without this
     * findViewHolderForAdapterPosition would return null.
     */
    private static RecyclerView row(AppCompatActivity host, RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        host.setContentView(list, new FrameLayout.LayoutParams(1920, 1080));
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1920, 600);
        return list;
    }

    @Test
    public void homeRowsBindTheirItemsAndOpenTheChosenOne() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // the home screen itself stays behind its integrity gate: its rows and listeners run here
        MainActivity home = Robolectric.buildActivity(MainActivity.class).get();
        home.movies = Arrays.asList(movie(7, "O Grande Rio", 4.1f), movie(9, "Noite Estrelada", 3.5f));
        RecyclerView movies = row(host, new MovieListAdapter(home.movies, new LinearLayoutManager(host, RecyclerView.HORIZONTAL, false), home.movieItemListener, home.movieSelectListener));
        // Adapter position 1 holds the second movie, num 9, so its click must start MovieActivity
        // with 9 as the movie id extra.
        MovieViewHolder first = (MovieViewHolder) movies.findViewHolderForAdapterPosition(1);
        assertEquals("Noite Estrelada", first.movieName.getText().toString());
        assertEquals("7.0", first.movieGrade.getText().toString());
        assertNotNull(first.recommendationNumber.getDrawable());
        // The click goes through home.movieItemListener, so the started intent is recorded on
        // home's shadow rather than the host's.
        first.realItem.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MovieActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(9, opened.getIntExtra(MovieActivity.movieIdExtra, 0));

        home.series = Arrays.asList(series(3, "Cidade Alta"), series(5, "Mar Aberto"));
        // This list replaces the movie list as the host's content; with these arguments the row
        // keeps its cover view GONE.
        RecyclerView series = row(host, new SeriesListAdapter(home.series, new LinearLayoutManager(host, RecyclerView.HORIZONTAL, false), home.seriesItemListener, 1));
        SeriesViewHolder second = (SeriesViewHolder) series.findViewHolderForAdapterPosition(1);
        assertEquals("Mar Aberto", second.movieName.getText().toString());
        assertEquals(View.GONE, second.seriesCover.getVisibility());
        second.itemView.performClick();
        opened = shadowOf(home).getNextStartedActivity();
        assertEquals(SeriesActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(5, opened.getIntExtra(SeriesActivity.EXTRA_SERIES_NUM, 0));
    }

    @Test
    public void createAProfileNamesItAndPicksItsAvatar() {
        // hosted in the home screen's layout, as MainActivity shows it
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setContentView(R.layout.activity_main);
        ProfileFragment profiles = new ProfileFragment(false);
        // commitNow attaches the fragment synchronously, so rootView exists before the button
        // lookup below.
        host.getSupportFragmentManager().beginTransaction().add(R.id.profileselector_fragmentcontainer, profiles).commitNow();
        profiles.rootView.findViewById(R.id.createProfileButton).performClick();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rename.isShowing());
        ((EditText) rename.findViewById(R.id.newName)).setText("Maria");
        rename.findViewById(R.id.saveProfileNameButton).performClick();
        // Waits up to 2000 ms for saving to close the rename dialog; the avatar dialog it opens
        // then becomes the latest dialog.
        Host.waitFor(() -> !rename.isShowing(), 2000);
        assertEquals("Maria", profiles.extraText);

        AlertDialog avatars = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(avatars.isShowing());
        GridView grid = avatars.findViewById(R.id.dialog_gv);
        assertEquals(12, grid.getAdapter().getCount());
        // Clicking grid position 4 picks the fifth of the 12 avatars and closes the dialog. It
        // stores avatar number 5, one more than the position.
        grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4);
        assertTrue(!avatars.isShowing());
        // the name and the avatar are stored under keys whose prefix and suffix are hidden
        // strings: both land on the same key, and the avatar number wins
        SharedPreferences stored = host.getSharedPreferences("", Context.MODE_PRIVATE);
        assertEquals(5, stored.getInt("2", 0));
        assertNotNull(((android.widget.ImageView) host.findViewById(R.id.profileButton)).getDrawable());
    }

    @Test
    public void userPageShowsTheVersion() {
        UserPage page = Robolectric.buildActivity(UserPage.class).setup().get();
        assertEquals("2.6.0", ((TextView) page.findViewById(R.id.app_version)).getText().toString());
    }

    @Test
    public void aRefusedLicenceRecheckEndsTheHomeScreen() throws Exception {
        ResellerServer reseller = ResellerServer.start();
        // The app reads this property to find its server, so the recheck talks to the local stub.
        System.setProperty("hypersonic.server", reseller.baseUrl());
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).get();
            home.username = "demo";
            // started as MainActivity starts it, on its own thread
            new Thread(new BackgroundCheckRunnable(home, new StringBuilder("secret"), home.getSharedPreferences("", Context.MODE_PRIVATE), new AesHelper(), 1)).start();
            assertTrue(Host.waitFor(() -> reseller.requests().contains("POST /check/live.onlyp.qcompdp"), 5000));
            // The stub refuses the licence, and the runnable answers that by finishing home, which
            // may take up to 5000 ms.
            assertTrue(Host.waitFor(home::isFinishing, 5000));
        } finally {
            // Stopping the stub in finally frees it even when a wait above fails.
            reseller.stop();
        }
    }
}
