/*
 * Holds one series' watch state for one profile as a mutable bean, including the selected season.
 * WatchedSeriesDao_Impl stores it in watched_series and uses seriesId with profile as the key for
 * delete and update. Its getAll joins seriesId to series.series_id and orders by timestamp, newest
 * first.
 */
package live.onlyp.hypersonic.db;

public class WatchedSeries {
    private int seriesId;
    private int profile;
    private boolean watched;
    private long timestamp;
    private int selectedSeason;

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

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getSelectedSeason() {
        return selectedSeason;
    }

    public void setSelectedSeason(int selectedSeason) {
        this.selectedSeason = selectedSeason;
    }
}
