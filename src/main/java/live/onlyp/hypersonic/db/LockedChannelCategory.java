/*
 * Holds a channel category id together with its locked flag. The setters store values as given,
 * with no checks.
 */
package live.onlyp.hypersonic.db;

public class LockedChannelCategory {
    private int categoryId;
    private boolean locked;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
