/*
 * Stores and loads series categories in SQLite through Room statement adapters. The constructor
 * builds reusable insert, update and delete statements plus a shared bulk-delete statement, all
 * over one RoomDatabase. Each write method runs its statement in its own transaction, and both
 * read methods map cursor rows through one shared converter. updateAll adds an outer transaction
 * so the base class's clear and reinsert commit or roll back together.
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

public final class SeriesCategoryDao_Impl extends SeriesCategoryDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter insertionAdapterOfSeriesCategory;

  private final EntityDeletionOrUpdateAdapter deletionAdapterOfSeriesCategory;

  private final EntityDeletionOrUpdateAdapter updateAdapterOfSeriesCategory;

  private final SharedSQLiteStatement preparedStmtOfNukeTable;

  public SeriesCategoryDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // INSERT OR REPLACE makes a row with an existing key overwrite the old row instead of failing;
    // nullif binds an id of 0 as NULL.
    this.insertionAdapterOfSeriesCategory = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `series_categories`(`id`,`category_id`,`name`,`locked`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (SeriesCategory) value);
      }

      // Binds by position to the four placeholders in createQuery; a null name becomes NULL, and
      // locked is stored as 1 or 0 because SQLite has no boolean type.
      public void bind(SupportSQLiteStatement stmt, SeriesCategory value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCategoryId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final int _tmp;
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    // Deletes by id alone; the other fields of the passed category are ignored.
    this.deletionAdapterOfSeriesCategory = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `series_categories` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (SeriesCategory) value);
      }

      public void bind(SupportSQLiteStatement stmt, SeriesCategory value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The id is bound twice from getId, as parameter 1 to set it and parameter 5 to select the
    // row, so the key is rewritten to itself. OR ABORT makes a constraint conflict abort the
    // statement with an exception.
    this.updateAdapterOfSeriesCategory = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `series_categories` SET `id` = ?,`category_id` = ?,`name` = ?,`locked` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (SeriesCategory) value);
      }

      public void bind(SupportSQLiteStatement stmt, SeriesCategory value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCategoryId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final int _tmp;
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getId());
      }
    };
    // Shared across nukeTable calls; each acquire must be matched by a release so the statement
    // can be handed out again.
    this.preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM series_categories";
        return _query;
      }
    };
  }

  /**
   * Each column is found by name and read only when the lookup does not return -1, so an absent
   * column leaves the entity's default. Any nonzero locked value becomes true: 1 maps to true and
   * 0 to false.
   */
  private SeriesCategory __entityCursorConverter_liveOnlypHypersonicDbSeriesCategory(
      Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("");
    final int _cursorIndexOfCategoryId = cursor.getColumnIndex("category_id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfLocked = cursor.getColumnIndex("locked");
    final SeriesCategory _entity = new SeriesCategory();
    if (_cursorIndexOfId != -1) {
      final int _tmpId;
      _tmpId = cursor.getInt(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfCategoryId != -1) {
      final int _tmpCategoryId;
      _tmpCategoryId = cursor.getInt(_cursorIndexOfCategoryId);
      _entity.setCategoryId(_tmpCategoryId);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      _tmpName = cursor.getString(_cursorIndexOfName);
      _entity.setName(_tmpName);
    }
    if (_cursorIndexOfLocked != -1) {
      final boolean _tmpIsLocked;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfLocked);
      _tmpIsLocked = _tmp != 0;
      _entity.setLocked(_tmpIsLocked);
    }
    return _entity;
  }

  /**
   * setTransactionSuccessful marks the commit; if the adapter throws, that call is skipped and
   * endTransaction rolls the insert back.
   */
  @Override
  public void insert(final SeriesCategory category) {
    db.beginTransaction();
    try {
      insertionAdapterOfSeriesCategory.insert(category);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertMultiple(final List<SeriesCategory> categories) {
    // All rows are written in one transaction, so a failure on any row also undoes the rows
    // already inserted in this call.
    db.beginTransaction();
    try {
      insertionAdapterOfSeriesCategory.insert((Iterable) categories);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final SeriesCategory category) {
    db.beginTransaction();
    try {
      // handle returns the count of changed rows, which is dropped here, so an id matching no row
      // goes unnoticed.
      updateAdapterOfSeriesCategory.handle(category);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final SeriesCategory category) {
    db.beginTransaction();
    try {
      deletionAdapterOfSeriesCategory.handle(category);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // Acquired before the transaction and released in finally after it ends, so the statement
    // returns for reuse even when execute throws.
    final SupportSQLiteStatement _stmt = preparedStmtOfNukeTable.acquire();
    db.beginTransaction();
    try {
      _stmt.execute();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public List<SeriesCategory> getAll() {
    final String _sql = "SELECT * FROM series_categories";
    final int _argCount = 0;
    // The query object comes from Room's pool; the finally block closes the cursor first and then
    // releases the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    final Cursor _cursor = db.query(_statement);
    try {
      // Sized to the row count so the loop never has to grow the list.
      final List<SeriesCategory> _result = new ArrayList<SeriesCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SeriesCategory _item;
        _item = __entityCursorConverter_liveOnlypHypersonicDbSeriesCategory(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SeriesCategory> getAllWithLockStatus() {
    // LEFT JOIN keeps every category, including those with no matching row in
    // locked_series_categories, whose locked column comes back NULL. The join matches on
    // category_id, not on the row id.
    final String _sql = "SELECT series_categories.id as id, series_categories.category_id as category_id, series_categories.name as name, locked_series_categories.locked as locked FROM series_categories LEFT JOIN locked_series_categories ON series_categories.category_id = locked_series_categories.category_id;";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    final Cursor _cursor = db.query(_statement);
    try {
      final List<SeriesCategory> _result = new ArrayList<SeriesCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SeriesCategory _item;
        _item = __entityCursorConverter_liveOnlypHypersonicDbSeriesCategory(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateAll(final List<SeriesCategory> categories) {
    // Wraps the base class's nukeTable and insertMultiple in one outer transaction that their own
    // transactions nest inside, so if insertMultiple throws, the delete is rolled back too and the
    // old rows remain.
    db.beginTransaction();
    try {
      super.updateAll(categories);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
