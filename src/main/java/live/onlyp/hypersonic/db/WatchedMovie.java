/*
 * Holds one movie's watch state for one profile as a mutable bean. WatchedMovieDao_Impl stores it
 * in watched_movies and uses movieId with profile as the key for delete and update. Its getAll
 * joins movieId to movies.stream_id and sorts by timestamp, newest first.
 */
package live.onlyp.hypersonic.db;

public class WatchedMovie {
    private int movieId;
    private int profile;
    private boolean watched;
    private long timestamp;
    private long currentPosition;

    public int getMovieId() {
        return movieId;
    }

    public void setMovieId(int movieId) {
        this.movieId = movieId;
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

    public long getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }
}
