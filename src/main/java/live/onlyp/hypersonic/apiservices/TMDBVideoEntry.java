/*
 * Holds the key of one TMDB video; there is no setter.
 */
package live.onlyp.hypersonic.apiservices;

public class TMDBVideoEntry {
    private String key;

    public String getKey() {
        return key;
    }
}
