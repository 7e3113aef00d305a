/*
 * Declares favorite-series storage for one profile at a time; the getAllWithData variants return
 * favorited Series rows and differ only in ordering.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class FavoriteSeriesDao {
    public abstract FavoriteSeries getOne(int seriesId, int profile);
    public abstract List<Series> getAllWithData(int profile);
    public abstract List<Series> getAllWithDataAZ(int profile);
    public abstract List<Series> getAllWithDataZA(int profile);
    public abstract void insert(FavoriteSeries value);
    public abstract void delete(FavoriteSeries value);
    public abstract void update(FavoriteSeries value);
}
