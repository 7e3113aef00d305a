/*
 * Reads the stored panel address and credentials, decrypts them with the key-store key and fetches
 * the series. It then builds SeriesSeason objects, setting a watched flag on each episode from the
 * database. Only after all of that does it hand the results to the activity and post
 * SeriesInfoTask 1 through runOnUiThread. Any failure before the data arrives returns silently and
 * leaves the screen without an update.
 */
package tasks;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.SecretKey;

import crypto.AesHelper;
import crypto.KeyStoreHelper;
import live.onlyp.hypersonic.SeriesActivity;
import live.onlyp.hypersonic.SeriesInfoTask;
import live.onlyp.hypersonic.XtreamAPI;
import live.onlyp.hypersonic.apiservices.SeriesEpisodeAPI;
import live.onlyp.hypersonic.apiservices.SeriesResponseAPI;
import live.onlyp.hypersonic.db.AppDatabase;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.SeriesEpisode;
import live.onlyp.hypersonic.db.SeriesSeason;
import live.onlyp.hypersonic.db.WatchedSeries;
import live.onlyp.hypersonic.db.WatchedSeriesEpisode;

/**
 * Loads a series' seasons and episodes from the panel, marks the episodes the profile watched,
 * picks the episode to continue with and the season to open, then shows them (SeriesInfoTask 1).
 */
public final class SeriesLoadTask implements Runnable {
    public final int seriesId;
    public final int kind;
    public final SeriesActivity activity;

    public SeriesLoadTask(int seriesId, int kind, SeriesActivity activity) {
        this.seriesId = seriesId;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedPreferences data = activity.getSharedPreferences("IPTVHypersonicData", Context.MODE_PRIVATE);
        SecretKey key = new KeyStoreHelper(activity.getApplicationContext()).getKey("IPTVHypersonic");
        AesHelper aes = new AesHelper();
        SeriesResponseAPI info;
        try {
            // Any exception from decrypting the stored values or from the request ends the task
            // without touching the activity.
            info = new XtreamAPI(aes.decrypt(data.getString("x98fqqwdok", null), key), aes.decrypt(data.getString("username", null), key),
                    aes.decrypt(data.getString("password", null), key)).getSeriesInfo(seriesId);
        } catch (Exception e) {
            return;
        }
        if (info == null || info.getSeasons() == null) {
            return;
        }
        AppDatabase db = DatabaseClient.getInstance(activity).getAppDatabase();
        ArrayList<SeriesSeason> seasons = new ArrayList<>();
        SeriesEpisode firstUnwatched = null;
        for (Map.Entry<String, List<SeriesEpisodeAPI>> entry : info.getSeasons().entrySet()) {
            SeriesSeason season = new SeriesSeason();
            season.setNumber(Integer.parseInt(entry.getKey()));
            List<SeriesEpisode> episodes = new ArrayList<>();
            for (SeriesEpisodeAPI item : entry.getValue()) {
                SeriesEpisode episode = new SeriesEpisode();
                episode.setId(item.getId());
                episode.setEpisodeNum(item.getEpisode_num());
                episode.setSeasonNum(season.getNumber());
                episode.setSeriesId(seriesId);
                episode.setTitle(item.getTitle());
                episode.setContainerExtension(item.getContainer_extension());
                // One database lookup runs per episode; an episode counts as watched only if a row
                // exists and its flag is true.
                WatchedSeriesEpisode watched = db.watchedSeriesEpisodeDao().getOne(Integer.parseInt(item.getId()), activity.profileId);
                episode.setWatched(watched != null && watched.isWatched());
                episodes.add(episode);
            }
            season.setEpisodes(episodes);
            seasons.add(season);
        }
        // Sorting fixes the season order for both the display and the scan below, whatever order
        // getSeasons() iterated in.
        Collections.sort(seasons);
        // The scan runs in season and episode order, so selectedEpisode ends as the last watched
        // episode and firstUnwatched as the first unwatched one. For example, A watched, B not, C
        // watched gives selectedEpisode C and firstUnwatched B.
        for (SeriesSeason season : seasons) {
            for (SeriesEpisode episode : season.getEpisodes()) {
                if (episode.isWatched()) {
                    activity.selectedEpisode = episode;
                    // watchedEpisode is overwritten together with selectedEpisode, so after the
                    // scan it holds the stored row of the final selected episode.
                    activity.watchedEpisode = db.watchedSeriesEpisodeDao().getOne(Integer.parseInt(episode.getId()), activity.profileId);
                } else if (firstUnwatched == null) {
                    firstUnwatched = episode;
                }
            }
        }
        WatchedSeries watchedSeries = db.watchedSeriesDao().getOne(seriesId, activity.profileId);
        // Without a stored WatchedSeries, the first season opens.
        int seasonIndex = watchedSeries == null ? 0 : watchedSeries.getSelectedSeason();
        activity.seasons = seasons;
        activity.firstUnwatchedEpisode = firstUnwatched;
        // A stored index at or above the season count falls back to 0.
        activity.seasonIndex = seasonIndex < seasons.size() ? seasonIndex : 0;
        // All activity fields are assigned before this post, so SeriesInfoTask sees the finished
        // data.
        activity.runOnUiThread(new SeriesInfoTask(activity, 1));
    }
}
