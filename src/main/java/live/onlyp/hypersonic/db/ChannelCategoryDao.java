/*
 * Abstract data-access contract for channel categories. It covers lookups by row id or by category
 * id, single and bulk writes, a full clear, and a read that merges in each category's lock flag.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class ChannelCategoryDao {

    public abstract List<ChannelCategory> getAll();

    public abstract ChannelCategory getOne(int id);
    public abstract ChannelCategory getOneByCategoryId(int id);

    public abstract void insert(ChannelCategory category);

    public abstract void insertMultiple(List<ChannelCategory> category);

    public abstract void update(ChannelCategory category);

    public abstract void delete(ChannelCategory category);

    public abstract void nukeTable();

    /**
     * Clears before inserting, so rows missing from newData are dropped: with categories 1, 2 and
     * 3 stored and newData holding 2 and 4, only 2 and 4 remain.
     */
    public void updateAll(List<ChannelCategory> newData) {
        this.nukeTable();
        this.insertMultiple(newData);
    }
    public abstract List<ChannelCategory> getAllWithLockStatus();

    public static final String EMPTY_LABEL = "";
}
