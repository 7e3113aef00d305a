/*
 * Stores and reads Channel rows in the channels table of a RoomDatabase. The constructor prepares
 * one insert, one delete, one update and one table-wide delete statement against the shared
 * database. Each write method runs its statement inside its own transaction. Each read method
 * acquires a query, walks the cursor through one private converter that maps columns onto a new
 * Channel, and releases the cursor and the query in finally. Insert and update bind the same 24
 * values in the same order, so the column list, the bind indexes and the converter must change
 * together.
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

public final class ChannelDao_Impl extends ChannelDao {
  /**
   * The single database that every adapter, shared statement and query in this class runs against;
   * the transactions opened here cover the statements issued through the adapters.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Channel> __insertionAdapterOfChannel;

  private final EntityDeletionOrUpdateAdapter<Channel> __deletionAdapterOfChannel;

  private final EntityDeletionOrUpdateAdapter<Channel> __updateAdapterOfChannel;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public ChannelDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Each insert binds the 24 columns by position: index n in bind matches the nth name in the
    // column list. Adding or reordering a column therefore means editing both places, and the
    // update adapter as well.
    this.__insertionAdapterOfChannel = new EntityInsertionAdapter<Channel>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row whose id or other unique column already exists is deleted and
        // rewritten rather than failing. nullif turns an id of 0 into NULL, so a new Channel left
        // at id 0 gets its key from the database when id is an integer primary key, while an id of
        // 5 is stored as 5.
        return "INSERT OR REPLACE INTO `channels`(`id`,`num`,`name`,`stream_id`,`logo_url`,`epg_id`,`category_id`,`current_program_title`,`current_program_description`,`current_program_start`,`current_program_stop`,`next_program_title`,`next_program_description`,`next_program_start`,`next_program_stop`,`next_program2_title`,`next_program2_description`,`next_program2_start`,`next_program2_stop`,`next_program3_title`,`next_program3_description`,`next_program3_start`,`next_program3_stop`,`favorite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Channel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getNum());
        // Nullable strings take bindNull because bindString rejects null. Primitive int fields
        // such as num and stream_id are always bound as numbers.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getStreamId());
        if (value.getLogoUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLogoUrl());
        }
        if (value.getEpgId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEpgId());
        }
        stmt.bindLong(7, value.getCategoryId());
        if (value.getCurrentProgramTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrentProgramTitle());
        }
        if (value.getCurrentProgramDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCurrentProgramDescription());
        }
        // Dates go through Converters.dateToTimestamp, and a null Long result is stored as SQL
        // NULL, so an unknown program time stays apart from any real timestamp.
        final Long _tmp10 = Converters.dateToTimestamp(value.getCurrentProgramStart());
        if (_tmp10 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp10);
        }
        final Long _tmp11 = Converters.dateToTimestamp(value.getCurrentProgramStop());
        if (_tmp11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp11);
        }
        if (value.getNextProgramTitle() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNextProgramTitle());
        }
        if (value.getNextProgramDescription() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNextProgramDescription());
        }
        final Long _tmp14 = Converters.dateToTimestamp(value.getNextProgramStart());
        if (_tmp14 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp14);
        }
        final Long _tmp15 = Converters.dateToTimestamp(value.getNextProgramStop());
        if (_tmp15 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp15);
        }
        if (value.getNextProgram2Title() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNextProgram2Title());
        }
        if (value.getNextProgram2Description() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getNextProgram2Description());
        }
        final Long _tmp18 = Converters.dateToTimestamp(value.getNextProgram2Start());
        if (_tmp18 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp18);
        }
        final Long _tmp19 = Converters.dateToTimestamp(value.getNextProgram2Stop());
        if (_tmp19 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp19);
        }
        if (value.getNextProgram3Title() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getNextProgram3Title());
        }
        if (value.getNextProgram3Description() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNextProgram3Description());
        }
        final Long _tmp22 = Converters.dateToTimestamp(value.getNextProgram3Start());
        if (_tmp22 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp22);
        }
        final Long _tmp23 = Converters.dateToTimestamp(value.getNextProgram3Stop());
        if (_tmp23 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp23);
        }
        // favorite is stored as 1 or 0, which is what getFavorites matches with favorite = 1.
        stmt.bindLong(24, value.isFavorite() ? 1 : 0);
      }
    };
    // Deletion keys on id alone, so every other field of the passed Channel is ignored. A Channel
    // whose id matches no row deletes nothing.
    this.__deletionAdapterOfChannel = new EntityDeletionOrUpdateAdapter<Channel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `channels` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Channel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfChannel = new EntityDeletionOrUpdateAdapter<Channel>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict, such as a value that clashes with another row's
        // unique column, fails the statement and leaves the row unchanged. A Channel whose id
        // matches no row updates nothing.
        return "UPDATE OR ABORT `channels` SET `id` = ?,`num` = ?,`name` = ?,`stream_id` = ?,`logo_url` = ?,`epg_id` = ?,`category_id` = ?,`current_program_title` = ?,`current_program_description` = ?,`current_program_start` = ?,`current_program_stop` = ?,`next_program_title` = ?,`next_program_description` = ?,`next_program_start` = ?,`next_program_stop` = ?,`next_program2_title` = ?,`next_program2_description` = ?,`next_program2_start` = ?,`next_program2_stop` = ?,`next_program3_title` = ?,`next_program3_description` = ?,`next_program3_start` = ?,`next_program3_stop` = ?,`favorite` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Channel value) {
        // Indexes 1 to 24 repeat the insert binding exactly, with the same null handling and date
        // conversion.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getNum());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getStreamId());
        if (value.getLogoUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLogoUrl());
        }
        if (value.getEpgId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEpgId());
        }
        stmt.bindLong(7, value.getCategoryId());
        if (value.getCurrentProgramTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrentProgramTitle());
        }
        if (value.getCurrentProgramDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCurrentProgramDescription());
        }
        final Long _tmp10 = Converters.dateToTimestamp(value.getCurrentProgramStart());
        if (_tmp10 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp10);
        }
        final Long _tmp11 = Converters.dateToTimestamp(value.getCurrentProgramStop());
        if (_tmp11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp11);
        }
        if (value.getNextProgramTitle() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNextProgramTitle());
        }
        if (value.getNextProgramDescription() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNextProgramDescription());
        }
        final Long _tmp14 = Converters.dateToTimestamp(value.getNextProgramStart());
        if (_tmp14 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp14);
        }
        final Long _tmp15 = Converters.dateToTimestamp(value.getNextProgramStop());
        if (_tmp15 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp15);
        }
        if (value.getNextProgram2Title() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNextProgram2Title());
        }
        if (value.getNextProgram2Description() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getNextProgram2Description());
        }
        final Long _tmp18 = Converters.dateToTimestamp(value.getNextProgram2Start());
        if (_tmp18 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp18);
        }
        final Long _tmp19 = Converters.dateToTimestamp(value.getNextProgram2Stop());
        if (_tmp19 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp19);
        }
        if (value.getNextProgram3Title() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getNextProgram3Title());
        }
        if (value.getNextProgram3Description() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNextProgram3Description());
        }
        final Long _tmp22 = Converters.dateToTimestamp(value.getNextProgram3Start());
        if (_tmp22 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp22);
        }
        final Long _tmp23 = Converters.dateToTimestamp(value.getNextProgram3Stop());
        if (_tmp23 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp23);
        }
        stmt.bindLong(24, value.isFavorite() ? 1 : 0);
        // Index 25 binds the same id as index 1 for the WHERE clause, so the row is always updated
        // in place and cannot be moved to a new id through this statement.
        stmt.bindLong(25, value.getId());
      }
    };
    // One reusable statement that empties the whole table; acquire and release in nukeTable lend
    // it out so that repeated calls reuse it.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM channels";
      }
    };
  }

  /**
   * Builds a Channel from the cursor's current row. Each column is looked up by name and skipped
   * when getColumnIndex returns -1, so a query that selects fewer columns leaves those fields at
   * the values a new Channel starts with instead of failing.
   */
  private Channel __entityCursorConverter_liveOnlypHypersonicDbChannel(final Cursor cursor) {
    final Channel _entity = new Channel();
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
    final int _cursorIndexOfLogoUrl = cursor.getColumnIndex("logo_url");
    if (_cursorIndexOfLogoUrl != -1) {
      _entity.setLogoUrl(cursor.getString(_cursorIndexOfLogoUrl));
    }
    final int _cursorIndexOfEpgId = cursor.getColumnIndex("epg_id");
    if (_cursorIndexOfEpgId != -1) {
      _entity.setEpgId(cursor.getString(_cursorIndexOfEpgId));
    }
    final int _cursorIndexOfCategoryId = cursor.getColumnIndex("category_id");
    if (_cursorIndexOfCategoryId != -1) {
      _entity.setCategoryId(cursor.getInt(_cursorIndexOfCategoryId));
    }
    final int _cursorIndexOfCurrentProgramTitle = cursor.getColumnIndex("current_program_title");
    if (_cursorIndexOfCurrentProgramTitle != -1) {
      _entity.setCurrentProgramTitle(cursor.getString(_cursorIndexOfCurrentProgramTitle));
    }
    final int _cursorIndexOfCurrentProgramDescription = cursor.getColumnIndex("current_program_description");
    if (_cursorIndexOfCurrentProgramDescription != -1) {
      _entity.setCurrentProgramDescription(cursor.getString(_cursorIndexOfCurrentProgramDescription));
    }
    final int _cursorIndexOfCurrentProgramStart = cursor.getColumnIndex("current_program_start");
    if (_cursorIndexOfCurrentProgramStart != -1) {
      // isNull is checked first because getLong on a NULL column yields a number, not null. This
      // way a stored NULL reaches Converters.fromTimestamp as null.
      _entity.setCurrentProgramStart(Converters.fromTimestamp(cursor.isNull(_cursorIndexOfCurrentProgramStart) ? null : cursor.getLong(_cursorIndexOfCurrentProgramStart)));
    }
    final int _cursorIndexOfCurrentProgramStop = cursor.getColumnIndex("current_program_stop");
    if (_cursorIndexOfCurrentProgramStop != -1) {
      _entity.setCurrentProgramStop(Converters.fromTimestamp(cursor.isNull(_cursorIndexOfCurrentProgramStop) ? null : cursor.getLong(_cursorIndexOfCurrentProgramStop)));
    }
    final int _cursorIndexOfNextProgramTitle = cursor.getColumnIndex("next_program_title");
    if (_cursorIndexOfNextProgramTitle != -1) {
      _entity.setNextProgramTitle(cursor.getString(_cursorIndexOfNextProgramTitle));
    }
    final int _cursorIndexOfNextProgramDescription = cursor.getColumnIndex("next_program_description");
    if (_cursorIndexOfNextProgramDescription != -1) {
      _entity.setNextProgramDescription(cursor.getString(_cursorIndexOfNextProgramDescription));
    }
    final int _cursorIndexOfNextProgramStart = cursor.getColumnIndex("next_program_start");
    if (_cursorIndexOfNextProgramStart != -1) {
      _entity.setNextProgramStart(Converters.fromTimestamp(cursor.isNull(_cursorIndexOfNextProgramStart) ? null : cursor.getLong(_cursorIndexOfNextProgramStart)));
    }
    final int _cursorIndexOfNextProgramStop = cursor.getColumnIndex("next_program_stop");
    if (_cursorIndexOfNextProgramStop != -1) {
      _entity.setNextProgramStop(Converters.fromTimestamp(cursor.isNull(_cursorIndexOfNextProgramStop) ? null : cursor.getLong(_cursorIndexOfNextProgramStop)));
    }
    final int _cursorIndexOfNextProgram2Title = cursor.getColumnIndex("next_program2_title");
    if (_cursorIndexOfNextProgram2Title != -1) {
      _entity.setNextProgram2Title(cursor.getString(_cursorIndexOfNextProgram2Title));
    }
    final int _cursorIndexOfNextProgram2Description = cursor.getColumnIndex("next_program2_description");
    if (_cursorIndexOfNextProgram2Description != -1) {
      _entity.setNextProgram2Description(cursor.getString(_cursorIndexOfNextProgram2Description));
    }
    final int _cursorIndexOfNextProgram2Start = cursor.getColumnIndex("next_program2_start");
    if (_cursorIndexOfNextProgram2Start != -1) {
      _entity.setNextProgram2Start(Converters.fromTimestamp(cursor.isNull(_cursorIndexOfNextProgram2Start) ? null : cursor.getLong(_cursorIndexOfNextProgram2Start)));
    }
    final int _cursorIndexOfNextProgram2Stop = cursor.getColumnIndex("next_program2_stop");
    if (_cursorIndexOfNextProgram2Stop != -1) {
      _entity.setNextProgram2Stop(Converters.fromTimestamp(cursor.isNull(_cursorIndexOfNextProgram2Stop) ? null : cursor.getLong(_cursorIndexOfNextProgram2Stop)));
    }
    final int _cursorIndexOfNextProgram3Title = cursor.getColumnIndex("next_program3_title");
    if (_cursorIndexOfNextProgram3Title != -1) {
      _entity.setNextProgram3Title(cursor.getString(_cursorIndexOfNextProgram3Title));
    }
    final int _cursorIndexOfNextProgram3Description = cursor.getColumnIndex("next_program3_description");
    if (_cursorIndexOfNextProgram3Description != -1) {
      _entity.setNextProgram3Description(cursor.getString(_cursorIndexOfNextProgram3Description));
    }
    final int _cursorIndexOfNextProgram3Start = cursor.getColumnIndex("next_program3_start");
    if (_cursorIndexOfNextProgram3Start != -1) {
      _entity.setNextProgram3Start(Converters.fromTimestamp(cursor.isNull(_cursorIndexOfNextProgram3Start) ? null : cursor.getLong(_cursorIndexOfNextProgram3Start)));
    }
    final int _cursorIndexOfNextProgram3Stop = cursor.getColumnIndex("next_program3_stop");
    if (_cursorIndexOfNextProgram3Stop != -1) {
      _entity.setNextProgram3Stop(Converters.fromTimestamp(cursor.isNull(_cursorIndexOfNextProgram3Stop) ? null : cursor.getLong(_cursorIndexOfNextProgram3Stop)));
    }
    final int _cursorIndexOfFavorite = cursor.getColumnIndex("favorite");
    if (_cursorIndexOfFavorite != -1) {
      // Any nonzero stored value reads as true; the insert and update bindings only ever write 1
      // or 0.
      _entity.setFavorite(cursor.getInt(_cursorIndexOfFavorite) != 0);
    }
    return _entity;
  }

  @Override
  public void insert(final Channel value) {
    // If the insert throws, setTransactionSuccessful is never reached and endTransaction in
    // finally rolls the write back. The same begin, mark and end pattern guards every write below.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannel.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultiple(final List<Channel> list) {
    __db.beginTransaction();
    try {
      // The whole list is written inside one transaction, so either every Channel is stored or, if
      // one insert throws, none are. Duplicate ids within the list resolve through OR REPLACE, and
      // the later entry wins.
      __insertionAdapterOfChannel.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<Channel> list) {
    __db.beginTransaction();
    try {
      // The superclass's updateAll runs inside this transaction, so every statement it issues on
      // this database commits or rolls back together.
      super.updateAll(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // The shared statement is acquired before the transaction and released in finally only after
    // endTransaction, so it is returned even when the delete throws.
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
  public void delete(final Channel value) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfChannel.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Channel value) {
    __db.beginTransaction();
    try {
      __updateAdapterOfChannel.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Channel> getAll() {
    final String _sql = "SELECT * FROM channels ORDER BY num";
    // RoomSQLiteQuery.acquire takes the number of bind arguments, 0 here. The query object is
    // released in finally together with the cursor so it can be pooled again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getCount sizes the list up front. Rows arrive ordered by num, and an empty table yields an
      // empty list, never null.
      final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_liveOnlypHypersonicDbChannel(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Channel getOne(final int id) {
    final String _sql = "SELECT * FROM channels WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // moveToFirst is false when no row has this id, so the method returns null rather than
      // throwing. LIMIT 1 keeps at most one row.
      return _cursor.moveToFirst() ? __entityCursorConverter_liveOnlypHypersonicDbChannel(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Channel> getFavorites() {
    // Only rows whose favorite is exactly 1 are returned, ordered by num; the list is empty when
    // no channel is marked.
    final String _sql = "SELECT * FROM channels WHERE favorite = 1 ORDER BY num";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_liveOnlypHypersonicDbChannel(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Channel> getFromCategory(final int categoryId) {
    // Returns every channel whose category_id equals the argument, ordered by num; an id with no
    // channels gives an empty list.
    final String _sql = "SELECT * FROM channels WHERE category_id = ? ORDER BY num";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_liveOnlypHypersonicDbChannel(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Channel> search(final String search) {
    // The argument is wrapped in % on both sides, so a search for "news" matches a name such as
    // "World News", since SQLite LIKE ignores ASCII case by default. A % or _ inside the argument
    // also acts as a wildcard.
    final String _sql = "SELECT * FROM channels WHERE name LIKE '%' || ? || '%' ORDER BY num";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null search binds NULL, which makes the concatenated pattern NULL, so LIKE never matches
    // and the list comes back empty.
    if (search == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, search);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_liveOnlypHypersonicDbChannel(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countTotal() {
    final String _sql = "SELECT COUNT(*) FROM channels";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // COUNT(*) always yields one row, so the 0 fallback only guards against an unexpected empty
      // cursor.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countFromCategory(final int categoryId) {
    final String _sql = "SELECT COUNT(*) FROM channels WHERE category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Uses the same category_id filter as getFromCategory, so the count agrees with the size of
    // the list that method returns for the same id.
    _statement.bindLong(1, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
