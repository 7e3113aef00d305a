/*
 * Robolectric tests of the media player screen, using a fresh database and a stub stream server
 * whose address is stored as the login. One test checks that the screen closes at once on start.
 * The others build the activity without running its startup, set fields by hand, and drive its
 * next-episode lookup, remote-key seeking and progress saving directly.
 */
package live.onlyp.hypersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.testing.Host;
import live.onlyp.hypersonic.testing.Login;
import live.onlyp.hypersonic.testing.TestDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.servers.XtreamServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private XtreamServer xtream;

    @Before
    public void setUp() throws Exception {
        // A fresh database keeps earlier tests' watched rows out.
        TestDatabase.fresh(RuntimeEnvironment.getApplication());
        xtream = XtreamServer.start();
        Login.store(RuntimeEnvironment.getApplication(), xtream.baseUrl(), XtreamServer.USERNAME, XtreamServer.PASSWORD);
    }

    @After
    public void tearDown() {
        xtream.stop();
    }

    @Test
    public void hiddenServerKeyEndsTheScreenAtOnce() {
        // the login stored the panel address under x98fqqwdok; the player reads it under a blank key
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaPlayerActivity.class)
                .putExtra("media_type", "").putExtra("media_title", "Rio Vermelho").putExtra("stream_id", "203")
                .putExtra("container_extension", "mkv").putExtra("playback_position", 90L);
        MediaPlayerActivity activity = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        // The screen finishes before any player or stream URL is made, so both fields stay null.
        assertNull(activity.player);
        assertNull(activity.streamUrl);
    }

    @Test
    public void nextEpisodeLookupFillsSeasonAndEpisode() {
        // Built without setup, so onCreate never runs and only the fields set here take part.
        MediaPlayerActivity activity = Robolectric.buildActivity(MediaPlayerActivity.class).get();
        activity.seriesId = 301;
        activity.episodePosition = 1;
        // run is called on the test thread, so the results below are checked without waiting; the
        // lookup asks the stub for series 301 with the stored credentials.
        new tasks.NextEpisodeTask(new XtreamAPI(xtream.baseUrl(), XtreamServer.USERNAME, XtreamServer.PASSWORD), activity, 0, 5).run();
        assertTrue(activity.isSeriesPlayback);
        assertEquals(2, activity.seasonCount);
        assertEquals(2, activity.episodeCount);
        assertEquals(1, activity.currentSeason.getNumber());
        assertEquals("3012", activity.currentEpisode.getId());
        assertTrue(xtream.requests().contains("/player_api.php?action=get_series_info&username=demo&password=demo123&series_id=301"));
    }

    @Test
    public void seekKeysMoveByTenSecondSteps() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaPlayerActivity.class).putExtra("stream_id", "203");
        MediaPlayerActivity activity = Robolectric.buildActivity(MediaPlayerActivity.class, intent).get();
        activity.activeProfile = 1;
        ExoPlayer player = new ExoPlayer.Builder(activity).build();
        activity.player = player;
        player.setMediaItem(MediaItem.fromUri(xtream.baseUrl() + "movie/demo/demo123/203.mp4"));
        player.prepare();
        // Seeking needs a prepared, seekable item, which may take up to 10000 ms against the stub.
        assertTrue(Host.waitFor(player::isCurrentMediaItemSeekable, 10000));
        player.seekTo(15000);
        Host.waitFor(() -> false, 100);
        // From 15000 ms a left press seeks back 10000 ms to 5000; the release below must not move
        // it again.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        // the key's release does not seek again
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
        Host.waitFor(() -> false, 100);
        assertEquals(5000, player.getCurrentPosition());
        // lastKeyTime is cleared so the right press is judged as if no key came before it; it then
        // moves 10000 ms forward to 15000.
        activity.lastKeyTime = 0;
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        Host.waitFor(() -> false, 100);
        assertEquals(15000, player.getCurrentPosition());
        assertTrue(xtream.requests().contains("/movie/demo/demo123/203.mp4"));

        // the progress task keeps the position, in seconds, as the movie's resume point
        new tasks.PeriodicTask(activity, new android.os.Handler(android.os.Looper.getMainLooper()), 13).run();
        assertEquals(15, DatabaseClient.getInstance(activity).getAppDatabase().watchedMovieDao().getOne(203, 1).getCurrentPosition());
        player.release();
    }
}
