/*
 * Holds one channel record as plain fields, each with one getter and one setter and no checks.
 * Values stay null or 0 until they are set.
 */
package live.onlyp.hypersonic.apiservices;

public class ChannelAPI {
    public static final String EMPTY = "";
    private String category_id;
    private String epg_channel_id;
    private String name;
    /**
     * num and stream_id are ints, while category_id and epg_channel_id are kept as Strings, so
     * comparing categories means comparing text.
     */
    private int num;
    /**
     * The icon value is stored as given, with no check of its form.
     */
    private String stream_icon;
    private int stream_id;

    public String getCategory_id() {
        return this.category_id;
    }

    public String getEpg_channel_id() {
        return this.epg_channel_id;
    }

    public String getName() {
        return this.name;
    }

    public int getNum() {
        return this.num;
    }

    public String getStream_icon() {
        return this.stream_icon;
    }

    public int getStream_id() {
        return this.stream_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setEpg_channel_id(String epg_channel_id) {
        this.epg_channel_id = epg_channel_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setStream_icon(String stream_icon) {
        this.stream_icon = stream_icon;
    }

    public void setStream_id(int stream_id) {
        this.stream_id = stream_id;
    }
}
