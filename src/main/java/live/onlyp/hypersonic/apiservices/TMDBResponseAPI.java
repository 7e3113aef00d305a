/*
 * Holds a TMDB results page: the total result count and this page's entries, which stay null if
 * never set.
 */
package live.onlyp.hypersonic.apiservices;

import java.util.List;

public class TMDBResponseAPI {
    private int total_results;
    private List<TMDBEntry> results;

    public int getTotal_results() {
        return total_results;
    }

    public List<TMDBEntry> getResults() {
        return results;
    }
}
