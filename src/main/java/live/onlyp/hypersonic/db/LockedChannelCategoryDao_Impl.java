/*
 * Stores and reads per-category lock flags in the locked_channel_categories table through Room.
 * The constructor builds insert-or-replace, delete and update statement adapters keyed on
 * category_id, and insert, delete and update each run one of them in its own transaction. getAll
 * and getOne turn cursor rows into LockedChannelCategory objects through the private converter,
 * and close the cursor and release the pooled query in a finally block.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class LockedChannelCategoryDao_Impl extends LockedChannelCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LockedChannelCategory> __insertionAdapterOfLockedChannelCategory;

  private final EntityDeletionOrUpdateAdapter<LockedChannelCategory> __deletionAdapterOfLockedChannelCategory;

  private final EntityDeletionOrUpdateAdapter<LockedChannelCategory> __updateAdapterOfLockedChannelCategory;

  public LockedChannelCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLockedChannelCategory = new EntityInsertionAdapter<LockedChannelCategory>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if an insert clashes with an existing row on a unique constraint,
        // that row is deleted and the new one is written instead of the insert failing.
        return "INSERT OR REPLACE INTO `locked_channel_categories`(`category_id`,`locked`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LockedChannelCategory value) {
        stmt.bindLong(1, value.getCategoryId());
        // SQLite has no boolean type, so the flag is stored as 1 for locked and 0 for unlocked,
        // and the converter reads it back the same way.
        final long _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    this.__deletionAdapterOfLockedChannelCategory = new EntityDeletionOrUpdateAdapter<LockedChannelCategory>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on category_id alone, so the entity's locked value plays no part, and
        // an id with no row simply deletes nothing.
        return "DELETE FROM `locked_channel_categories` WHERE `category_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LockedChannelCategory value) {
        stmt.bindLong(1, value.getCategoryId());
      }
    };
    this.__updateAdapterOfLockedChannelCategory = new EntityDeletionOrUpdateAdapter<LockedChannelCategory>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint violation undoes this statement's changes and throws, and
        // the error propagates out of update.
        return "UPDATE OR ABORT `locked_channel_categories` SET `category_id` = ?,`locked` = ? WHERE `category_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LockedChannelCategory value) {
        stmt.bindLong(1, value.getCategoryId());
        final long _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // The same id fills both the SET and the WHERE placeholders, so an update can change the
        // locked flag but never moves a row to another category_id.
        stmt.bindLong(3, value.getCategoryId());
      }
    };
  }

  private LockedChannelCategory __entityCursorConverter_liveOnlypHypersonicDbLockedChannelCategory(
      final Cursor cursor) {
    final int _cursorIndexOfCategoryId = cursor.getColumnIndex("category_id");
    final int _cursorIndexOfLocked = cursor.getColumnIndex("locked");
    final LockedChannelCategory _entity = new LockedChannelCategory();
    // getColumnIndex gives -1 when the cursor lacks a column, and the field then keeps its default
    // of 0 for the id or false for locked.
    if (_cursorIndexOfCategoryId != -1) {
      final int _tmpCategoryId;
      _tmpCategoryId = cursor.getInt(_cursorIndexOfCategoryId);
      _entity.setCategoryId(_tmpCategoryId);
    }
    if (_cursorIndexOfLocked != -1) {
      final boolean _tmpLocked;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfLocked);
      _tmpLocked = _tmp != 0;
      _entity.setLocked(_tmpLocked);
    }
    return _entity;
  }

  @Override
  public void insert(final LockedChannelCategory category) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLockedChannelCategory.insert(category);
      // Marking success before endTransaction commits the write; if the adapter throws, this line
      // is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LockedChannelCategory category) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfLockedChannelCategory.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LockedChannelCategory category) {
    __db.beginTransaction();
    try {
      __updateAdapterOfLockedChannelCategory.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LockedChannelCategory> getAll() {
    final String _sql = "SELECT * FROM locked_channel_categories";
    final RoomSQLiteQuery _statementConverter = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statementConverter);
    try {
      // getCount sizes the list up front, and an empty table yields an empty list, never null.
      final List<LockedChannelCategory> _resultList = new ArrayList<LockedChannelCategory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _resultList.add(__entityCursorConverter_liveOnlypHypersonicDbLockedChannelCategory(_cursor));
      }
      return _resultList;
    } finally {
      _cursor.close();
      _statementConverter.release();
    }
  }

  @Override
  public LockedChannelCategory getOne(final int id) {
    final String _sql = "SELECT * FROM locked_channel_categories WHERE category_id = ? LIMIT 1";
    final RoomSQLiteQuery _statementConverter = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statementConverter.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statementConverter);
    try {
      final LockedChannelCategory _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_liveOnlypHypersonicDbLockedChannelCategory(_cursor);
      } else {
        // No matching row gives null, so callers must handle a category that has no stored lock
        // entry.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statementConverter.release();
    }
  }
}
