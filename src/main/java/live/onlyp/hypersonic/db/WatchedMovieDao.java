/*
 * Declares the per-profile watch-state operations for movies; WatchedMovieDao_Impl runs them
 * against watched_movies.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class WatchedMovieDao {
    public abstract WatchedMovie getOne(int movieId, int profile);
    public abstract List<Movie> getAll(int profile);
    public abstract void insert(WatchedMovie value);
    public abstract void delete(WatchedMovie value);
    public abstract void update(WatchedMovie value);
}
