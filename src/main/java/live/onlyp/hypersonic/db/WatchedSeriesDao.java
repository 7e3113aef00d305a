/*
 * Declares the per-profile watch-state operations for series; WatchedSeriesDao_Impl runs them
 * against watched_series.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class WatchedSeriesDao {
    public abstract WatchedSeries getOne(int seriesId, int profile);
    public abstract List<Series> getAll(int profile);
    public abstract void insert(WatchedSeries value);
    public abstract void delete(WatchedSeries value);
    public abstract void update(WatchedSeries value);
}
