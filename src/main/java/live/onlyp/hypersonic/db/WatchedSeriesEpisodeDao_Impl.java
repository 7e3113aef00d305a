/*
 * Implements the episode-state DAO on Room. The constructor builds three statement adapters over
 * one database, each write method wraps its adapter in a transaction, and getOne runs a one-row
 * query and maps the cursor back into a WatchedSeriesEpisode. Delete, update and select all
 * identify a row by the pair of episode_id and profile, so callers must fill both before calling
 * any of them.
 */
package live.onlyp.hypersonic.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WatchedSeriesEpisodeDao_Impl extends WatchedSeriesEpisodeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WatchedSeriesEpisode> __insertionAdapterOfWatchedSeriesEpisode;

  private final EntityDeletionOrUpdateAdapter<WatchedSeriesEpisode> __deletionAdapterOfWatchedSeriesEpisode;

  private final EntityDeletionOrUpdateAdapter<WatchedSeriesEpisode> __updateAdapterOfWatchedSeriesEpisode;

  public WatchedSeriesEpisodeDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWatchedSeriesEpisode = new EntityInsertionAdapter<WatchedSeriesEpisode>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a uniqueness constraint of the table is replaced
        // instead of making the insert fail; PeriodicTask calls insert again and again for the
        // same episode.
        return "INSERT OR REPLACE INTO `watched_series_episodes`(`episode_id`,`series_id`,`profile`,`watched`,`current_position`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final WatchedSeriesEpisode value) {
        stmt.bindLong(1, value.getEpisodeId());
        stmt.bindLong(2, value.getSeriesId());
        stmt.bindLong(3, value.getProfile());
        // The flag is stored as 1 or 0, and the cursor converter reads any non-zero value back as
        // true.
        stmt.bindLong(4, value.isWatched() ? 1 : 0);
        stmt.bindLong(5, value.getCurrentPosition());
      }
    };
    this.__deletionAdapterOfWatchedSeriesEpisode = new EntityDeletionOrUpdateAdapter<WatchedSeriesEpisode>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `watched_series_episodes` WHERE `episode_id` = ? AND `profile` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final WatchedSeriesEpisode value) {
        stmt.bindLong(1, value.getEpisodeId());
        stmt.bindLong(2, value.getProfile());
      }
    };
    this.__updateAdapterOfWatchedSeriesEpisode = new EntityDeletionOrUpdateAdapter<WatchedSeriesEpisode>(__db) {
      @Override
      public String createQuery() {
        // The key columns are both set and matched from the same object, so slots 6 and 7 repeat
        // the values in slots 1 and 3. An object whose key fields were changed after loading
        // updates the row with the new key, if one exists, and not the old row.
        return "UPDATE OR ABORT `watched_series_episodes` SET `episode_id` = ?,`series_id` = ?,`profile` = ?,`watched` = ?,`current_position` = ? WHERE `episode_id` = ? AND `profile` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final WatchedSeriesEpisode value) {
        stmt.bindLong(1, value.getEpisodeId());
        stmt.bindLong(2, value.getSeriesId());
        stmt.bindLong(3, value.getProfile());
        stmt.bindLong(4, value.isWatched() ? 1 : 0);
        stmt.bindLong(5, value.getCurrentPosition());
        stmt.bindLong(6, value.getEpisodeId());
        stmt.bindLong(7, value.getProfile());
      }
    };
  }

  /**
   * Looks up each column by name and skips any the cursor lacks, leaving that field at its Java
   * default (0 or false). A narrower SELECT therefore still yields an object.
   */
  private WatchedSeriesEpisode __entityCursorConverter_liveOnlypHypersonicDbWatchedSeriesEpisode(final Cursor cursor) {
    final WatchedSeriesEpisode _entity = new WatchedSeriesEpisode();
    final int _cursorIndexOfEpisodeId = cursor.getColumnIndex("episode_id");
    if (_cursorIndexOfEpisodeId != -1) {
      _entity.setEpisodeId(cursor.getInt(_cursorIndexOfEpisodeId));
    }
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
    final int _cursorIndexOfCurrentPosition = cursor.getColumnIndex("current_position");
    if (_cursorIndexOfCurrentPosition != -1) {
      _entity.setCurrentPosition(cursor.getLong(_cursorIndexOfCurrentPosition));
    }
    return _entity;
  }

  @Override
  public void insert(final WatchedSeriesEpisode value) {
    // Begin, mark successful, end: if the adapter throws, setTransactionSuccessful is skipped, and
    // endTransaction in finally rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWatchedSeriesEpisode.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WatchedSeriesEpisode value) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfWatchedSeriesEpisode.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final WatchedSeriesEpisode value) {
    __db.beginTransaction();
    try {
      __updateAdapterOfWatchedSeriesEpisode.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public WatchedSeriesEpisode getOne(final int episodeId, final int profile) {
    final String _sql = "SELECT * FROM watched_series_episodes WHERE episode_id = ? AND profile = ? LIMIT 1";
    // Pooled query object with two bind slots; it must be released after use, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, episodeId);
    _statement.bindLong(2, profile);
    final Cursor _cursor = __db.query(_statement);
    try {
      // No matching row gives null, which PeriodicTask and SeriesLoadTask treat as nothing stored
      // yet.
      return _cursor.moveToFirst() ? __entityCursorConverter_liveOnlypHypersonicDbWatchedSeriesEpisode(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
