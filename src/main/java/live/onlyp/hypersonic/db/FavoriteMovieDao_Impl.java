/*
 * Stores favorite movies per profile over a Room database. The constructor builds the insert,
 * delete and update adapters once, and each write method wraps its adapter call in its own
 * transaction. Each query acquires a pooled statement, binds its arguments, converts cursor rows
 * and then closes the cursor and releases the statement in finally. A favorite is identified by
 * the pair of stream id and profile, so one stream can be favored independently in each profile.
 * The list queries join movies on stream_id and keep only rows with favorite = 1.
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

public final class FavoriteMovieDao_Impl extends FavoriteMovieDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavoriteMovie> __insertionAdapterOfFavoriteMovie;

  private final EntityDeletionOrUpdateAdapter<FavoriteMovie> __deletionAdapterOfFavoriteMovie;

  private final EntityDeletionOrUpdateAdapter<FavoriteMovie> __updateAdapterOfFavoriteMovie;

  public FavoriteMovieDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteMovie = new EntityInsertionAdapter<FavoriteMovie>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts on a table key is overwritten instead of failing.
        // Calling insert again for an existing favorite therefore just rewrites its flag.
        return "INSERT OR REPLACE INTO `favorite_movies`(`stream_id`,`favorite`,`profile`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final FavoriteMovie value) {
        stmt.bindLong(1, value.getStreamId());
        // The flag is stored as 1 or 0, which is what the favorite = 1 filter in the list queries
        // matches.
        stmt.bindLong(2, value.isFavorite() ? 1 : 0);
        stmt.bindLong(3, value.getProfile());
      }
    };
    this.__deletionAdapterOfFavoriteMovie = new EntityDeletionOrUpdateAdapter<FavoriteMovie>(__db) {
      @Override
      public String createQuery() {
        // A row is matched only by stream id and profile, so the favorite flag of the passed value
        // plays no part in the delete.
        return "DELETE FROM `favorite_movies` WHERE `stream_id` = ? AND `profile` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final FavoriteMovie value) {
        stmt.bindLong(1, value.getStreamId());
        stmt.bindLong(2, value.getProfile());
      }
    };
    this.__updateAdapterOfFavoriteMovie = new EntityDeletionOrUpdateAdapter<FavoriteMovie>(__db) {
      @Override
      public String createQuery() {
        // The first three bindings write the new values and the last two find the row by the same
        // ids, so in practice only the flag changes. If no row matches, nothing is updated.
        return "UPDATE OR ABORT `favorite_movies` SET `stream_id` = ?,`favorite` = ?,`profile` = ? WHERE `stream_id` = ? AND `profile` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final FavoriteMovie value) {
        stmt.bindLong(1, value.getStreamId());
        stmt.bindLong(2, value.isFavorite() ? 1 : 0);
        stmt.bindLong(3, value.getProfile());
        stmt.bindLong(4, value.getStreamId());
        stmt.bindLong(5, value.getProfile());
      }
    };
  }

  /**
   * Columns absent from the cursor (index -1) are skipped and keep their defaults, 0 or false.
   */
  private FavoriteMovie __entityCursorConverter_liveOnlypHypersonicDbFavoriteMovie(final Cursor cursor) {
    final FavoriteMovie _entity = new FavoriteMovie();
    final int _cursorIndexOfStreamId = cursor.getColumnIndex("stream_id");
    if (_cursorIndexOfStreamId != -1) {
      _entity.setStreamId(cursor.getInt(_cursorIndexOfStreamId));
    }
    final int _cursorIndexOfFavorite = cursor.getColumnIndex("favorite");
    if (_cursorIndexOfFavorite != -1) {
      _entity.setFavorite(cursor.getInt(_cursorIndexOfFavorite) != 0);
    }
    final int _cursorIndexOfProfile = cursor.getColumnIndex("profile");
    if (_cursorIndexOfProfile != -1) {
      _entity.setProfile(cursor.getInt(_cursorIndexOfProfile));
    }
    return _entity;
  }

  /**
   * Maps a movies row. The list queries select movies.*, so every column listed here is present;
   * any column that is missing keeps the Movie default.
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
      // isNull is checked first so a missing date becomes a null Date instead of going through
      // getLong. A stored value such as 0 becomes the epoch date.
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
  public void insert(final FavoriteMovie value) {
    // setTransactionSuccessful runs only if the adapter call returns normally. If it throws,
    // endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteMovie.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FavoriteMovie value) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfFavoriteMovie.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FavoriteMovie value) {
    __db.beginTransaction();
    try {
      __updateAdapterOfFavoriteMovie.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FavoriteMovie getOne(final int streamId, final int profile) {
    // LIMIT 1 together with moveToFirst means the method returns null when this stream id and
    // profile pair has no row.
    final String _sql = "SELECT * FROM favorite_movies WHERE stream_id = ? AND profile = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, streamId);
    _statement.bindLong(2, profile);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The finally block closes the cursor and returns the statement to its pool even when
      // conversion throws.
      return _cursor.moveToFirst() ? __entityCursorConverter_liveOnlypHypersonicDbFavoriteMovie(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Movie> getAllWithData(final int profile) {
    // Favorites whose flag is 0 stay stored but are filtered out here, and the INNER JOIN also
    // drops favorites whose stream_id has no movies row. Results are sorted by num, newest first.
    final String _sql = "SELECT movies.* FROM movies INNER JOIN favorite_movies ON movies.stream_id = favorite_movies.stream_id WHERE favorite_movies.profile = ? AND favorite_movies.favorite = 1 ORDER BY movies.num DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, profile);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getCount presizes the list. No matches give an empty list, never null.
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
  public List<Movie> getAllWithDataAZ(final int profile) {
    // NOCASE ignores ASCII case, so "Zorro", "alien" and "Batman" sort as alien, Batman, Zorro. A
    // plain binary sort would give Batman, Zorro, alien.
    final String _sql = "SELECT movies.* FROM movies INNER JOIN favorite_movies ON movies.stream_id = favorite_movies.stream_id WHERE favorite_movies.profile = ? AND favorite_movies.favorite = 1 ORDER BY movies.name COLLATE NOCASE ASC";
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

  @Override
  public List<Movie> getAllWithDataZA(final int profile) {
    // This is the same join and filter as getAllWithDataAZ with the case-insensitive name order
    // reversed, for example Zorro, Batman, alien.
    final String _sql = "SELECT movies.* FROM movies INNER JOIN favorite_movies ON movies.stream_id = favorite_movies.stream_id WHERE favorite_movies.profile = ? AND favorite_movies.favorite = 1 ORDER BY movies.name COLLATE NOCASE DESC";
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
