/*
 * One Runnable type serves two loops chosen by kind: kind 14 treats target as RequestQueues, and
 * any other kind treats it as a MediaPlayerActivity. Each run re-posts itself on the same Handler,
 * so a single initial post keeps the loop going. The player loop ends when the activity is
 * finishing or destroyed; the ping loop never stops on its own.
 */
package tasks;

import android.os.Handler;

import com.android.volley.toolbox.StringRequest;

import live.onlyp.hypersonic.MediaPlayerActivity;
import live.onlyp.hypersonic.StaticLoader;
import live.onlyp.hypersonic.db.AppDatabase;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.WatchedMovie;
import live.onlyp.hypersonic.db.WatchedSeriesEpisode;
import requests.RequestQueues;

/**
 * Periodic jobs re-posted on their handler. Kind 13, every second while a movie or an episode
 * plays: keeps the player state and stores the position (in seconds) as the resume point of the
 * active profile. Kind 14, every five minutes on the home screen: pings the reseller's server.
 */
public final class PeriodicTask implements Runnable {
    public static final long PROGRESS_PERIOD = 1000;
    public static final long PING_PERIOD = 300000;
    public final Object target;
    public final Handler handler;
    public final int kind;

    public PeriodicTask(Object queues, int kind, Handler handler) {
        this.target = queues;
        this.kind = kind;
        this.handler = handler;
    }

    public PeriodicTask(Object activity, Handler handler, int kind) {
        this.target = activity;
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (kind == 14) {
            RequestQueues queues = (RequestQueues) target;
            // pingQueue must already be set; both the reply and any error are ignored.
            queues.pingQueue.add(new StringRequest(StaticLoader.SCAPP() + "ping", response -> { }, error -> { }));
            handler.postDelayed(this, PING_PERIOD);
            return;
        }
        MediaPlayerActivity activity = (MediaPlayerActivity) target;
        // Returning here without re-posting stops the player loop for good.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (activity.player != null) {
            activity.playerStateCode = activity.player.getPlaybackState();
            // Milliseconds are cut to whole seconds, so 1999 ms stores 1. Under one second nothing
            // is saved, so a position of 0 never creates a row.
            long seconds = activity.player.getCurrentPosition() / 1000;
            if (seconds > 0) {
                savePosition(activity, seconds);
            }
        }
        handler.postDelayed(this, PROGRESS_PERIOD);
    }

    private static void savePosition(MediaPlayerActivity activity, long seconds) {
        AppDatabase db = DatabaseClient.getInstance(activity).getAppDatabase();
        // The stream_id extra must hold a decimal integer; it is the id of the episode or movie
        // being played.
        int id = Integer.parseInt(activity.getIntent().getStringExtra("stream_id"));
        // A non-zero seriesId means an episode is playing; 0 means a movie.
        if (activity.seriesId != 0) {
            WatchedSeriesEpisode episode = db.watchedSeriesEpisodeDao().getOne(id, activity.activeProfile);
            if (episode == null) {
                episode = new WatchedSeriesEpisode();
                episode.setEpisodeId(id);
                episode.setSeriesId(activity.seriesId);
                episode.setProfile(activity.activeProfile);
                // Only a new row gets watched set to true here; an existing row keeps its flag,
                // and only its position changes.
                episode.setWatched(true);
            }
            episode.setCurrentPosition(seconds);
            db.watchedSeriesEpisodeDao().insert(episode);
        } else {
            WatchedMovie movie = db.watchedMovieDao().getOne(id, activity.activeProfile);
            if (movie == null) {
                movie = new WatchedMovie();
                movie.setMovieId(id);
                movie.setProfile(activity.activeProfile);
                movie.setWatched(true);
                // The timestamp is set only on the first save and is not refreshed on later ones.
                movie.setTimestamp(System.currentTimeMillis());
            }
            movie.setCurrentPosition(seconds);
            db.watchedMovieDao().insert(movie);
        }
    }
}
