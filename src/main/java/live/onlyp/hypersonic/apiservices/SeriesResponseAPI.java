/*
 * Lets Gson read the JSON "episodes" object into a map keyed by season string, where each key
 * holds that season's episode list; the map is null until set.
 */
package live.onlyp.hypersonic.apiservices;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class SeriesResponseAPI {
    public static final String EMPTY = "";

    @SerializedName("episodes")
    private HashMap<String, List<SeriesEpisodeAPI>> seasons;

    public HashMap<String, List<SeriesEpisodeAPI>> getSeasons() {
        return this.seasons;
    }

    public void setSeasons(HashMap<String, List<SeriesEpisodeAPI>> seasons) {
        this.seasons = seasons;
    }
}
