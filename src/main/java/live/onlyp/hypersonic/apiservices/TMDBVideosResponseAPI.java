/*
 * Gson target for a videos reply, holding an id and a results list of TMDBVideoEntry that stays
 * null when the reply omits it.
 */
package live.onlyp.hypersonic.apiservices;

import java.util.List;

public class TMDBVideosResponseAPI {

    public static final String EMPTY_STRING = "";
    private String id;
    private List<TMDBVideoEntry> results;

    public String getId() {
        return id;
    }

    public List<TMDBVideoEntry> getResults() {
        return results;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setResults(List<TMDBVideoEntry> results) {
        this.results = results;
    }
}
