/*
 * Declares storage for channel category lock flags; getOne looks a flag up by a single id, with no
 * profile argument.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class LockedChannelCategoryDao {
    public abstract List<LockedChannelCategory> getAll();
    public abstract LockedChannelCategory getOne(int id);
    public abstract void insert(LockedChannelCategory value);
    public abstract void delete(LockedChannelCategory value);
    public abstract void update(LockedChannelCategory value);
}
