/*
 * Holds one channel category as a plain mutable bean. Each private field is read and written only
 * through its matching getter and setter, with no checks, so a null name or icon URL passes
 * through unchanged. Being Serializable, an instance can be written whole with Java serialization.
 */
package live.onlyp.hypersonic.db;

import java.io.Serializable;

public class ChannelCategory implements Serializable {
    private int id;
    private int categoryId;
    private String name;
    private boolean locked;
    private String iconUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
