/*
 * Holds one movie's ids, name, added date, rating, container extension and cover through plain
 * getters and setters. It implements Serializable, so a whole Movie can be passed through Java
 * serialization. getClearName derives a cleaned copy of the stored name without changing the name
 * field.
 */
package live.onlyp.hypersonic.db;

import util.Checks;

import java.io.Serializable;
import java.util.Date;

public class Movie implements Serializable {
    public static final String EMPTY_TEXT = "";

    private int id;

    private int categoryId;

    private String name;

    private int streamId;

    private int num;

    /**
     * The getter and setter hand over this same Date instance, so mutating it elsewhere changes
     * this movie's stored date.
     */
    private Date added;

    private float rating;

    private String containerExtension;

    private String cover;

    public Date getAdded() {
        return this.added;
    }

    public int getCategoryId() {
        return this.categoryId;
    }

    // Applies a fixed series of pattern replacements to the name.
    public String getClearName() {
        // Each replaceAll treats its first argument as a regular expression and works on the
        // previous call's output, so the order of the calls matters. name must be non-null, or the
        // first call throws NullPointerException.
        return this.name.replaceAll(Checks.decode(new byte[]{}), Checks.decode(new byte[]{})).replaceAll(Checks.decode(new byte[]{}), Checks.decode(new byte[]{})).replaceAll(Checks.decode(new byte[]{}), Checks.decode(new byte[]{})).replaceAll(Checks.decode(new byte[]{}), Checks.decode(new byte[]{})).replaceAll(Checks.decode(new byte[]{}), Checks.decode(new byte[]{})).replaceAll(Checks.decode(new byte[]{}), Checks.decode(new byte[]{})).replaceAll(Checks.decode(new byte[]{}), Checks.decode(new byte[]{})).replaceAll(Checks.decode(new byte[]{}), Checks.decode(new byte[]{})).replaceAll(Checks.decode(new byte[]{}), Checks.decode(new byte[]{})).replaceAll(Checks.decode(new byte[]{}), Checks.decode(new byte[]{})).replaceAll(Checks.decode(new byte[]{}), Checks.decode(new byte[]{})).replaceAll(Checks.decode(new byte[]{}), Checks.decode(new byte[]{}));
    }

    public String getContainerExtension() {
        return this.containerExtension;
    }

    public String getCover() {
        return this.cover;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getNum() {
        return this.num;
    }

    public float getRating() {
        return this.rating;
    }

    public int getStreamId() {
        return this.streamId;
    }

    public void setAdded(Date date) {
        this.added = date;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setContainerExtension(String str) {
        this.containerExtension = str;
    }

    public void setCover(String str) {
        this.cover = str;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }
}
