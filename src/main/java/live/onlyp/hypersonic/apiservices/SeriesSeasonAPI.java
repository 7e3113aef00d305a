/*
 * Holds the episode list of one season, which is null until it is set.
 */
package live.onlyp.hypersonic.apiservices;

import java.util.List;

public class SeriesSeasonAPI {
    public static final String EMPTY = "";
    private List<SeriesEpisodeAPI> episodes;

    public List<SeriesEpisodeAPI> getEpisodes() {
        return this.episodes;
    }

    public void setEpisodes(List<SeriesEpisodeAPI> episodes) {
        this.episodes = episodes;
    }
}
