/*
 * Implements WatchedMovieDao against the watched_movies table, where rows are matched by the pair
 * movie_id and profile. Insert, delete and update each run one prepared adapter statement inside
 * its own transaction. getOne reads a single row into a WatchedMovie. getAll joins back to movies
 * and returns Movie rows, using the same column mapping as MovieDao_Impl.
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

public final class WatchedMovieDao_Impl extends WatchedMovieDao {
  private final RoomDatabase __db;

  /**
   * Each adapter owns one compiled statement that is bound afresh for every value passed in.
   */
  private final EntityInsertionAdapter<WatchedMovie> __insertionAdapterOfWatchedMovie;

  private final EntityDeletionOrUpdateAdapter<WatchedMovie> __deletionAdapterOfWatchedMovie;

  private final EntityDeletionOrUpdateAdapter<WatchedMovie> __updateAdapterOfWatchedMovie;

  public WatchedMovieDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWatchedMovie = new EntityInsertionAdapter<WatchedMovie>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts with an existing one on a unique key replaces it
        // instead of making the insert fail.
        return "INSERT OR REPLACE INTO `watched_movies`(`movie_id`,`profile`,`watched`,`timestamp`,`current_position`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final WatchedMovie value) {
        stmt.bindLong(1, value.getMovieId());
        stmt.bindLong(2, value.getProfile());
        // watched is stored as 1 or 0. The reader turns any non-zero value back into true, and
        // getAll filters on watched = 1.
        stmt.bindLong(3, value.isWatched() ? 1 : 0);
        stmt.bindLong(4, value.getTimestamp());
        stmt.bindLong(5, value.getCurrentPosition());
      }
    };
    this.__deletionAdapterOfWatchedMovie = new EntityDeletionOrUpdateAdapter<WatchedMovie>(__db) {
      @Override
      public String createQuery() {
        // Only movie_id and profile are used, so the other fields of the value passed in have no
        // effect on which row is deleted.
        return "DELETE FROM `watched_movies` WHERE `movie_id` = ? AND `profile` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final WatchedMovie value) {
        stmt.bindLong(1, value.getMovieId());
        stmt.bindLong(2, value.getProfile());
      }
    };
    this.__updateAdapterOfWatchedMovie = new EntityDeletionOrUpdateAdapter<WatchedMovie>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause receives the same movie_id and profile as SET (placeholders 6 and 7).
        // The key columns are rewritten to their own values, and only watched, timestamp and
        // current_position actually change. If no row matches, nothing is written and no error is
        // raised.
        return "UPDATE OR ABORT `watched_movies` SET `movie_id` = ?,`profile` = ?,`watched` = ?,`timestamp` = ?,`current_position` = ? WHERE `movie_id` = ? AND `profile` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final WatchedMovie value) {
        stmt.bindLong(1, value.getMovieId());
        stmt.bindLong(2, value.getProfile());
        stmt.bindLong(3, value.isWatched() ? 1 : 0);
        stmt.bindLong(4, value.getTimestamp());
        stmt.bindLong(5, value.getCurrentPosition());
        stmt.bindLong(6, value.getMovieId());
        stmt.bindLong(7, value.getProfile());
      }
    };
  }

  /**
   * Reads one watched_movies row by column name; a column absent from the cursor leaves that field
   * at its default.
   */
  private WatchedMovie __entityCursorConverter_liveOnlypHypersonicDbWatchedMovie(final Cursor cursor) {
    final WatchedMovie _entity = new WatchedMovie();
    final int _cursorIndexOfMovieId = cursor.getColumnIndex("movie_id");
    if (_cursorIndexOfMovieId != -1) {
      _entity.setMovieId(cursor.getInt(_cursorIndexOfMovieId));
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
    final int _cursorIndexOfCurrentPosition = cursor.getColumnIndex("current_position");
    if (_cursorIndexOfCurrentPosition != -1) {
      _entity.setCurrentPosition(cursor.getLong(_cursorIndexOfCurrentPosition));
    }
    return _entity;
  }

  /**
   * The Movie mapping used by getAll, identical to MovieDao_Impl's, so a column missing from the
   * join result keeps its default.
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
  public void insert(final WatchedMovie value) {
    // endTransaction commits only if setTransactionSuccessful was reached, so a failed insert
    // leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWatchedMovie.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WatchedMovie value) {
    __db.beginTransaction();
    try {
      // handle runs the delete for this single value; a value with no matching row deletes
      // nothing.
      __deletionAdapterOfWatchedMovie.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final WatchedMovie value) {
    __db.beginTransaction();
    try {
      // Runs the UPDATE for this single value; a missing row leaves the table unchanged.
      __updateAdapterOfWatchedMovie.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public WatchedMovie getOne(final int movieId, final int profile) {
    // Looks up by both key columns. LIMIT 1 keeps just the first matching row.
    final String _sql = "SELECT * FROM watched_movies WHERE movie_id = ? AND profile = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, movieId);
    _statement.bindLong(2, profile);
    final Cursor _cursor = __db.query(_statement);
    try {
      // An empty result gives null, which lets callers tell "never recorded" apart from a stored
      // row.
      return _cursor.moveToFirst() ? __entityCursorConverter_liveOnlypHypersonicDbWatchedMovie(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Movie> getAll(final int profile) {
    // The join matches movies.stream_id against watched_movies.movie_id, so movieId holds a stream
    // id rather than movies.id. Only rows for this profile with watched = 1 are kept, newest
    // first; timestamps 100, 300 and 200 come back as 300, 200, 100. A watched row with no
    // matching movie is dropped by the inner join.
    final String _sql = "SELECT movies.* FROM movies INNER JOIN watched_movies ON movies.stream_id = watched_movies.movie_id WHERE watched_movies.profile = ? AND watched_movies.watched = 1 ORDER BY watched_movies.timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, profile);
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
