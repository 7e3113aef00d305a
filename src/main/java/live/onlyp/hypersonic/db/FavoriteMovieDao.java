/*
 * Declares favorite-movie storage; the three getAllWithData variants return the favorited Movie
 * rows for one profile and differ only in sort order.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class FavoriteMovieDao {
    public abstract FavoriteMovie getOne(int streamId, int profile);
    public abstract List<Movie> getAllWithData(int profile);
    public abstract List<Movie> getAllWithDataAZ(int profile);
    public abstract List<Movie> getAllWithDataZA(int profile);
    public abstract void insert(FavoriteMovie value);
    public abstract void delete(FavoriteMovie value);
    public abstract void update(FavoriteMovie value);
}
