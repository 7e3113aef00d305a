/*
 * Fetches the series from the panel and picks one season by its index among the season keys sorted
 * as numbers. It rebuilds that season's episodes and writes the season, the counts and the current
 * episode into the player activity. It returns early and leaves the activity unchanged when the
 * series or its seasons are missing or the index is out of range.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;

import live.onlyp.hypersonic.MediaPlayerActivity;
import live.onlyp.hypersonic.XtreamAPI;
import live.onlyp.hypersonic.apiservices.SeriesEpisodeAPI;
import live.onlyp.hypersonic.apiservices.SeriesResponseAPI;
import live.onlyp.hypersonic.db.SeriesEpisode;
import live.onlyp.hypersonic.db.SeriesSeason;

/**
 * The next-episode lookup of the player (kind 5): reads the series from the panel and keeps the
 * playing season, the playing episode and the season and episode counts.
 */
public final class NextEpisodeTask implements Runnable {
    public final XtreamAPI api;
    public final MediaPlayerActivity activity;
    public final int seasonNumber;
    public final int kind;

    public NextEpisodeTask(XtreamAPI api, MediaPlayerActivity activity, int seasonNumber, int kind) {
        this.api = api;
        this.activity = activity;
        this.seasonNumber = seasonNumber;
        this.kind = kind;
    }

    @Override
    public void run() {
        SeriesResponseAPI info = api.getSeriesInfo(activity.seriesId);
        if (info == null || info.getSeasons() == null) {
            return;
        }
        List<String> keys = new ArrayList<>(info.getSeasons().keySet());
        // Keys are season numbers held as text, so they are sorted as integers: "10", "2", "1"
        // become 1, 2, 10, and seasonNumber 2 then selects season 10.
        keys.sort((a, b) -> Integer.parseInt(a) - Integer.parseInt(b));
        // seasonNumber is an index into the sorted keys, not a season number.
        if (seasonNumber < 0 || seasonNumber >= keys.size()) {
            return;
        }
        SeriesSeason season = new SeriesSeason();
        season.setNumber(Integer.parseInt(keys.get(seasonNumber)));
        List<SeriesEpisode> episodes = new ArrayList<>();
        for (SeriesEpisodeAPI item : info.getSeasons().get(keys.get(seasonNumber))) {
            SeriesEpisode episode = new SeriesEpisode();
            episode.setId(item.getId());
            episode.setEpisodeNum(item.getEpisode_num());
            // Each episode takes its season number from the map key, not from the panel item.
            episode.setSeasonNum(season.getNumber());
            episode.setSeriesId(activity.seriesId);
            episode.setTitle(item.getTitle());
            episode.setContainerExtension(item.getContainer_extension());
            episodes.add(episode);
        }
        season.setEpisodes(episodes);
        activity.currentSeason = season;
        activity.seasonCount = keys.size();
        activity.episodeCount = episodes.size();
        // An out-of-range episodePosition leaves currentEpisode as it was, while the season and
        // the counts are still replaced.
        if (activity.episodePosition >= 0 && activity.episodePosition < episodes.size()) {
            activity.currentEpisode = episodes.get(activity.episodePosition);
        }
        activity.isSeriesPlayback = true;
    }
}
