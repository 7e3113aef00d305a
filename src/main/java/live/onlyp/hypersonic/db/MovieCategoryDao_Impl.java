/*
 * Persists movie categories over a Room database. Adapters built in the constructor handle
 * single-row insert, delete and update, and a shared statement clears the whole table. Batch
 * insert and updateAll each run in one transaction, so a failure rolls back the whole batch.
 * getAll returns the stored rows as they are, while getAllWithLockStatus takes the locked flag
 * from locked_movie_categories, matched by category_id.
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

public final class MovieCategoryDao_Impl extends MovieCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MovieCategory> __insertionAdapterOfMovieCategory;

  private final EntityDeletionOrUpdateAdapter<MovieCategory> __deletionAdapterOfMovieCategory;

  private final EntityDeletionOrUpdateAdapter<MovieCategory> __updateAdapterOfMovieCategory;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public MovieCategoryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMovieCategory = new EntityInsertionAdapter<MovieCategory>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a category never given an id is inserted without
        // one instead of as id 0. A non-zero id that conflicts with an existing row replaces it
        // because of OR REPLACE.
        return "INSERT OR REPLACE INTO `movie_categories`(`id`,`category_id`,`name`,`locked`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final MovieCategory value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCategoryId());
        // A null name is bound with bindNull and not passed to bindString.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.isLocked() ? 1 : 0);
      }
    };
    this.__deletionAdapterOfMovieCategory = new EntityDeletionOrUpdateAdapter<MovieCategory>(__db) {
      @Override
      public String createQuery() {
        // Rows are deleted by id alone, so a category whose id is still 0 matches only a row that
        // is actually stored with id 0.
        return "DELETE FROM `movie_categories` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final MovieCategory value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMovieCategory = new EntityDeletionOrUpdateAdapter<MovieCategory>(__db) {
      @Override
      public String createQuery() {
        // The id is bound both as a new value and as the row locator, so the row keeps its id and
        // the other three columns are rewritten.
        return "UPDATE OR ABORT `movie_categories` SET `id` = ?,`category_id` = ?,`name` = ?,`locked` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final MovieCategory value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCategoryId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.isLocked() ? 1 : 0);
        stmt.bindLong(5, value.getId());
      }
    };
    // One DELETE statement is reused across nukeTable calls: it is acquired before each run and
    // released afterwards.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM movie_categories";
      }
    };
  }

  /**
   * This converter serves both queries; their aliases give the cursor the same four column names.
   * A column missing from the cursor keeps its default.
   */
  private MovieCategory __entityCursorConverter_liveOnlypHypersonicDbMovieCategory(final Cursor cursor) {
    final MovieCategory _entity = new MovieCategory();
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    if (_cursorIndexOfId != -1) {
      _entity.setId(cursor.getInt(_cursorIndexOfId));
    }
    final int _cursorIndexOfCategoryId = cursor.getColumnIndex("category_id");
    if (_cursorIndexOfCategoryId != -1) {
      _entity.setCategoryId(cursor.getInt(_cursorIndexOfCategoryId));
    }
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    if (_cursorIndexOfName != -1) {
      _entity.setName(cursor.getString(_cursorIndexOfName));
    }
    final int _cursorIndexOfLocked = cursor.getColumnIndex("locked");
    if (_cursorIndexOfLocked != -1) {
      _entity.setLocked(cursor.getInt(_cursorIndexOfLocked) != 0);
    }
    return _entity;
  }

  @Override
  public void insert(final MovieCategory value) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMovieCategory.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultiple(final List<MovieCategory> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMovieCategory.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<MovieCategory> list) {
    __db.beginTransaction();
    try {
      // The superclass's updateAll runs inside this transaction, so all of its writes commit or
      // roll back together.
      super.updateAll(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it returns to the shared slot even if the delete throws.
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
  public void delete(final MovieCategory value) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMovieCategory.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MovieCategory value) {
    __db.beginTransaction();
    try {
      __updateAdapterOfMovieCategory.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MovieCategory> getAll() {
    // The locked value here is the movie_categories column itself, not the flag stored in
    // locked_movie_categories.
    final String _sql = "SELECT * FROM movie_categories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<MovieCategory> _result = new ArrayList<MovieCategory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_liveOnlypHypersonicDbMovieCategory(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MovieCategory> getAllWithLockStatus() {
    // The LEFT JOIN keeps every category even when no lock row exists, and locked is taken from
    // the lock table. For example, category_id 5 with a lock row of 1 comes back locked even if
    // its own movie_categories column says otherwise.
    final String _sql = "SELECT movie_categories.id as id, movie_categories.category_id as category_id, movie_categories.name as name, locked_movie_categories.locked as locked FROM movie_categories LEFT JOIN locked_movie_categories ON movie_categories.category_id = locked_movie_categories.category_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is presized from the cursor count, and an empty table yields an empty list.
      final List<MovieCategory> _result = new ArrayList<MovieCategory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_liveOnlypHypersonicDbMovieCategory(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
