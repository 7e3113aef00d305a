/*
 * Plain mutable record of one episode's viewing state for one profile, with only getters and
 * setters. The DAO finds, updates and deletes rows by episodeId together with profile, so both
 * must be filled before any of those calls.
 */
package live.onlyp.hypersonic.db;

public class WatchedSeriesEpisode {
    private int episodeId;
    private int seriesId;
    private int profile;
    private boolean watched;
    /**
     * Resume point; PeriodicTask writes it in whole seconds.
     */
    private long currentPosition;

    public int getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public int getProfile() {
        return profile;
    }

    public void setProfile(int profile) {
        this.profile = profile;
    }

    public boolean isWatched() {
        return watched;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }
}
