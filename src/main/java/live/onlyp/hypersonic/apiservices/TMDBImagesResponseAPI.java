/*
 * Gson target for an images reply, holding an id and lists of backdrop and logo entries that are
 * filled by field name and exposed through plain accessors. A list stays null when the reply omits
 * it.
 */
package live.onlyp.hypersonic.apiservices;

import java.util.List;

public class TMDBImagesResponseAPI {

    public static final String EMPTY_STRING = "";
    private String id;
    private List<TMDBBackdropEntry> backdrops;
    private List<TMDBLogoEntry> logos;

    public List<TMDBBackdropEntry> getBackdrops() {
        return backdrops;
    }

    public String getId() {
        return id;
    }

    public List<TMDBLogoEntry> getLogos() {
        return logos;
    }

    public void setBackdrops(List<TMDBBackdropEntry> backdrops) {
        this.backdrops = backdrops;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogos(List<TMDBLogoEntry> logos) {
        this.logos = logos;
    }
}
