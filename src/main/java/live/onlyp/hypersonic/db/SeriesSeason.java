/*
 * Serializable season that groups a list of episodes under a season number; ordering, equality and
 * hash code all use that number alone.
 */
package live.onlyp.hypersonic.db;

import util.Checks;

import java.io.Serializable;
import java.util.List;

public class SeriesSeason implements Comparable<SeriesSeason>, Serializable {

    public static final String EMPTY_SEASON_TEXT = "";
    List<SeriesEpisode> episodes;
    int number;

    /**
     * Sorts ascending by number: season 2 against season 5 gives 2 - 5 = -3, so season 2 comes
     * first.
     */
    @Override
    public int compareTo(SeriesSeason o) {
        return number - o.getNumber();
    }

    /**
     * Two seasons with the same number are equal whatever episodes they hold, which matches
     * hashCode returning the number.
     */
    @Override
    public boolean equals(Object o) {
        SeriesSeason seriesSeason = (SeriesSeason) o;
        return super.equals(o) || getNumber() == seriesSeason.getNumber();
    }

    @Override
    public int hashCode() {
        return number;
    }

    public List<SeriesEpisode> getEpisodes() {
        return episodes;
    }

    public int getNumber() {
        return number;
    }

    public void setEpisodes(List<SeriesEpisode> episodes) {
        this.episodes = episodes;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return Checks.decode(new byte[]{}) +
                Checks.decode(new byte[]{}) +
                number +
                Checks.decode(new byte[]{}) +
                episodes +
                "}";
    }
}
