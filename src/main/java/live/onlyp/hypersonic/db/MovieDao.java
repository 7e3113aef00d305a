/*
 * Declares the storage operations for the movies table as abstract methods, with one concrete
 * method, updateAll, that replaces the whole table. MovieDao_Impl supplies the SQL and wraps
 * updateAll in a single transaction.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class MovieDao {

    public abstract void insert(Movie movie);

    public abstract void insertMultiple(List<Movie> movies);

    public abstract List<Movie> getFirsts(int limit);

    public abstract List<Movie> getFirsts(int limit, int categoryId);

    public abstract List<Movie> getLasts(int limit);

    public abstract List<Movie> getLasts(int limit, int categoryId);

    public abstract List<Movie> getFromCategory(int categoryId);

    public abstract List<Movie> getFromCategoryAZ(int categoryId);

    public abstract List<Movie> getFromCategoryZA(int categoryId);

    public abstract Movie getOneByNum(int num);

    public abstract List<Movie> search(String search);

    public abstract void nukeTable();

    public void updateAll(List<Movie> movies) {
        // The order matters: running the delete after the insert would wipe the rows just added.
        // On its own this pair is not atomic, which is why MovieDao_Impl's override runs both
        // calls inside one transaction.
        nukeTable();
        insertMultiple(movies);
    }
}
