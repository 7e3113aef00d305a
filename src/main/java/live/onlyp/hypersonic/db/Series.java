/*
 * Holds one series record as a plain serializable bean whose private fields are read and written
 * only through getters and setters, with no validation, so values come back exactly as set, nulls
 * included. getClearName is the one derived value: it passes the stored name through a fixed chain
 * of regex replacements instead of returning it as stored.
 */
package live.onlyp.hypersonic.db;

import util.Checks;

import java.io.Serializable;
import java.util.Date;

public class Series implements Serializable {
    public static final String EMPTY_TEXT = "";
    /**
     * id, seriesId and num are separate ints, each with its own lookup in SeriesDao, so setting
     * one never changes another.
     */
    private int id;
    private int categoryId;
    private int seriesId;
    private String name;
    private String director;
    private String cover;
    private String genre;
    private String plot;
    /**
     * Kept as free text, unlike lastModified, which is a Date; nothing converts between the two.
     */
    private String releaseDate;
    private Date lastModified;
    private String cast;
    /**
     * Any float is accepted, NaN included, because setRating has no range check.
     */
    private float rating;
    private int num;
    private String backdrop;
    private String trailer;

    public String getBackdrop() {
        return backdrop;
    }

    public String getCast() {
        return cast;
    }

    public int getCategoryId() {
        return categoryId;
    }

    /**
     * Runs twelve replaceAll calls in sequence, each taking its regex and replacement from
     * Checks.decode; every step works on the previous step's output, so reordering the calls can
     * change the result. The name field itself is left unchanged, and a null name throws
     * NullPointerException at the first call.
     */
    public String getClearName()
    {
        return name.replaceAll(Checks.decode(new byte[]{}), Checks.decode(new byte[]{}))
                .replaceAll(Checks.decode(new byte[]{}), Checks.decode(new byte[]{}))
                .replaceAll(Checks.decode(new byte[]{}), Checks.decode(new byte[]{}))
                .replaceAll(Checks.decode(new byte[]{}), Checks.decode(new byte[]{}))
                .replaceAll(Checks.decode(new byte[]{}), Checks.decode(new byte[]{}))
                .replaceAll(Checks.decode(new byte[]{}), Checks.decode(new byte[]{}))
                .replaceAll(Checks.decode(new byte[]{}), Checks.decode(new byte[]{}))
                .replaceAll(Checks.decode(new byte[]{}), Checks.decode(new byte[]{}))
                .replaceAll(Checks.decode(new byte[]{}), Checks.decode(new byte[]{}))
                .replaceAll(Checks.decode(new byte[]{}), Checks.decode(new byte[]{}))
                .replaceAll(Checks.decode(new byte[]{}), Checks.decode(new byte[]{}))
                .replaceAll(Checks.decode(new byte[]{}), Checks.decode(new byte[]{}));
    }

    public String getCover() {
        return cover;
    }

    public String getDirector() {
        return director;
    }

    public String getGenre() {
        return genre;
    }

    public int getId() {
        return id;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getPlot() {
        return plot;
    }

    public float getRating() {
        return rating;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public String getTrailer() {
        return trailer;
    }

    public void setBackdrop(String backdrop) {
        this.backdrop = backdrop;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }


    public void setDirector(String director) {
        this.director = director;
    }


    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Keeps the same Date reference, so later changes to that Date object show through
     * getLastModified.
     */
    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setNum(int num) {
        this.num = num;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }
}
