/*
 * Holds one series category as a plain bean: two integer ids, a name, a locked flag and an icon.
 * It is Serializable, but the icon is transient, so only the other four fields are serialized.
 */
package live.onlyp.hypersonic.db;

import android.graphics.drawable.Drawable;
import java.io.Serializable;

public class SeriesCategory implements Serializable {
    private int id;
    private int categoryId;
    private String name;
    private boolean locked;
    /**
     * Drawable does not implement Serializable, so this field is skipped. A deserialized copy has
     * a null icon until setIcon is called again.
     */
    private transient Drawable icon;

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

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
