/*
 * Plain row object for the favorite_channels table, tying a stream id to a favorite flag and a
 * profile number; FavoriteChannelDao_Impl reads and writes it.
 */
package live.onlyp.hypersonic.db;

public class FavoriteChannel {
    public static final String EMPTY_STRING = "";
    /**
     * The update and delete statements pick rows by this value alone.
     */
    private int streamId;
    private boolean favorite;
    private int profile;

    public int getStreamId() {
        return streamId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public int getProfile() {
        return profile;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setProfile(int profile) {
        this.profile = profile;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }
}
