/*
 * Declares the Room database as eighteen abstract DAO accessors, grouped by content: live channels
 * with their EPG programs, movies, and series. Each group has its own categories, favorites,
 * watched records and locked categories, and series also track watched seasons and episodes.
 */
package live.onlyp.hypersonic.db;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    public abstract ChannelDao channelDao();
    public abstract EpgProgramDao epgProgramDao();
    public abstract FavoriteChannelDao favoriteChannelDao();
    public abstract WatchedChannelDao watchedChannelDao();
    public abstract ChannelCategoryDao channelCategoryDao();
    public abstract LockedChannelCategoryDao lockedChannelCategoryDao();
    public abstract MovieCategoryDao movieCategoryDao();
    public abstract MovieDao movieDao();
    public abstract FavoriteMovieDao favoriteMovieDao();
    public abstract WatchedMovieDao watchedMovieDao();
    public abstract LockedMovieCategoryDao lockedMovieCategoryDao();
    public abstract SeriesCategoryDao seriesCategoryDao();
    public abstract SeriesDao seriesDao();
    public abstract FavoriteSeriesDao favoriteSeriesDao();
    public abstract WatchedSeriesDao watchedSeriesDao();
    /**
     * Watch state for series is kept at three levels (series, season and episode), each through
     * its own DAO.
     */
    public abstract WatchedSeriesSeasonDao watchedSeriesSeasonDao();
    public abstract WatchedSeriesEpisodeDao watchedSeriesEpisodeDao();
    public abstract LockedSeriesCategoryDao lockedSeriesCategoryDao();
}
