/*
 * Plain data holder for one episode: id, episode number, title, container extension and season,
 * each with a read-only getter; the int fields stay 0 if never set.
 */
package live.onlyp.hypersonic.apiservices;

public class SeriesEpisodeAPI {
    private String id;
    private int episode_num;
    private String title;
    private String container_extension;
    private int season;

    public String getId() {
        return id;
    }

    public int getEpisode_num() {
        return episode_num;
    }

    public String getTitle() {
        return title;
    }

    public String getContainer_extension() {
        return container_extension;
    }

    public int getSeason() {
        return season;
    }
}
