/*
 * Calls XtreamAPI directly against a local Xtream stub, with no activity involved. It checks how
 * JSON replies map onto the API model classes, how EPG dates are parsed, and what each method
 * returns after a refused login or when the server cannot be reached. It also checks that a
 * cancelled Retrofit call ends in onFailure. The error test stops and restarts the stub partway
 * through and replaces both fields, so tearDown always stops the current instance.
 */
package live.onlyp.hypersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import live.onlyp.hypersonic.apiservices.ChannelAPI;
import live.onlyp.hypersonic.apiservices.EpgAPIEntry;
import live.onlyp.hypersonic.apiservices.MovieAPI;
import live.onlyp.hypersonic.apiservices.SeriesEpisodeAPI;
import live.onlyp.hypersonic.apiservices.SeriesResponseAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.servers.XtreamServer;

@RunWith(RobolectricTestRunner.class)
public class XtreamAPITest {
    private XtreamServer server;
    private XtreamAPI api;

    @Before
    public void setUp() throws Exception {
        server = XtreamServer.start();
        // The client is bound to a base URL and credentials when it is built, so a different
        // server needs a new client.
        api = new XtreamAPI(server.baseUrl(), XtreamServer.USERNAME, XtreamServer.PASSWORD);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void readsChannelsMoviesAndSeriesInfo() {
        List<ChannelAPI> channels = api.getChannels();
        assertEquals(4, channels.size());
        assertEquals("Esporte Total", channels.get(1).getName());
        // Category ids arrive as strings while stream ids are ints, so the two are compared as
        // different types.
        assertEquals("11", channels.get(1).getCategory_id());
        assertEquals(102, channels.get(1).getStream_id());

        List<MovieAPI> movies = api.getMovies();
        assertEquals(4, movies.size());
        assertEquals("mkv", movies.get(2).getContainer_extension());
        // The five-based rating is a float, compared within 0.001.
        assertEquals(2.8f, movies.get(2).getRating_5based(), 0.001);

        SeriesResponseAPI info = api.getSeriesInfo(301);
        assertEquals(2, info.getSeasons().size());
        // Seasons are keyed by their number as a string. Index 1 of season "1" is its second
        // episode: id 3012, episode_num 2.
        SeriesEpisodeAPI episode = info.getSeasons().get("1").get(1);
        assertEquals("3012", episode.getId());
        assertEquals(2, episode.getEpisode_num());
        // The logged path shows the query getSeriesInfo sends: action, username, password, then
        // series_id.
        assertTrue(server.requests().contains("/player_api.php?action=get_series_info&username=demo&password=demo123&series_id=301"));
    }

    @Test
    public void readsTheEpgButItsTimesFallBackToNow() {
        List<EpgAPIEntry> programmes = api.getEpg().getProgramme();
        assertEquals(5, programmes.size());
        assertEquals("news.br", programmes.get(1).getChannelId());
        assertEquals("Jornal da Tarde", programmes.get(1).getTitle());
        assertEquals("20261215120000 +0000", programmes.get(1).getStart());
        // the date pattern is a hidden string: no time parses, each reads as the current time
        long now = System.currentTimeMillis();
        // A minute of slack covers the time between the parse and this clock read.
        assertTrue(Math.abs(programmes.get(1).getStartAsDate().getTime() - now) < 60000);
    }

    @Test
    public void errorsGiveEmptyListsExceptForTheSeriesList() throws Exception {
        // a refused login answers with an error status: no body
        XtreamAPI wrong = new XtreamAPI(server.baseUrl(), "demo", "wrong");
        // A refused login gives null, while an unreachable server below gives empty results.
        assertNull(wrong.getChannels());
        // a server that cannot be reached gives empty objects
        String base = server.baseUrl();
        // The base URL is kept before stopping, so the next client points at a port with nothing
        // listening.
        server.stop();
        XtreamAPI gone = new XtreamAPI(base, XtreamServer.USERNAME, XtreamServer.PASSWORD);
        assertTrue(gone.getMovies().isEmpty());
        assertNull(gone.getSeriesInfo(301).getSeasons());
        assertNotNull(gone.getEpg().getProgramme());
        // A new stub serves the rest of the test, and both fields are replaced so tearDown stops
        // this instance.
        server = XtreamServer.start();
        api = new XtreamAPI(server.baseUrl(), XtreamServer.USERNAME, XtreamServer.PASSWORD);
        // the series list URL lost its query pieces (hidden strings): it asks {base}{user}{password}
        try {
            // getSeries throws a RuntimeException here instead of returning an empty list.
            api.getSeries();
            fail("the series list cannot be read");
        } catch (RuntimeException expected) {
        }
        assertTrue(server.requests().contains("/demodemo123"));
    }

    @Test
    public void aCancelledCallIsNotRetried() {
        // The Retrofit service is reached through the client's field, so the call can be cancelled
        // before it completes.
        retrofit2.Call<List<ChannelAPI>> call = api.xtreamServiceJson.getChannels(XtreamServer.USERNAME, XtreamServer.PASSWORD);
        // A thread-safe list, because Retrofit callbacks may arrive on another thread.
        List<String> results = new java.util.concurrent.CopyOnWriteArrayList<>();
        call.enqueue(new retrofit2.Callback<List<ChannelAPI>>() {
            @Override
            public void onResponse(retrofit2.Call<List<ChannelAPI>> c, retrofit2.Response<List<ChannelAPI>> response) {
                results.add("response");
            }

            @Override
            public void onFailure(retrofit2.Call<List<ChannelAPI>> c, Throwable e) {
                results.add("failure");
            }
        });
        // Cancelled right after enqueue. Retrofit reports the cancelled call through onFailure,
        // and the 1.5 second pause gives any late response time to be recorded before the list is
        // compared.
        call.cancel();
        live.onlyp.hypersonic.testing.Host.waitFor(() -> false, 1500);
        assertEquals(List.of("failure"), results);
    }
}
