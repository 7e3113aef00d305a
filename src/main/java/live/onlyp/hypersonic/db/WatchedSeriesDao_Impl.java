/*
 * Implements WatchedSeriesDao against the watched_series table, where rows are matched by
 * series_id and profile. Insert, delete and update each run one prepared adapter statement in its
 * own transaction. getOne maps a single row to a WatchedSeries. getAll joins to the series table
 * and maps each row into a Series through a separate converter that reads the series columns by
 * name. Every read closes its cursor and releases its pooled query in finally.
 */
package live.onlyp.hypersonic.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class WatchedSeriesDao_Impl extends WatchedSeriesDao {
  private final RoomDatabase __db;

  /**
   * Each adapter keeps one compiled statement, bound again for every value passed in.
   */
  private final EntityInsertionAdapter<WatchedSeries> __insertionAdapterOfWatchedSeries;

  private final EntityDeletionOrUpdateAdapter<WatchedSeries> __deletionAdapterOfWatchedSeries;

  private final EntityDeletionOrUpdateAdapter<WatchedSeries> __updateAdapterOfWatchedSeries;

  public WatchedSeriesDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWatchedSeries = new EntityInsertionAdapter<WatchedSeries>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets an insert that conflicts on a unique key overwrite the existing row
        // instead of failing.
        return "INSERT OR REPLACE INTO `watched_series`(`series_id`,`profile`,`watched`,`timestamp`,`selected_season`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final WatchedSeries value) {
        stmt.bindLong(1, value.getSeriesId());
        stmt.bindLong(2, value.getProfile());
        stmt.bindLong(3, value.isWatched() ? 1 : 0);
        stmt.bindLong(4, value.getTimestamp());
        // selected_season is stored as an integer and read back with getInt, so no conversion is
        // applied.
        stmt.bindLong(5, value.getSelectedSeason());
      }
    };
    this.__deletionAdapterOfWatchedSeries = new EntityDeletionOrUpdateAdapter<WatchedSeries>(__db) {
      @Override
      public String createQuery() {
        // The row is picked by series_id and profile alone, so the other fields of the passed
        // value are ignored.
        return "DELETE FROM `watched_series` WHERE `series_id` = ? AND `profile` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final WatchedSeries value) {
        stmt.bindLong(1, value.getSeriesId());
        stmt.bindLong(2, value.getProfile());
      }
    };
    this.__updateAdapterOfWatchedSeries = new EntityDeletionOrUpdateAdapter<WatchedSeries>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 6 and 7 repeat series_id and profile for the WHERE clause. The key columns
        // are set to the values they already hold, so only watched, timestamp and selected_season
        // change. A value with no matching row writes nothing.
        return "UPDATE OR ABORT `watched_series` SET `series_id` = ?,`profile` = ?,`watched` = ?,`timestamp` = ?,`selected_season` = ? WHERE `series_id` = ? AND `profile` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final WatchedSeries value) {
        stmt.bindLong(1, value.getSeriesId());
        stmt.bindLong(2, value.getProfile());
        stmt.bindLong(3, value.isWatched() ? 1 : 0);
        stmt.bindLong(4, value.getTimestamp());
        stmt.bindLong(5, value.getSelectedSeason());
        stmt.bindLong(6, value.getSeriesId());
        stmt.bindLong(7, value.getProfile());
      }
    };
  }

  /**
   * Reads one watched_series row by column name; watched becomes true for any non-zero value, and
   * a missing column keeps its default.
   */
  private WatchedSeries __entityCursorConverter_liveOnlypHypersonicDbWatchedSeries(final Cursor cursor) {
    final WatchedSeries _entity = new WatchedSeries();
    final int _cursorIndexOfSeriesId = cursor.getColumnIndex("series_id");
    if (_cursorIndexOfSeriesId != -1) {
      _entity.setSeriesId(cursor.getInt(_cursorIndexOfSeriesId));
    }
    final int _cursorIndexOfProfile = cursor.getColumnIndex("profile");
    if (_cursorIndexOfProfile != -1) {
      _entity.setProfile(cursor.getInt(_cursorIndexOfProfile));
    }
    final int _cursorIndexOfWatched = cursor.getColumnIndex("watched");
    if (_cursorIndexOfWatched != -1) {
      _entity.setWatched(cursor.getInt(_cursorIndexOfWatched) != 0);
    }
    final int _cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
    if (_cursorIndexOfTimestamp != -1) {
      _entity.setTimestamp(cursor.getLong(_cursorIndexOfTimestamp));
    }
    final int _cursorIndexOfSelectedSeason = cursor.getColumnIndex("selected_season");
    if (_cursorIndexOfSelectedSeason != -1) {
      _entity.setSelectedSeason(cursor.getInt(_cursorIndexOfSelectedSeason));
    }
    return _entity;
  }

  /**
   * Builds a Series from the current row by column name; each column absent from the cursor (index
   * -1) leaves that field as a new Series has it.
   */
  private Series __entityCursorConverter_liveOnlypHypersonicDbSeries(final Cursor cursor) {
    final Series _entity = new Series();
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
    final int _cursorIndexOfSeriesId = cursor.getColumnIndex("series_id");
    if (_cursorIndexOfSeriesId != -1) {
      _entity.setSeriesId(cursor.getInt(_cursorIndexOfSeriesId));
    }
    final int _cursorIndexOfCategoryId = cursor.getColumnIndex("category_id");
    if (_cursorIndexOfCategoryId != -1) {
      _entity.setCategoryId(cursor.getInt(_cursorIndexOfCategoryId));
    }
    final int _cursorIndexOfCover = cursor.getColumnIndex("cover");
    if (_cursorIndexOfCover != -1) {
      _entity.setCover(cursor.getString(_cursorIndexOfCover));
    }
    final int _cursorIndexOfPlot = cursor.getColumnIndex("plot");
    if (_cursorIndexOfPlot != -1) {
      _entity.setPlot(cursor.getString(_cursorIndexOfPlot));
    }
    final int _cursorIndexOfCast = cursor.getColumnIndex("cast");
    if (_cursorIndexOfCast != -1) {
      _entity.setCast(cursor.getString(_cursorIndexOfCast));
    }
    final int _cursorIndexOfDirector = cursor.getColumnIndex("director");
    if (_cursorIndexOfDirector != -1) {
      _entity.setDirector(cursor.getString(_cursorIndexOfDirector));
    }
    final int _cursorIndexOfGenre = cursor.getColumnIndex("genre");
    if (_cursorIndexOfGenre != -1) {
      _entity.setGenre(cursor.getString(_cursorIndexOfGenre));
    }
    final int _cursorIndexOfReleaseDate = cursor.getColumnIndex("release_date");
    if (_cursorIndexOfReleaseDate != -1) {
      _entity.setReleaseDate(cursor.getString(_cursorIndexOfReleaseDate));
    }
    final int _cursorIndexOfLastModified = cursor.getColumnIndex("last_modified");
    if (_cursorIndexOfLastModified != -1) {
      // isNull is checked before getLong, so a NULL last_modified reaches Converters.fromTimestamp
      // as null rather than as a number.
      _entity.setLastModified(Converters.fromTimestamp(cursor.isNull(_cursorIndexOfLastModified) ? null : cursor.getLong(_cursorIndexOfLastModified)));
    }
    final int _cursorIndexOfRating = cursor.getColumnIndex("rating");
    if (_cursorIndexOfRating != -1) {
      _entity.setRating(cursor.getFloat(_cursorIndexOfRating));
    }
    final int _cursorIndexOfBackdrop = cursor.getColumnIndex("backdrop");
    if (_cursorIndexOfBackdrop != -1) {
      _entity.setBackdrop(cursor.getString(_cursorIndexOfBackdrop));
    }
    final int _cursorIndexOfTrailer = cursor.getColumnIndex("trailer");
    if (_cursorIndexOfTrailer != -1) {
      _entity.setTrailer(cursor.getString(_cursorIndexOfTrailer));
    }
    return _entity;
  }

  @Override
  public void insert(final WatchedSeries value) {
    // endTransaction commits only if setTransactionSuccessful ran, so an exception during the
    // insert rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWatchedSeries.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WatchedSeries value) {
    __db.beginTransaction();
    try {
      // handle deletes the row matching this value's key; no match means nothing is deleted.
      __deletionAdapterOfWatchedSeries.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final WatchedSeries value) {
    __db.beginTransaction();
    try {
      // Runs the UPDATE for this value; a missing row leaves the table as it was.
      __updateAdapterOfWatchedSeries.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public WatchedSeries getOne(final int seriesId, final int profile) {
    // Looks up by both key columns, and LIMIT 1 stops at the first match.
    final String _sql = "SELECT * FROM watched_series WHERE series_id = ? AND profile = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, seriesId);
    _statement.bindLong(2, profile);
    final Cursor _cursor = __db.query(_statement);
    try {
      // moveToFirst is false on an empty result, so an unknown pair returns null.
      return _cursor.moveToFirst() ? __entityCursorConverter_liveOnlypHypersonicDbWatchedSeries(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Series> getAll(final int profile) {
    // Both sides of the join use series_id, unlike the movie query, which joins on stream_id. Only
    // rows for this profile with watched = 1 are kept, newest timestamp first. A watched row with
    // no matching series is dropped, and a series_id shared by several series rows returns each of
    // them.
    final String _sql = "SELECT series.* FROM series INNER JOIN watched_series ON series.series_id = watched_series.series_id WHERE watched_series.profile = ? AND watched_series.watched = 1 ORDER BY watched_series.timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, profile);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Series> _result = new ArrayList<Series>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_liveOnlypHypersonicDbSeries(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
