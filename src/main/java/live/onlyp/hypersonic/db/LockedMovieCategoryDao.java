/*
 * Declares storage for movie category lock flags, looked up by id and shared across all profiles.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class LockedMovieCategoryDao {
    public abstract List<LockedMovieCategory> getAll();
    public abstract LockedMovieCategory getOne(int id);
    public abstract void insert(LockedMovieCategory value);
    public abstract void delete(LockedMovieCategory value);
    public abstract void update(LockedMovieCategory value);
}
