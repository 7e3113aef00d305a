/*
 * Declares the storage operations for series categories and implements updateAll as a full replace
 * built from nukeTable followed by insertMultiple.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class SeriesCategoryDao {
    public static final String EMPTY_TEXT = "";

    public abstract void insert(SeriesCategory category);

    public abstract void insertMultiple(List<SeriesCategory> categories);

    public abstract void update(SeriesCategory category);

    public abstract List<SeriesCategory> getAll();

    public abstract void delete(SeriesCategory category);

    public abstract void nukeTable();

    public abstract List<SeriesCategory> getAllWithLockStatus();

    /**
     * Clearing must come first; in the reverse order the new rows would be erased.
     */
    public void updateAll(List<SeriesCategory> categories)
    {
        nukeTable();
        insertMultiple(categories);
    }

}
