/*
 * Checks the app database's catalogue, EPG, per-profile and lock tables by writing rows through
 * each DAO and reading them back through the queries the screens use. setUp reopens the database
 * through TestDatabase.fresh before each test, so no rows carry over between tests. The row
 * builders derive every id and time from num, which lets each expected list be worked out by hand.
 * names maps result rows to their names so that a whole result list can be compared, in order, in
 * one assertion.
 */
package live.onlyp.hypersonic.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import live.onlyp.hypersonic.testing.TestDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CatalogueDatabaseTest {
    /**
     * Reassigned before every test; the previous test's instance is closed by TestDatabase.fresh,
     * not here.
     */
    private AppDatabase db;

    @Before
    public void setUp() throws Exception {
        db = TestDatabase.fresh(RuntimeEnvironment.getApplication());
    }

    /**
     * Stream id is 200 + num and added is a fixed base plus num milliseconds, so num 3 gives
     * stream 203 and added 1733000000003; added therefore rises in the same order as num.
     */
    private static Movie movie(int num, String name, int category) {
        Movie movie = new Movie();
        movie.setNum(num);
        movie.setName(name);
        movie.setStreamId(200 + num);
        movie.setCategoryId(category);
        movie.setRating(3.5f);
        movie.setAdded(new Date(1733000000000L + num));
        movie.setContainerExtension("mp4");
        return movie;
    }

    /**
     * Series id is 300 + num, but every series gets the same lastModified, so ordering by that
     * column alone would leave all series tied.
     */
    private static Series series(int num, String name, int category) {
        Series series = new Series();
        series.setNum(num);
        series.setName(name);
        series.setSeriesId(300 + num);
        series.setCategoryId(category);
        series.setLastModified(new Date(1733000000000L));
        return series;
    }

    /**
     * Stream id is 100 + num and the EPG id is epg followed by num, so num 2 gives 102 and epg2.
     */
    private static Channel channel(int num, String name, int category) {
        Channel channel = new Channel();
        channel.setNum(num);
        channel.setName(name);
        channel.setStreamId(100 + num);
        channel.setCategoryId(category);
        channel.setEpgId("epg" + num);
        return channel;
    }

    private static List<String> names(List<?> rows) {
        List<String> names = new ArrayList<>();
        for (Object row : rows) {
            // Any row that is neither a Movie nor a Series is cast to Channel, so a list of
            // categories or other types throws ClassCastException.
            names.add(row instanceof Movie ? ((Movie) row).getName() : row instanceof Series ? ((Series) row).getName() : ((Channel) row).getName());
        }
        return names;
    }

    @Test
    public void moviesAreReadBackByOrderLimitCategoryAndSearch() {
        // The same four movies are written twice; had the second write appended rows,
        // search("Beta") below would return four rows instead of two.
        db.movieDao().updateAll(Arrays.asList(movie(1, "Beta", 20), movie(2, "alfa", 20), movie(3, "Gama", 21), movie(4, "Rio Beta", 21)));
        // updateAll replaces the whole table
        db.movieDao().updateAll(Arrays.asList(movie(1, "Beta", 20), movie(2, "alfa", 20), movie(3, "Gama", 21), movie(4, "Rio Beta", 21)));

        // getFirsts gives the lowest nums first (1 Beta, 2 alfa) and getLasts the highest first (4
        // Rio Beta, 3 Gama); since added rises with num here, these lines cannot tell which of the
        // two columns sets the order.
        assertEquals(Arrays.asList("Beta", "alfa"), names(db.movieDao().getFirsts(2)));
        assertEquals(Arrays.asList("Rio Beta", "Gama"), names(db.movieDao().getLasts(2)));
        // The limit applies after the category filter: category 21 holds nums 3 and 4, so its
        // first is Gama; category 20 holds 1 and 2, so its last is alfa.
        assertEquals(Arrays.asList("Gama"), names(db.movieDao().getFirsts(1, 21)));
        assertEquals(Arrays.asList("alfa"), names(db.movieDao().getLasts(1, 20)));
        // alfa is lower case so that a binary name order, which puts upper case first, would give
        // Beta ahead; expecting alfa first pins a case-insensitive A to Z order for the AZ query.
        // For getFromCategory the same list also matches num descending, so the test does not fix
        // which order it uses.
        assertEquals(Arrays.asList("alfa", "Beta"), names(db.movieDao().getFromCategory(20)));
        assertEquals(Arrays.asList("alfa", "Beta"), names(db.movieDao().getFromCategoryAZ(20)));
        assertEquals(Arrays.asList("Beta", "alfa"), names(db.movieDao().getFromCategoryZA(20)));
        // Search matches the term anywhere in the name, not only at its start, and lists Rio Beta
        // (num 4) before Beta (num 1); a term with no match gives an empty list, not null.
        assertEquals(Arrays.asList("Rio Beta", "Beta"), names(db.movieDao().search("Beta")));
        assertTrue(db.movieDao().search("Delta").isEmpty());

        // Derived fields must survive storage: stream 203, added to the millisecond, and rating
        // 3.5, which a float holds exactly, hence the zero delta. A num with no row gives null.
        Movie third = db.movieDao().getOneByNum(3);
        assertEquals(203, third.getStreamId());
        assertEquals(new Date(1733000000003L), third.getAdded());
        assertEquals(3.5f, third.getRating(), 0);
        assertNull(db.movieDao().getOneByNum(9));
    }

    @Test
    public void seriesAndChannelsAreReadBackByCategoryAndSearch() {
        db.seriesDao().updateAll(Arrays.asList(series(1, "Cidade Alta", 30), series(2, "Mar Aberto", 31), series(3, "Cidade Baixa", 30)));
        // Nums 3 and 2 are the highest, giving Cidade Baixa then Mar Aberto; within category 30
        // the last is num 3.
        assertEquals(Arrays.asList("Cidade Baixa", "Mar Aberto"), names(db.seriesDao().getLasts(2)));
        assertEquals(Arrays.asList("Cidade Baixa"), names(db.seriesDao().getLasts(1, 30)));
        assertEquals(Arrays.asList("Cidade Alta", "Cidade Baixa"), names(db.seriesDao().getFromCategoryAZ(30)));
        // As with movies, search puts the higher num first, Cidade Baixa (3) before Cidade Alta
        // (1), while the AZ query above sorts them by name.
        assertEquals(Arrays.asList("Cidade Baixa", "Cidade Alta"), names(db.seriesDao().search("Cidade")));
        assertEquals(302, db.seriesDao().getOneByNum(2).getSeriesId());

        // Channels are written out of num order (2, 1, 3); getAll giving Notícias, Esporte,
        // Esporte Extra shows it sorts by num and not by write order.
        db.channelDao().updateAll(Arrays.asList(channel(2, "Esporte", 11), channel(1, "Notícias", 10), channel(3, "Esporte Extra", 11)));
        assertEquals(Arrays.asList("Notícias", "Esporte", "Esporte Extra"), names(db.channelDao().getAll()));
        assertEquals(Arrays.asList("Esporte", "Esporte Extra"), names(db.channelDao().getFromCategory(11)));
        assertEquals(Arrays.asList("Esporte Extra"), names(db.channelDao().search("Extra")));
        // The counts cover the same rows as the lists: three channels in all, two of them in
        // category 11.
        assertEquals(3, db.channelDao().countTotal());
        assertEquals(2, db.channelDao().countFromCategory(11));

        // the EPG import writes now/next onto a channel read back with its id
        Channel news = db.channelDao().getAll().get(0);
        // Both getOne by id and a fresh getAll must see the change, so update rewrites the
        // existing row; Date(1000) comes back equal to the millisecond.
        news.setCurrentProgramTitle("Jornal");
        news.setCurrentProgramStart(new Date(1000));
        db.channelDao().update(news);
        assertEquals("Jornal", db.channelDao().getOne(news.getId()).getCurrentProgramTitle());
        assertEquals(new Date(1000), db.channelDao().getAll().get(0).getCurrentProgramStart());
    }

    @Test
    public void epgGivesCurrentAndNextProgrammesOfAChannel() {
        List<EpgProgram> programs = new ArrayList<>();
        // Programme i runs from i*100 to i*100+100 ms on channel news, so the five cover 0 to 500
        // back to back; the third has an empty title.
        String[] titles = {"Manhã", "Tarde", "", "Noite", "Madrugada"};
        for (int i = 0; i < titles.length; i++) {
            EpgProgram program = new EpgProgram();
            program.setChannelId("news");
            program.setTitle(titles[i]);
            program.setStart(new Date(i * 100L));
            program.setStop(new Date(i * 100L + 100));
            programs.add(program);
        }
        db.epgProgramDao().updateAll(programs);
        // At time 150 programme 1 (100 to 200) is current. The next to start is the empty-titled
        // programme at 200, yet getNext must give Noite at 300 and getNext2 Madrugada at 400, so
        // untitled programmes are passed over.
        assertEquals("Tarde", db.epgProgramDao().getCurrent("news", 150).getTitle());
        assertEquals("Noite", db.epgProgramDao().getNext("news", 150).getTitle());
        assertEquals("Madrugada", db.epgProgramDao().getNext2("news", 150).getTitle());
        // Nothing titled follows Madrugada, so a third next is null; a channel id with no
        // programmes gives null for current.
        assertNull(db.epgProgramDao().getNext3("news", 150));
        assertNull(db.epgProgramDao().getCurrent("sport", 150));
    }

    @Test
    public void favouritesAndWatchedRowsAreKeptPerProfile() {
        // Beta is stream 201 and Alfa stream 202; favourite and watched rows refer to these stream
        // ids, and the with-data queries join them back to the movie rows.
        db.movieDao().updateAll(Arrays.asList(movie(1, "Beta", 20), movie(2, "Alfa", 20)));
        FavoriteMovie favorite = new FavoriteMovie();
        favorite.setStreamId(201);
        favorite.setFavorite(true);
        favorite.setProfile(1);
        db.favoriteMovieDao().insert(favorite);
        assertTrue(db.favoriteMovieDao().getOne(201, 1).isFavorite());
        // Lookups take stream id and profile together, so the same stream under profile 2 has no
        // row.
        assertNull(db.favoriteMovieDao().getOne(201, 2));
        assertEquals(Arrays.asList("Beta"), names(db.favoriteMovieDao().getAllWithData(1)));
        assertTrue(db.favoriteMovieDao().getAllWithData(2).isEmpty());
        favorite.setFavorite(false);
        db.favoriteMovieDao().update(favorite);
        // The favourite row still exists after the update, yet the AZ list is empty, so the
        // with-data queries only list rows whose favourite flag is true.
        assertTrue(db.favoriteMovieDao().getAllWithDataAZ(1).isEmpty());

        WatchedMovie watched = new WatchedMovie();
        watched.setMovieId(202);
        watched.setProfile(2);
        watched.setWatched(true);
        watched.setTimestamp(5);
        watched.setCurrentPosition(90000);
        db.watchedMovieDao().insert(watched);
        // The watched row belongs to profile 2 only; its position of 90000 reads back unchanged
        // and getAll joins it to Alfa.
        assertEquals(90000, db.watchedMovieDao().getOne(202, 2).getCurrentPosition());
        assertEquals(Arrays.asList("Alfa"), names(db.watchedMovieDao().getAll(2)));
        assertTrue(db.watchedMovieDao().getAll(1).isEmpty());

        db.seriesDao().updateAll(Arrays.asList(series(1, "Cidade", 30), series(2, "Mar", 30)));
        FavoriteSeries favoriteSeries = new FavoriteSeries();
        favoriteSeries.setSeriesId(302);
        favoriteSeries.setFavorite(true);
        favoriteSeries.setProfile(3);
        db.favoriteSeriesDao().insert(favoriteSeries);
        assertEquals(Arrays.asList("Mar"), names(db.favoriteSeriesDao().getAllWithDataZA(3)));

        WatchedSeries watchedSeries = new WatchedSeries();
        watchedSeries.setSeriesId(301);
        watchedSeries.setProfile(3);
        watchedSeries.setSelectedSeason(1);
        db.watchedSeriesDao().insert(watchedSeries);
        // The row is stored with watched left unset, yet getAll(3) is empty; Cidade appears only
        // once watched is set and updated, and the selected season survives.
        assertTrue(db.watchedSeriesDao().getAll(3).isEmpty());
        watchedSeries.setWatched(true);
        db.watchedSeriesDao().update(watchedSeries);
        assertEquals(Arrays.asList("Cidade"), names(db.watchedSeriesDao().getAll(3)));
        assertEquals(1, db.watchedSeriesDao().getOne(301, 3).getSelectedSeason());

        WatchedSeriesEpisode episode = new WatchedSeriesEpisode();
        episode.setEpisodeId(3011);
        episode.setSeriesId(301);
        episode.setProfile(3);
        episode.setWatched(true);
        db.watchedSeriesEpisodeDao().insert(episode);
        assertTrue(db.watchedSeriesEpisodeDao().getOne(3011, 3).isWatched());
        // Episode rows are keyed by episode id and profile; profile 1 has none for episode 3011.
        assertNull(db.watchedSeriesEpisodeDao().getOne(3011, 1));

        // Catalogue and per-profile tables are emptied alike, so both the movie list and the
        // episode row are gone.
        db.clearAllTables();
        assertTrue(db.movieDao().getFirsts(10).isEmpty());
        assertNull(db.watchedSeriesEpisodeDao().getOne(3011, 3));
    }

    @Test
    public void lockedCategoriesShowThroughTheLeftJoin() {
        List<MovieCategory> categories = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            MovieCategory category = new MovieCategory();
            // Categories 21 and 22 are Filmes 1 and Filmes 2; only 22 gets a lock row below.
            category.setCategoryId(20 + i);
            category.setName("Filmes " + i);
            categories.add(category);
        }
        db.movieCategoryDao().updateAll(categories);
        LockedMovieCategory lock = new LockedMovieCategory();
        lock.setCategoryId(22);
        lock.setLocked(true);
        db.lockedMovieCategoryDao().insert(lock);
        List<MovieCategory> withLocks = db.movieCategoryDao().getAllWithLockStatus();
        // Category 21 has no lock row yet is still listed and reads as unlocked, while 22 reads as
        // locked.
        assertFalse(withLocks.get(0).isLocked());
        assertTrue(withLocks.get(1).isLocked());
        // The returned list must be mutable: adding to a fixed-size or unmodifiable list would
        // throw UnsupportedOperationException.
        withLocks.add(0, new MovieCategory());   // the screens put their own rows in front
        db.lockedMovieCategoryDao().delete(lock);
        assertNull(db.lockedMovieCategoryDao().getOne(22));
        // A fresh query is made after the delete, so the row added at index 0 only shifted the old
        // list and index 1 is still category 22, now unlocked.
        assertFalse(db.movieCategoryDao().getAllWithLockStatus().get(1).isLocked());

        ChannelCategory channels = new ChannelCategory();
        channels.setCategoryId(11);
        channels.setName("Esportes");
        db.channelCategoryDao().updateAll(Arrays.asList(channels));
        LockedChannelCategory channelLock = new LockedChannelCategory();
        channelLock.setCategoryId(11);
        channelLock.setLocked(true);
        db.lockedChannelCategoryDao().insert(channelLock);
        // The lock shows through while the name still comes from the category row.
        assertTrue(db.channelCategoryDao().getAllWithLockStatus().get(0).isLocked());
        assertEquals("Esportes", db.channelCategoryDao().getAllWithLockStatus().get(0).getName());

        SeriesCategory series = new SeriesCategory();
        series.setCategoryId(30);
        series.setName("Dramas");
        db.seriesCategoryDao().updateAll(Arrays.asList(series));
        // Series category 30 reads unlocked until its lock row is inserted.
        assertFalse(db.seriesCategoryDao().getAllWithLockStatus().get(0).isLocked());
        LockedSeriesCategory seriesLock = new LockedSeriesCategory();
        seriesLock.setCategoryId(30);
        seriesLock.setLocked(true);
        db.lockedSeriesCategoryDao().insert(seriesLock);
        assertTrue(db.seriesCategoryDao().getAllWithLockStatus().get(0).isLocked());
    }
}
