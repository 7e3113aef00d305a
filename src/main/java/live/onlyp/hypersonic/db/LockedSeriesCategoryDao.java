/*
 * Declares storage for series category lock flags, looked up by id and shared across all profiles.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class LockedSeriesCategoryDao {
    public abstract List<LockedSeriesCategory> getAll();
    public abstract LockedSeriesCategory getOne(int id);
    public abstract void insert(LockedSeriesCategory value);
    public abstract void delete(LockedSeriesCategory value);
    public abstract void update(LockedSeriesCategory value);
}
