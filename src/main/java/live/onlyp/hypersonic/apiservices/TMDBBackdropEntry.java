/*
 * Holds the file path of one TMDB backdrop image; there is no setter.
 */
package live.onlyp.hypersonic.apiservices;

public class TMDBBackdropEntry {
    private String file_path;

    public String getFile_path() {
        return file_path;
    }
}
