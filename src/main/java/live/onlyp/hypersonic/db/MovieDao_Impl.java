/*
 * Implements MovieDao on a Room database by running fixed SQL against the movies table. Writes go
 * through a pooled insertion adapter and a shared DELETE statement, and each runs in its own
 * transaction. Reads acquire a pooled RoomSQLiteQuery, bind the arguments, and walk the cursor.
 * Each row becomes a Movie through the shared cursor converter, and the cursor is always closed
 * and the query released in finally. updateAll opens an outer transaction, so the table wipe and
 * the re-insert commit together or not at all.
 */
package live.onlyp.hypersonic.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class MovieDao_Impl extends MovieDao {
  /**
   * The database shared by every method, used to open transactions and run queries.
   */
  private final RoomDatabase __db;

  /**
   * Reused by both insert and insertMultiple, so one compiled INSERT is bound once per Movie.
   */
  private final EntityInsertionAdapter<Movie> __insertionAdapterOfMovie;

  /**
   * Holds the single DELETE statement; nukeTable borrows it with acquire and must hand it back
   * with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public MovieDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMovie = new EntityInsertionAdapter<Movie>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so 0 is never written as a literal id. With OR
        // REPLACE, any other id that already exists overwrites that row. The nine placeholders
        // follow the column list, and bind must fill them in the same order.
        return "INSERT OR REPLACE INTO `movies`(`id`,`num`,`name`,`stream_id`,`category_id`,`added`,`rating`,`container_extension`,`cover`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Movie value) {
        // Placeholder indexes are 1-based and match the column list: 1 is id, 2 is num, up to 9,
        // which is cover.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getNum());
        // Null text is bound explicitly as SQL NULL. The same pattern repeats for added,
        // container_extension and cover.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getStreamId());
        stmt.bindLong(5, value.getCategoryId());
        // Converters turns added into a Long. A null result stores NULL in column 6.
        final Long _tmp6 = Converters.dateToTimestamp(value.getAdded());
        if (_tmp6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp6);
        }
        // Rating is written as a double but read back with getFloat in the converter.
        stmt.bindDouble(7, value.getRating());
        if (value.getContainerExtension() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContainerExtension());
        }
        if (value.getCover() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCover());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM movies";
      }
    };
  }

  /**
   * Builds a Movie from the cursor's current row by looking up each column by name. A column
   * absent from the result has index -1, and that field keeps the value a new Movie starts with.
   * Every query here selects all columns, so all nine are normally present.
   */
  private Movie __entityCursorConverter_liveOnlypHypersonicDbMovie(final Cursor cursor) {
    final Movie _entity = new Movie();
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    if (_cursorIndexOfId != -1) {
      _entity.setId(cursor.getInt(_cursorIndexOfId));
    }
    final int _cursorIndexOfNum = cursor.getColumnIndex("num");
    if (_cursorIndexOfNum != -1) {
      _entity.setNum(cursor.getInt(_cursorIndexOfNum));
    }
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    if (_cursorIndexOfName != -1) {
      _entity.setName(cursor.getString(_cursorIndexOfName));
    }
    final int _cursorIndexOfStreamId = cursor.getColumnIndex("stream_id");
    if (_cursorIndexOfStreamId != -1) {
      _entity.setStreamId(cursor.getInt(_cursorIndexOfStreamId));
    }
    final int _cursorIndexOfCategoryId = cursor.getColumnIndex("category_id");
    if (_cursorIndexOfCategoryId != -1) {
      _entity.setCategoryId(cursor.getInt(_cursorIndexOfCategoryId));
    }
    final int _cursorIndexOfAdded = cursor.getColumnIndex("added");
    if (_cursorIndexOfAdded != -1) {
      // isNull is checked first, so a stored NULL reaches Converters.fromTimestamp as null rather
      // than as a number.
      _entity.setAdded(Converters.fromTimestamp(cursor.isNull(_cursorIndexOfAdded) ? null : cursor.getLong(_cursorIndexOfAdded)));
    }
    final int _cursorIndexOfRating = cursor.getColumnIndex("rating");
    if (_cursorIndexOfRating != -1) {
      _entity.setRating(cursor.getFloat(_cursorIndexOfRating));
    }
    final int _cursorIndexOfContainerExtension = cursor.getColumnIndex("container_extension");
    if (_cursorIndexOfContainerExtension != -1) {
      _entity.setContainerExtension(cursor.getString(_cursorIndexOfContainerExtension));
    }
    final int _cursorIndexOfCover = cursor.getColumnIndex("cover");
    if (_cursorIndexOfCover != -1) {
      _entity.setCover(cursor.getString(_cursorIndexOfCover));
    }
    return _entity;
  }

  @Override
  public void insert(final Movie value) {
    // endTransaction in finally commits only if setTransactionSuccessful was reached. An exception
    // from insert therefore rolls the row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMovie.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultiple(final List<Movie> list) {
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure partway through leaves none of it
      // inserted. An empty list inserts nothing.
      __insertionAdapterOfMovie.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<Movie> list) {
    // The nested transactions opened by nukeTable and insertMultiple join this outer one. If an
    // insert throws, the delete rolls back as well and the old rows remain.
    __db.beginTransaction();
    try {
      super.updateAll(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public List<Movie> getFirsts(final int limit) {
    // Ascending num with LIMIT keeps the rows with the smallest num. For example, limit 3 over
    // nums 5, 1, 9, 2 returns 1, 2, 5. A limit of 0 gives an empty list, and in SQLite a negative
    // limit means no limit.
    final String _sql = "SELECT * FROM movies ORDER BY num ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getCount sizes the list up front. The cursor starts before the first row, so moveToNext
      // visits every row exactly once.
      final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_liveOnlypHypersonicDbMovie(_cursor));
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen even when
      // conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Movie> getFirsts(final int limit, final int categoryId) {
    // Argument 1 is categoryId and argument 2 is limit, in the order the placeholders appear in
    // the SQL.
    final String _sql = "SELECT * FROM movies WHERE category_id = ? ORDER BY num ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, categoryId);
    _statement.bindLong(2, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_liveOnlypHypersonicDbMovie(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Movie> getLasts(final int limit) {
    // Same as getFirsts but descending, so limit 3 over nums 5, 1, 9, 2 returns 9, 5, 2.
    final String _sql = "SELECT * FROM movies ORDER BY num DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_liveOnlypHypersonicDbMovie(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Movie> getLasts(final int limit, final int categoryId) {
    final String _sql = "SELECT * FROM movies WHERE category_id = ? ORDER BY num DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, categoryId);
    _statement.bindLong(2, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_liveOnlypHypersonicDbMovie(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Movie> getFromCategory(final int categoryId) {
    // No LIMIT here: every movie in the category is returned, highest num first.
    final String _sql = "SELECT * FROM movies WHERE category_id = ? ORDER BY num DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_liveOnlypHypersonicDbMovie(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Movie> getFromCategoryAZ(final int categoryId) {
    // COLLATE NOCASE ignores ASCII case, so "alpha" and "Beta" sort as alpha, Beta instead of
    // Beta, alpha. Rows with a NULL name sort first when ascending.
    final String _sql = "SELECT * FROM movies WHERE category_id = ? ORDER BY name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_liveOnlypHypersonicDbMovie(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Movie> getFromCategoryZA(final int categoryId) {
    // The reverse of getFromCategoryAZ, with the same case-insensitive comparison; NULL names now
    // sort last.
    final String _sql = "SELECT * FROM movies WHERE category_id = ? ORDER BY name COLLATE NOCASE DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_liveOnlypHypersonicDbMovie(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Movie getOneByNum(final int num) {
    // If several rows share the num, LIMIT 1 returns just one of them, and no ORDER BY decides
    // which.
    final String _sql = "SELECT * FROM movies WHERE num = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, num);
    final Cursor _cursor = __db.query(_statement);
    try {
      // moveToFirst is false on an empty result, so a num with no row returns null.
      return _cursor.moveToFirst() ? __entityCursorConverter_liveOnlypHypersonicDbMovie(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Movie> search(final String search) {
    // The argument is wrapped in % on both sides, so "star" matches any name that contains it.
    // SQLite's LIKE ignores ASCII case by default, and % or _ inside the argument act as
    // wildcards. An empty string matches every non-NULL name.
    final String _sql = "SELECT * FROM movies WHERE name LIKE '%' || ? || '%' ORDER BY num DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null search binds NULL, which makes the whole pattern NULL, so no row matches and the list
    // comes back empty.
    if (search == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, search);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_liveOnlypHypersonicDbMovie(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
