/*
 * Declares what a series store must provide: single-row fetches by three different integer keys,
 * several per-category list queries, a text search and two getLasts overloads. Only updateAll has
 * a body, built from two of the abstract methods.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class SeriesDao {
    public static final String EMPTY_TEXT = "";

    public abstract void insert(Series series);

    public abstract void insertMultiple(List<Series> seriesList);

    public abstract void update(Series series);


    public abstract void delete(Series series);

    public abstract List<Series> getAll();

    public abstract Series getOne(int id);

    public abstract Series getOneByNum(int num);

    public abstract Series getOneBySeriesId(int seriesId);

    public abstract List<Series> getFromCategory(int categoryId);

    public abstract List<Series> getFromCategoryAZ(int categoryId);

    public abstract List<Series> getFromCategoryZA(int categoryId);

    public abstract List<Series> search(String q);

    public abstract List<Series> getLasts(int categoryId);

    public abstract List<Series> getLasts(int categoryId, int count);

    /**
     * Clears, then reinserts. Nothing here makes the two calls atomic, so a caller or subclass
     * that needs all-or-nothing behaviour must run them in one transaction.
     */
    public void updateAll(List<Series> series)
    {
        nukeTable();
        insertMultiple(series);
    }

    public abstract void nukeTable();

}
