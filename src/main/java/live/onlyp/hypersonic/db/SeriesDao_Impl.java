/*
 * Implements SeriesDao on top of Room, turning Series objects into rows of the series table and
 * back. Writes go through adapters built once in the constructor (insert-or-replace, delete by id,
 * update by id), plus a shared statement that empties the table. Each write method wraps its call
 * in its own transaction. Reads build a RoomSQLiteQuery, bind arguments by position, and pass
 * every cursor row to one private converter that fills a new Series. Cursors and queries are
 * closed and released in finally blocks, so each call gives them back even when reading throws.
 */
package live.onlyp.hypersonic.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SeriesDao_Impl extends SeriesDao {
  /**
   * Database that every adapter, statement and query below runs against; all transactions begin
   * and end on it.
   */
  private final RoomDatabase __db;

  /**
   * Shared by insert and insertMultiple; its SQL is compiled once and rebound for each entity.
   */
  private final EntityInsertionAdapter<Series> __insertionAdapterOfSeries;

  /**
   * Used by delete; only the id of the passed Series decides which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<Series> __deletionAdapterOfSeries;

  /**
   * Used by update; rewrites every column of the row whose id matches.
   */
  private final EntityDeletionOrUpdateAdapter<Series> __updateAdapterOfSeries;

  /**
   * Statement for nukeTable, acquired and released around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public SeriesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 15 follow the column list in this SQL, so adding or moving a column
    // means changing the SQL and bind together.
    this.__insertionAdapterOfSeries = new EntityInsertionAdapter<Series>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a key or unique constraint be replaced instead of
        // failing. nullif(?, 0) turns an id of 0 into NULL, so a Series whose id is still 0 is
        // written with a NULL id rather than a literal 0.
        return "INSERT OR REPLACE INTO `series`(`id`,`num`,`name`,`series_id`,`category_id`,`cover`,`plot`,`cast`,`director`,`genre`,`release_date`,`last_modified`,`rating`,`backdrop`,`trailer`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Series value) {
        final SupportSQLiteStatement _stmt = stmt;
        _stmt.bindLong(1, value.getId());
        _stmt.bindLong(2, value.getNum());
        // Every nullable text column uses this branch: null stores SQL NULL, anything else is
        // stored as text.
        if (value.getName() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, value.getName());
        }
        _stmt.bindLong(4, value.getSeriesId());
        _stmt.bindLong(5, value.getCategoryId());
        if (value.getCover() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, value.getCover());
        }
        if (value.getPlot() == null) {
          _stmt.bindNull(7);
        } else {
          _stmt.bindString(7, value.getPlot());
        }
        if (value.getCast() == null) {
          _stmt.bindNull(8);
        } else {
          _stmt.bindString(8, value.getCast());
        }
        if (value.getDirector() == null) {
          _stmt.bindNull(9);
        } else {
          _stmt.bindString(9, value.getDirector());
        }
        if (value.getGenre() == null) {
          _stmt.bindNull(10);
        } else {
          _stmt.bindString(10, value.getGenre());
        }
        if (value.getReleaseDate() == null) {
          _stmt.bindNull(11);
        } else {
          _stmt.bindString(11, value.getReleaseDate());
        }
        // lastModified goes through Converters.dateToTimestamp; a null result leaves the column
        // NULL, otherwise the returned long is stored.
        final Long _tmp = Converters.dateToTimestamp(value.getLastModified());
        if (_tmp == null) {
          _stmt.bindNull(12);
        } else {
          _stmt.bindLong(12, _tmp);
        }
        // The float rating is widened to double for binding; the converter reads it back with
        // getFloat.
        _stmt.bindDouble(13, value.getRating());
        if (value.getBackdrop() == null) {
          _stmt.bindNull(14);
        } else {
          _stmt.bindString(14, value.getBackdrop());
        }
        if (value.getTrailer() == null) {
          _stmt.bindNull(15);
        } else {
          _stmt.bindString(15, value.getTrailer());
        }
      }
    };
    this.__deletionAdapterOfSeries = new EntityDeletionOrUpdateAdapter<Series>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row; a Series whose id matches no row deletes nothing.
        return "DELETE FROM `series` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Series value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSeries = new EntityDeletionOrUpdateAdapter<Series>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and throw instead of replacing
        // anything; the sixteenth parameter is the WHERE id.
        return "UPDATE OR ABORT `series` SET `id` = ?,`num` = ?,`name` = ?,`series_id` = ?,`category_id` = ?,`cover` = ?,`plot` = ?,`cast` = ?,`director` = ?,`genre` = ?,`release_date` = ?,`last_modified` = ?,`rating` = ?,`backdrop` = ?,`trailer` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Series value) {
        final SupportSQLiteStatement _stmt = stmt;
        _stmt.bindLong(1, value.getId());
        _stmt.bindLong(2, value.getNum());
        if (value.getName() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, value.getName());
        }
        _stmt.bindLong(4, value.getSeriesId());
        _stmt.bindLong(5, value.getCategoryId());
        if (value.getCover() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, value.getCover());
        }
        if (value.getPlot() == null) {
          _stmt.bindNull(7);
        } else {
          _stmt.bindString(7, value.getPlot());
        }
        if (value.getCast() == null) {
          _stmt.bindNull(8);
        } else {
          _stmt.bindString(8, value.getCast());
        }
        if (value.getDirector() == null) {
          _stmt.bindNull(9);
        } else {
          _stmt.bindString(9, value.getDirector());
        }
        if (value.getGenre() == null) {
          _stmt.bindNull(10);
        } else {
          _stmt.bindString(10, value.getGenre());
        }
        if (value.getReleaseDate() == null) {
          _stmt.bindNull(11);
        } else {
          _stmt.bindString(11, value.getReleaseDate());
        }
        final Long _tmp = Converters.dateToTimestamp(value.getLastModified());
        if (_tmp == null) {
          _stmt.bindNull(12);
        } else {
          _stmt.bindLong(12, _tmp);
        }
        _stmt.bindDouble(13, value.getRating());
        if (value.getBackdrop() == null) {
          _stmt.bindNull(14);
        } else {
          _stmt.bindString(14, value.getBackdrop());
        }
        if (value.getTrailer() == null) {
          _stmt.bindNull(15);
        } else {
          _stmt.bindString(15, value.getTrailer());
        }
        // The WHERE id comes from the same getId as parameter 1, so update cannot move a row to a
        // new id; it only rewrites the other columns of an existing id.
        _stmt.bindLong(16, value.getId());
      }
    };
    // No bind override is needed: the statement has no parameters and deletes every row.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM series";
        return _query;
      }
    };
  }

  /**
   * Fills a new Series from the cursor's current row, so the cursor must already sit on a row.
   * Each column is looked up by name, and a column the cursor lacks (index -1) is skipped, leaving
   * that field at whatever new Series() gives it.
   */
  private Series __entityCursorConverter_liveOnlypHypersonicDbSeries(Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("");
    final int _cursorIndexOfNum = cursor.getColumnIndex("num");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfSeriesId = cursor.getColumnIndex("series_id");
    final int _cursorIndexOfCategoryId = cursor.getColumnIndex("category_id");
    final int _cursorIndexOfCover = cursor.getColumnIndex("cover");
    final int _cursorIndexOfPlot = cursor.getColumnIndex("plot");
    final int _cursorIndexOfCast = cursor.getColumnIndex("cast");
    final int _cursorIndexOfDirector = cursor.getColumnIndex("director");
    final int _cursorIndexOfGenre = cursor.getColumnIndex("genre");
    final int _cursorIndexOfReleaseDate = cursor.getColumnIndex("release_date");
    final int _cursorIndexOfLastModified = cursor.getColumnIndex("last_modified");
    final int _cursorIndexOfRating = cursor.getColumnIndex("rating");
    final int _cursorIndexOfBackdrop = cursor.getColumnIndex("backdrop");
    final int _cursorIndexOfTrailer = cursor.getColumnIndex("trailer");
    final Series _entity = new Series();
    if (_cursorIndexOfId != -1) {
      final int _tmpId;
      _tmpId = cursor.getInt(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfNum != -1) {
      final int _tmpNum;
      _tmpNum = cursor.getInt(_cursorIndexOfNum);
      _entity.setNum(_tmpNum);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      _tmpName = cursor.getString(_cursorIndexOfName);
      _entity.setName(_tmpName);
    }
    if (_cursorIndexOfSeriesId != -1) {
      final int _tmpSeriesId;
      _tmpSeriesId = cursor.getInt(_cursorIndexOfSeriesId);
      _entity.setSeriesId(_tmpSeriesId);
    }
    if (_cursorIndexOfCategoryId != -1) {
      final int _tmpCategoryId;
      _tmpCategoryId = cursor.getInt(_cursorIndexOfCategoryId);
      _entity.setCategoryId(_tmpCategoryId);
    }
    if (_cursorIndexOfCover != -1) {
      final String _tmpCover;
      _tmpCover = cursor.getString(_cursorIndexOfCover);
      _entity.setCover(_tmpCover);
    }
    if (_cursorIndexOfPlot != -1) {
      final String _tmpPlot;
      _tmpPlot = cursor.getString(_cursorIndexOfPlot);
      _entity.setPlot(_tmpPlot);
    }
    if (_cursorIndexOfCast != -1) {
      final String _tmpCast;
      _tmpCast = cursor.getString(_cursorIndexOfCast);
      _entity.setCast(_tmpCast);
    }
    if (_cursorIndexOfDirector != -1) {
      final String _tmpDirector;
      _tmpDirector = cursor.getString(_cursorIndexOfDirector);
      _entity.setDirector(_tmpDirector);
    }
    if (_cursorIndexOfGenre != -1) {
      final String _tmpGenre;
      _tmpGenre = cursor.getString(_cursorIndexOfGenre);
      _entity.setGenre(_tmpGenre);
    }
    if (_cursorIndexOfReleaseDate != -1) {
      final String _tmpReleaseDate;
      _tmpReleaseDate = cursor.getString(_cursorIndexOfReleaseDate);
      _entity.setReleaseDate(_tmpReleaseDate);
    }
    // A NULL timestamp is caught with isNull before reading, since getLong returns a primitive and
    // cannot yield null; the null Long then reaches Converters.fromTimestamp unchanged.
    if (_cursorIndexOfLastModified != -1) {
      final java.util.Date _tmpLastModified;
      final Long _tmp;
      if (cursor.isNull(_cursorIndexOfLastModified)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfLastModified);
      }
      _tmpLastModified = Converters.fromTimestamp(_tmp);
      _entity.setLastModified(_tmpLastModified);
    }
    if (_cursorIndexOfRating != -1) {
      final float _tmpRating;
      _tmpRating = cursor.getFloat(_cursorIndexOfRating);
      _entity.setRating(_tmpRating);
    }
    if (_cursorIndexOfBackdrop != -1) {
      final String _tmpBackdrop;
      _tmpBackdrop = cursor.getString(_cursorIndexOfBackdrop);
      _entity.setBackdrop(_tmpBackdrop);
    }
    if (_cursorIndexOfTrailer != -1) {
      final String _tmpTrailer;
      _tmpTrailer = cursor.getString(_cursorIndexOfTrailer);
      _entity.setTrailer(_tmpTrailer);
    }
    return _entity;
  }

  /**
   * If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
   * back.
   */
  @Override
  public void delete(final Series series) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfSeries.handle(series);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row, highest num first; an empty table gives an empty list, never null.
   */
  @Override
  public List<Series> getAll() {
    final String _sql = "SELECT * FROM series ORDER BY num DESC";
    // The second argument of acquire is the number of ? placeholders, zero here; the query object
    // is released in finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Series> _result = new ArrayList<Series>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Series _item;
        _item = __entityCursorConverter_liveOnlypHypersonicDbSeries(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rows of one category, highest num first; an unknown category yields an empty list.
   */
  @Override
  public List<Series> getFromCategory(final int categoryId) {
    final String _sql = "SELECT * FROM series WHERE category_id = ? ORDER BY num DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Series> _result = new ArrayList<Series>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Series _item;
        _item = __entityCursorConverter_liveOnlypHypersonicDbSeries(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filter sorted by name with Android's UNICODE collation; in ascending order SQLite puts
   * NULL names first.
   */
  @Override
  public List<Series> getFromCategoryAZ(final int categoryId) {
    final String _sql = "SELECT * FROM series WHERE category_id = ? ORDER BY name COLLATE UNICODE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Series> _result = new ArrayList<Series>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Series _item;
        _item = __entityCursorConverter_liveOnlypHypersonicDbSeries(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reverse of getFromCategoryAZ, so NULL names come last here.
   */
  @Override
  public List<Series> getFromCategoryZA(final int categoryId) {
    final String _sql = "SELECT * FROM series WHERE category_id = ? ORDER BY name COLLATE UNICODE DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Series> _result = new ArrayList<Series>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Series _item;
        _item = __entityCursorConverter_liveOnlypHypersonicDbSeries(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * At most limit rows with the highest num values; a limit of 0 gives an empty list, and in
   * SQLite a negative limit means no limit at all.
   */
  @Override
  public List<Series> getLasts(final int limit) {
    final String _sql = "SELECT * FROM series ORDER BY num DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Series> _result = new ArrayList<Series>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Series _item;
        _item = __entityCursorConverter_liveOnlypHypersonicDbSeries(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Series> getLasts(final int limit, final int categoryId) {
    final String _sql = "SELECT * FROM series WHERE category_id = ? ORDER BY num DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholders are filled in SQL order, categoryId first and limit second, even though the
    // method takes limit first; swapping these binds would filter by the limit value.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Series> _result = new ArrayList<Series>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Series _item;
        _item = __entityCursorConverter_liveOnlypHypersonicDbSeries(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * moveToFirst fails on an empty result, so an id with no row returns null instead of throwing.
   */
  @Override
  public Series getOne(final int id) {
    final String _sql = "SELECT * FROM series WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Series _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_liveOnlypHypersonicDbSeries(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same null-on-miss pattern keyed on num; with LIMIT 1 and no ORDER BY, which of several rows
   * sharing a num comes back is not fixed.
   */
  @Override
  public Series getOneByNum(final int num) {
    final String _sql = "SELECT * FROM series WHERE num = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, num);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Series _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_liveOnlypHypersonicDbSeries(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same pattern keyed on series_id, with the same caveat when rows share a series_id.
   */
  @Override
  public Series getOneBySeriesId(final int seriesId) {
    final String _sql = "SELECT * FROM series WHERE series_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seriesId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Series _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_liveOnlypHypersonicDbSeries(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * A clashing row is replaced rather than rejected, because of the OR REPLACE in the adapter's
   * SQL.
   */
  @Override
  public void insert(final Series series) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeries.insert(series);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list goes in one transaction, so if any row throws, none of the rows are kept.
   */
  @Override
  public void insertMultiple(final List<Series> series) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeries.insert(series);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired before the transaction and released only after endTransaction, so it
   * stays held for the whole delete.
   */
  @Override
  public void nukeTable() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.execute();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  /**
   * Substring match on name, highest num first. A % or _ inside term still acts as a LIKE
   * wildcard, and SQLite's LIKE ignores case for ASCII letters by default. A null term makes the
   * pattern NULL, which matches no row.
   */
  @Override
  public List<Series> search(final String term) {
    final String _sql = "SELECT * FROM series WHERE name LIKE '%' || ? || '%' ORDER BY num DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (term == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, term);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Series> _result = new ArrayList<Series>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Series _item;
        _item = __entityCursorConverter_liveOnlypHypersonicDbSeries(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rewrites the row with the same id; if no row matches, nothing changes and no error is raised.
   */
  @Override
  public void update(final Series series) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSeries.handle(series);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Whatever SeriesDao.updateAll does runs inside one transaction here and is committed only if it
   * returns without throwing.
   */
  @Override
  public void updateAll(final List<Series> series) {
    __db.beginTransaction();
    try {
      super.updateAll(series);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
