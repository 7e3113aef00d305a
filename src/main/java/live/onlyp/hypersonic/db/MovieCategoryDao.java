/*
 * Declares abstract operations over MovieCategory records and builds updateAll from two of them.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class MovieCategoryDao {
    public static final String EMPTY_TEXT = "";

    public abstract void nukeTable();

    public abstract List<MovieCategory> getAll();

    public abstract List<MovieCategory> getAllWithLockStatus();

    public abstract void delete(MovieCategory category);

    public abstract void insert(MovieCategory category);

    public abstract void insertMultiple(List<MovieCategory> list);

    public abstract void update(MovieCategory category);

    /**
     * The order is fixed: nukeTable is called first and insertMultiple second, and the same list
     * is passed through unchanged.
     */
    public void updateAll(List<MovieCategory> list) {
        nukeTable();
        insertMultiple(list);
    }
}
