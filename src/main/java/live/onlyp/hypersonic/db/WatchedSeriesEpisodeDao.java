/*
 * Contract for storing episode viewing state; getOne returns the row for an episode and profile,
 * or null when none is stored.
 */
package live.onlyp.hypersonic.db;

public abstract class WatchedSeriesEpisodeDao {
    public abstract WatchedSeriesEpisode getOne(int episodeId, int profile);
    public abstract void insert(WatchedSeriesEpisode value);
    public abstract void delete(WatchedSeriesEpisode value);
    public abstract void update(WatchedSeriesEpisode value);
}
