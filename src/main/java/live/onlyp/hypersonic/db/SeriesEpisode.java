/*
 * Serializable holder for one episode of a series: id, episode number, series id, season numbers,
 * title, container extension, cover and a watched flag, with plain getters and setters and no
 * checks. The fields are package-private, so code in this package can also read and write them
 * directly.
 */
package live.onlyp.hypersonic.db;

import util.Checks;

import java.io.Serializable;

public class SeriesEpisode implements Serializable {
    public static final String EMPTY_EPISODE_TEXT = "";
    String id;
    int episodeNum;
    int seriesId;
    int selectedSeason;
    String title;
    String containerExtension;
    String cover;
    boolean watched;
    int seasonNum;

    public String getContainerExtension() {
        return containerExtension;
    }

    public String getCover() {
        return cover;
    }

    public int getEpisodeNum() {
        return episodeNum;
    }

    /**
     * The episode id is kept as text, unlike seriesId, which is an int.
     */
    public String getId() {
        return id;
    }

    public int getSeasonNum() {
        return seasonNum;
    }

    public int getSelectedSeason() {
        return selectedSeason;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isWatched() {
        return watched;
    }

    public void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setEpisodeNum(int episodeNum) {
        this.episodeNum = episodeNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSeasonNum(int seasonNum) {
        this.seasonNum = seasonNum;
    }

    public void setSelectedSeason(int selectedSeason) {
        this.selectedSeason = selectedSeason;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }

    /**
     * Builds a debug string from id, title, cover, episode number and container extension, joined
     * by text returned from Checks.decode; id, title and cover are each followed by a single
     * quote. seriesId, seasonNum, selectedSeason and watched are left out.
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append(Checks.decode(new byte[]{}))
                .append(Checks.decode(new byte[]{}))
                .append(id).append('\'')
                .append(Checks.decode(new byte[]{}))
                .append(title).append('\'')
                .append(Checks.decode(new byte[]{}))
                .append(cover).append('\'')
                .append(Checks.decode(new byte[]{}))
                .append(episodeNum)
                .append(Checks.decode(new byte[]{})).append(containerExtension).append("").toString();
    }
}
