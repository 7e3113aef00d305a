/*
 * Plain holder for one series category id and its lock flag, filled from and bound into
 * locked_series_categories rows by LockedSeriesCategoryDao_Impl.
 */
package live.onlyp.hypersonic.db;

public class LockedSeriesCategory {
    public static final String EMPTY_TEXT = "";

    private int categoryId;

    private boolean locked;

    public int getCategoryId() {
        return this.categoryId;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setLocked(boolean isLocked) {
        this.locked = isLocked;
    }
}
