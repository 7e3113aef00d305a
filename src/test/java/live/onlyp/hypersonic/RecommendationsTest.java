/*
 * Drives the recommendations home screen and its featured sub-page under Robolectric, in a
 * landscape TV-sized configuration, against a local reseller stub server. Each test fills the
 * catalogue, builds the activity and waits for its asynchronous loads to set the list fields. It
 * then clicks banners, rows and navigation buttons and reads the intent each click started from
 * the activity's shadow. Intents are popped one at a time, so every click is checked before the
 * next one.
 */
package live.onlyp.hypersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import live.onlyp.hypersonic.testing.Catalogue;
import live.onlyp.hypersonic.testing.Host;
import live.onlyp.qcompdp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.servers.ResellerServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class RecommendationsTest {
    /**
     * Started fresh in each setUp and stopped in tearDown, so each test's request log holds only
     * its own requests.
     */
    private ResellerServer reseller;

    @Before
    public void setUp() throws Exception {
        Catalogue.fill(RuntimeEnvironment.getApplication());
        reseller = ResellerServer.start();
        // Set before any test builds an activity, so the screens' requests reach this stub's port.
        System.setProperty("hypersonic.server", reseller.baseUrl());
    }

    @After
    public void tearDown() {
        reseller.stop();
    }

    /**
     * Pops the next started intent and returns only its short class name, or null when nothing was
     * started. The application package (live.onlyp.qcompdp) is not a prefix of the activities'
     * Java package, so the short name stays the fully qualified class name, which is what the
     * assertions compare.
     */
    private static String started(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    @Test
    public void pageShowsBannersAndTheRecommendedRowAndItsButtonsOpenScreens() {
        RecommendationsActivity activity = Robolectric.buildActivity(RecommendationsActivity.class).setup().get();
        // Waits up to 8 seconds for the background load to set recentMovies; the fields asserted
        // below are read only after that.
        assertTrue(Host.waitFor(() -> activity.recentMovies != null, 8000));
        assertEquals("m.1", activity.recommended1);
        // the recommended category's movies, first ones first
        assertEquals(Catalogue.list("O Grande Rio", "Noite Estrelada"), Catalogue.names(activity.recentMovies));
        // the four banners are loaded from the server's answer
        assertTrue(Host.waitFor(() -> reseller.requests().contains("GET /images/banner4.png"), 5000));
        assertEquals(View.GONE, activity.bannerFeaturedSmallImg.getVisibility());

        // Banner 1 leads to a movie and banner 2 to a series, each carrying its id as an int
        // extra. The default of 0 makes a missing extra fail the equality checks.
        activity.banner1.performClick();
        Intent movie = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, movie.getIntExtra(MovieActivity.movieIdExtra, 0));
        activity.banner2.performClick();
        Intent series = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeriesActivity.class.getName(), series.getComponent().getClassName());
        assertEquals(2, series.getIntExtra(SeriesActivity.EXTRA_SERIES_NUM, 0));
        // The row has children only after layout, so the test waits up to a second for both items.
        // The view holder is stored as each item view's tag, which is how realItem, the click
        // target, is reached.
        RecyclerView row = activity.findViewById(R.id.moviesList);
        Host.waitFor(() -> row.getChildCount() == 2, 1000);
        ((MovieViewHolder) row.getChildAt(1).getTag()).realItem.performClick();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra(MovieActivity.movieIdExtra, 0));

        // Each navigation button starts exactly one activity, and started() consumes it, so the
        // next click's intent is read on its own.
        activity.channelsButton.performClick();
        assertEquals("live.onlyp.hypersonic.LivePlayerActivity", started(activity));
        activity.moviesButton.performClick();
        assertEquals("live.onlyp.hypersonic.MovieCategoriesActivity", started(activity));
        activity.seriesButton.performClick();
        assertEquals("live.onlyp.hypersonic.SeriesCategoriesActivity", started(activity));
        activity.featuredButton.performClick();
        assertEquals("live.onlyp.hypersonic.SubRecommendationsActivity", started(activity));
        // The profile button goes back to MainActivity with the open_profile_selector flag set,
        // rather than opening a profile screen itself.
        activity.profileButton.performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getBooleanExtra("open_profile_selector", false));
    }

    @Test
    public void featuredPageListsItsTwoCategories() {
        SubRecommendationsActivity activity = Robolectric.buildActivity(SubRecommendationsActivity.class).setup().get();
        // Only recommendedSeries is waited on; the movie list is asserted at the same point, so
        // both must be filled by then.
        assertTrue(Host.waitFor(() -> activity.recommendedSeries != null, 8000));
        assertEquals(Catalogue.list("Rio Vermelho", "A Última Estação"), Catalogue.names(activity.recommendedMovies));
        assertEquals(Catalogue.list("Cidade Baixa", "Cidade Alta"), Catalogue.names(activity.recommendedSeries));
        RecyclerView series = activity.findViewById(R.id.seriesList);
        Host.waitFor(() -> series.getChildCount() == 2, 1000);
        ((SeriesViewHolder) series.getChildAt(0).getTag()).realItem.performClick();
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra(SeriesActivity.EXTRA_SERIES_NUM, 0));
        activity.channelsButton.performClick();
        assertEquals("live.onlyp.hypersonic.LivePlayerActivity", started(activity));
        assertNotNull(activity);
    }
}
