/*
 * Holds one movie record as plain fields, each with one getter and one setter and no checks or
 * conversion. Unset fields stay null, 0 or 0.0.
 */
package live.onlyp.hypersonic.apiservices;

public class MovieAPI {
    public static final String EMPTY = "";
    /**
     * added is kept as the raw String; nothing here parses it as a date or time.
     */
    private String added;
    private String category_id;
    /**
     * container_extension is stored as received, with no check of its form.
     */
    private String container_extension;
    private String name;
    private int num;
    /**
     * rating_5based stays 0.0 when it is never set, which looks the same as a real zero rating.
     */
    private float rating_5based;
    private String stream_icon;
    private int stream_id;

    public String getAdded() {
        return this.added;
    }

    public String getCategory_id() {
        return this.category_id;
    }

    public String getContainer_extension() {
        return this.container_extension;
    }

    public String getName() {
        return this.name;
    }

    public int getNum() {
        return this.num;
    }

    public float getRating_5based() {
        return this.rating_5based;
    }

    public String getStream_icon() {
        return this.stream_icon;
    }

    public int getStream_id() {
        return this.stream_id;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setContainer_extension(String container_extension) {
        this.container_extension = container_extension;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRating_5based(float rating_5based) {
        this.rating_5based = rating_5based;
    }

    public void setStream_icon(String stream_icon) {
        this.stream_icon = stream_icon;
    }

    public void setStream_id(int stream_id) {
        this.stream_id = stream_id;
    }
}
