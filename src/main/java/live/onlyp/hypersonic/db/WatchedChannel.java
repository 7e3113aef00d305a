/*
 * Mutable record that ties a stream id and a profile number to a long timestamp; it has no
 * equality, ordering or validation of its own.
 */
package live.onlyp.hypersonic.db;

public class WatchedChannel {
    public static final String EMPTY_CHANNEL_TEXT = "";
    private int streamId;
    private int profile;
    private long timestamp;

    public int getProfile() {
        return profile;
    }

    public int getStreamId() {
        return streamId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setProfile(int profile) {
        this.profile = profile;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
