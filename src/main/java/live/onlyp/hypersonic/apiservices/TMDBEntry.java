/*
 * Holds one TMDB result and adapts two kinds of field for display: getGenres joins the genre
 * names, and the date getters reformat TMDB dates.
 */
package live.onlyp.hypersonic.apiservices;

import java.util.ArrayList;
import java.util.List;

public class TMDBEntry {
    private int id;
    private String overview;
    private List<Genre> genres;
    private float vote_average;
    private String release_date;
    private String first_air_date;
    private String backdrop_path;
    private String poster_path;

    public static class Genre {
        private String name;
    }

    public int getId() {
        return id;
    }

    public String getOverview() {
        return overview;
    }

    /**
     * Names are joined with a comma and a space, so Drama and Comedy give "Drama, Comedy". A null
     * list gives an empty string, and a genre without a name adds the text null.
     */
    public String getGenres() {
        List<String> names = new ArrayList<>();
        if (genres != null) {
            for (Genre genre : genres) {
                names.add(genre.name);
            }
        }
        return String.join(", ", names);
    }

    public String getGenre() {
        // Returns the same string as getGenres.
        return getGenres();
    }

    public float getVote_average() {
        return vote_average;
    }

    public String getRelease_date_BR() {
        return toBrazilianDate(release_date);
    }

    public String getFirst_air_date_BR() {
        return toBrazilianDate(first_air_date);
    }

    public String getBackdrop_path() {
        return backdrop_path;
    }

    public String getPoster_path() {
        return poster_path;
    }

    // TMDB dates come as yyyy-MM-dd; the screens show dd/MM/yyyy.
    private static String toBrazilianDate(String date) {
        // The regex must match the whole string, so null, empty strings and dates with a time part
        // come back unchanged.
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return date;
        }
        // Offsets 8 to 10, 5 to 7 and 0 to 4 pick the day, the month and the year out of the
        // fixed-width form.
        return date.substring(8, 10) + "/" + date.substring(5, 7) + "/" + date.substring(0, 4);
    }
}
