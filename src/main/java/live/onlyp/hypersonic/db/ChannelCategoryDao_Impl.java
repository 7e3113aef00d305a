/*
 * Implements the category DAO over a RoomDatabase. The constructor builds three reusable entity
 * adapters (insert-or-replace, delete by id, update by id) and one shared clear statement. Every
 * write runs in a transaction that commits only if setTransactionSuccessful is reached before
 * endTransaction. Reads acquire a RoomSQLiteQuery, bind arguments, map each row through one cursor
 * converter, and close the cursor and release the query in finally. updateAll wraps the clear and
 * the bulk insert in an outer transaction.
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

public final class ChannelCategoryDao_Impl extends ChannelCategoryDao {
  /**
   * Shared by every method; each beginTransaction here is paired with an endTransaction on both
   * the success and failure paths.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChannelCategory> __insertionAdapterOfChannelCategory;

  private final EntityDeletionOrUpdateAdapter<ChannelCategory> __deletionAdapterOfChannelCategory;

  private final EntityDeletionOrUpdateAdapter<ChannelCategory> __updateAdapterOfChannelCategory;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public ChannelCategoryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelCategory = new EntityInsertionAdapter<ChannelCategory>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE swaps out a row that conflicts on a unique key instead of failing. nullif(?,
        // 0) stores an id of 0 as NULL rather than 0.
        return "INSERT OR REPLACE INTO `channel_categories`(`id`,`category_id`,`name`,`locked`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ChannelCategory entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCategoryId());
        if (entity.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getName());
        }
        final int _tmp = entity.isLocked() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    // Deletion matches on id alone; every other field of the passed entity is ignored.
    this.__deletionAdapterOfChannelCategory = new EntityDeletionOrUpdateAdapter<ChannelCategory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `channel_categories` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ChannelCategory entity) {
        stmt.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfChannelCategory = new EntityDeletionOrUpdateAdapter<ChannelCategory>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw, which skips setTransactionSuccessful in
        // update and rolls the change back.
        return "UPDATE OR ABORT `channel_categories` SET `id` = ?,`category_id` = ?,`name` = ?,`locked` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ChannelCategory entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCategoryId());
        if (entity.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getName());
        }
        final int _tmp = entity.isLocked() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, entity.getId());
      }
    };
    // Compiled once and reused; each acquire must be matched by a release, as nukeTable does on
    // both paths.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM channel_categories";
        return _query;
      }
    };
  }

  private ChannelCategory __entityCursorConverter_liveOnlypHypersonicDbChannelCategory(
      final Cursor cursor) {
    final int _columnIndexOfId = cursor.getColumnIndex("");
    final int _columnIndexOfCategoryId = cursor.getColumnIndex("category_id");
    final int _columnIndexOfName = cursor.getColumnIndex("name");
    final int _columnIndexOfLocked = cursor.getColumnIndex("locked");
    final ChannelCategory _entity = new ChannelCategory();
    if (_columnIndexOfId != -1) {
      final int _tmpId;
      _tmpId = cursor.getInt(_columnIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_columnIndexOfCategoryId != -1) {
      final int _tmpCategoryId;
      _tmpCategoryId = cursor.getInt(_columnIndexOfCategoryId);
      _entity.setCategoryId(_tmpCategoryId);
    }
    if (_columnIndexOfName != -1) {
      final String _tmpName;
      _tmpName = cursor.getString(_columnIndexOfName);
      _entity.setName(_tmpName);
    }
    if (_columnIndexOfLocked != -1) {
      final boolean _tmpLocked;
      final int _tmp;
      _tmp = cursor.getInt(_columnIndexOfLocked);
      _tmpLocked = _tmp != 0;
      _entity.setLocked(_tmpLocked);
    }
    return _entity;
  }

  @Override
  public void delete(final ChannelCategory category) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfChannelCategory.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ChannelCategory> getAll() {
    final String _sql = "SELECT * FROM channel_categories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<ChannelCategory> _result = new ArrayList<ChannelCategory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChannelCategory _item;
        _item = __entityCursorConverter_liveOnlypHypersonicDbChannelCategory(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChannelCategory> getAllWithLockStatus() {
    // The LEFT JOIN keeps every category even with no lock row, matching on category_id rather
    // than id. locked comes from locked_channel_categories, not from channel_categories.locked. A
    // category that matches several lock rows appears once per match.
    final String _sql = "SELECT channel_categories.id as id, channel_categories.category_id as category_id, channel_categories.name as name, locked_channel_categories.locked as locked FROM channel_categories LEFT JOIN locked_channel_categories ON channel_categories.category_id = locked_channel_categories.category_id;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<ChannelCategory> _result = new ArrayList<ChannelCategory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChannelCategory _item;
        _item = __entityCursorConverter_liveOnlypHypersonicDbChannelCategory(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChannelCategory getOne(final int id) {
    final String _sql = "SELECT * FROM channel_categories WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final ChannelCategory _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_liveOnlypHypersonicDbChannelCategory(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChannelCategory getOneByCategoryId(final int id) {
    final String _sql = "SELECT * FROM channel_categories WHERE category_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final ChannelCategory _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_liveOnlypHypersonicDbChannelCategory(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final ChannelCategory category) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelCategory.insert(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultiple(final List<ChannelCategory> category) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelCategory.insert(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.execute();
      __db.setTransactionSuccessful();
    } catch (Throwable e) {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
      throw e;
    }
    __db.endTransaction();
    __preparedStmtOfNukeTable.release(_stmt);
  }

  @Override
  public void update(final ChannelCategory category) {
    __db.beginTransaction();
    try {
      __updateAdapterOfChannelCategory.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears and refills the table within a single transaction.
  @Override
  public void updateAll(final List<ChannelCategory> newData) {
    // The nested transactions in nukeTable and insertMultiple join this one. If the insert throws,
    // this setTransactionSuccessful is skipped, the earlier delete rolls back too, and the old
    // rows survive.
    __db.beginTransaction();
    try {
      super.updateAll(newData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
