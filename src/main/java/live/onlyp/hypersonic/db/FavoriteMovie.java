/*
 * Plain holder tying a movie's stream id to a favorite flag and a profile number, with the same
 * fields as FavoriteChannel.
 */
package live.onlyp.hypersonic.db;

public class FavoriteMovie {
    public static final String EMPTY_STRING = "";
    private int streamId;
    private boolean favorite;
    /**
     * Profile number stored with the flag, so different profiles can keep separate favorites.
     */
    private int profile;

    public int getStreamId() {
        return streamId;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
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
}
