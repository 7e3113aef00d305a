/*
 * Covers the start-up path. It checks the loading screen's handshake with the reseller stub, the
 * login form's round trip, and the import that fills the database from the Xtream stub before
 * handing over to MainActivity. Both stubs run per test, and the reseller address is published
 * through hypersonic.server before any activity is built. These tests run in the default
 * configuration, not the landscape TV one the other screen tests use.
 */
package live.onlyp.hypersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import live.onlyp.hypersonic.db.AppDatabase;
import live.onlyp.hypersonic.db.Channel;
import live.onlyp.hypersonic.testing.Host;
import live.onlyp.hypersonic.testing.TestDatabase;
import live.onlyp.qcompdp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.servers.ResellerServer;
import stubs.servers.XtreamServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private ResellerServer reseller;
    private XtreamServer xtream;

    @Before
    public void setUp() throws Exception {
        reseller = ResellerServer.start();
        xtream = XtreamServer.start();
        System.setProperty("hypersonic.server", reseller.baseUrl());
    }

    @After
    public void tearDown() {
        reseller.stop();
        xtream.stop();
    }

    @Test
    public void refusedHandshakeShowsTheRefusalAndTheRetryButton() {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // In this setup the handshake is refused, so the screen ends with the retry button shown,
        // the refusal text set and the loading view gone. The first logged request is the
        // handshake POST, with the app package in its path.
        assertTrue(Host.waitFor(() -> activity.retryButton.getVisibility() == View.VISIBLE, 8000));
        assertEquals("Este servidor não está autorizado a utilizar o app.", activity.statusText.getText().toString());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals("POST /handshake/live.onlyp.qcompdp", reseller.requests().get(0));
        // retry starts the loading screen again
        activity.retryButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());
        // Retry starts a new LoadingActivity and finishes this one, so the new instance repeats
        // the handshake.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedLoginShowsTheFormAgain() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.loginUsername)).setText(XtreamServer.USERNAME);
        ((EditText) activity.findViewById(R.id.loginPassword)).setText(XtreamServer.PASSWORD);
        // The click hides the form at once; it reappears when the refused reply comes back, up to
        // 8 seconds later.
        activity.buttonView.performClick();
        assertEquals(View.GONE, activity.formView.getVisibility());
        assertTrue(Host.waitFor(() -> activity.formView.getVisibility() == View.VISIBLE, 8000));
        assertEquals("", activity.statusView.getText().toString());
        assertEquals(View.VISIBLE, activity.buttonView.getVisibility());
        assertTrue(reseller.requests().contains("POST /login/live.onlyp.qcompdp"));
        // nothing was stored for the other screens
        assertFalse(activity.prefs.contains("username"));
    }

    @Test
    public void importFillsTheCatalogueAndOpensTheProfileSelector() throws Exception {
        // A fresh database, so the counts below reflect only this import.
        AppDatabase db = TestDatabase.fresh(RuntimeEnvironment.getApplication());
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // as the login leaves it: the credentials and the panel address, confirmed
        activity.username = XtreamServer.USERNAME;
        activity.password = XtreamServer.PASSWORD;
        activity.completeLogin(xtream.baseUrl(), activity.getPackageName());
        activity.continueLoading();
        // Starting MainActivity marks the end of the import; waiting for it is given up to 20
        // seconds.
        assertTrue(Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 20000));

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("open_profile_selector", false));

        List<Channel> channels = db.channelDao().getAll();
        // Four channels, two of them in category 11, four movies and five EPG programmes come from
        // the stub's replies.
        assertEquals(4, channels.size());
        assertEquals(11, channels.get(1).getCategoryId());
        assertEquals(2, db.channelDao().countFromCategory(11));
        assertEquals(4, db.movieDao().getFirsts(10).size());
        assertEquals("Rio Vermelho", db.movieDao().getOneByNum(3).getName());
        assertEquals(5, db.epgProgramDao().getAll().size());
        // hidden values: the EPG times (every programme starts and stops at import time, so no
        // channel gets a current programme), the series list URL and the category replies
        assertEquals(null, channels.get(0).getCurrentProgramTitle());
        assertTrue(db.seriesDao().getAll().isEmpty());
        assertTrue(xtream.requests().contains("/demodemo123"));
        assertTrue(reseller.requests().contains("POST /categories/channels/live.onlyp.qcompdp"));
        assertTrue(db.channelCategoryDao().getAll().isEmpty());
    }
}
