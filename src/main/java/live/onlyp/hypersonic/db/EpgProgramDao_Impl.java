/*
 * Hand-written implementation of EpgProgramDao on top of a RoomDatabase. Writes go through three
 * prepared statements built in the constructor: an insert adapter, an update adapter and a shared
 * delete-all statement. Reads build a RoomSQLiteQuery, bind its arguments, and map each cursor row
 * to an EpgProgram through one private converter. Every write runs inside a transaction. updateAll
 * wraps the inherited delete-then-insert in an outer transaction, so both steps commit or roll
 * back together.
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

public final class EpgProgramDao_Impl extends EpgProgramDao {
	private final RoomDatabase __db;
	private final EntityInsertionAdapter __insertionAdapterOfEpgProgram;
	private final EntityDeletionOrUpdateAdapter __updateAdapterOfEpgProgram;
	private final SharedSQLiteStatement __preparedStmtOfNukeTable;
	public EpgProgramDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfEpgProgram = new EntityInsertionAdapter(__db) {
			@Override
			public String createQuery() {
				// nullif(?, 0) turns an id of 0 into NULL, so an unsaved EpgProgram does not carry
				// 0 as its key. OR REPLACE makes a row that clashes on a key take the place of the
				// stored one instead of failing.
				return "INSERT OR REPLACE INTO `epg_programs`(`id`,`channel_id`,`title`,`description`,`start`,`stop`) VALUES (nullif(?, 0),?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, Object value) {
				bind(statement, (EpgProgram) value);
			}

			// The parameter positions 1 to 6 follow the column list in the INSERT text; the id is
			// always bound as a number, while each nullable field is bound as NULL when absent.
			public void bind(SupportSQLiteStatement statement, EpgProgram value) {
				statement.bindLong(1, value.getId());
				if (value.getChannelId() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, value.getChannelId());
				}
				if (value.getTitle() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, value.getTitle());
				}
				if (value.getDescription() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, value.getDescription());
				}
				// Dates are stored as the Long from Converters.dateToTimestamp; a null result
				// becomes SQL NULL.
				final Long _tmp = Converters.dateToTimestamp(value.getStart());
				if (_tmp == null) {
					statement.bindNull(5);
				} else {
					statement.bindLong(5, _tmp);
				}
				final Long _tmp_1 = Converters.dateToTimestamp(value.getStop());
				if (_tmp_1 == null) {
					statement.bindNull(6);
				} else {
					statement.bindLong(6, _tmp_1);
				}
			}
		};
		this.__updateAdapterOfEpgProgram = new EntityDeletionOrUpdateAdapter(__db) {
			@Override
		    public String createQuery() {
		        // The id appears twice: once in SET and once in the WHERE clause, which matches
		        // the row by its id. OR ABORT makes a constraint clash fail the statement.
		        return "UPDATE OR ABORT `epg_programs` SET `id` = ?,`channel_id` = ?,`title` = ?,`description` = ?,`start` = ?,`stop` = ? WHERE `id` = ?";
		    }

			@Override
			public void bind(SupportSQLiteStatement statement, Object value) {
				bind(statement, (EpgProgram) value);
			}

			public void bind(SupportSQLiteStatement statement, EpgProgram value) {
				statement.bindLong(1, value.getId());
				if (value.getChannelId() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, value.getChannelId());
				}
				if (value.getTitle() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, value.getTitle());
				}
				if (value.getDescription() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, value.getDescription());
				}
				final Long _tmp = Converters.dateToTimestamp(value.getStart());
				if (_tmp == null) {
					statement.bindNull(5);
				} else {
					statement.bindLong(5, _tmp);
				}
				final Long _tmp_1 = Converters.dateToTimestamp(value.getStop());
				if (_tmp_1 == null) {
					statement.bindNull(6);
				} else {
					statement.bindLong(6, _tmp_1);
				}
				// Parameter 7 feeds the WHERE clause, so the row updated is the one whose id
				// equals the object's id; if no row has that id, nothing changes.
				statement.bindLong(7, value.getId());
			}
		};
		// One statement object is reused across calls; nukeTable acquires it and must release it
		// afterwards.
		this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM epg_programs";
				return _query;
			}
		};
	}

	/**
	 * Looks up each column by name and skips any whose index is -1, leaving that field at its
	 * default (0 or null). For example, a query that does not return a stop column yields an
	 * entity with stop == null.
	 */
	private EpgProgram __entityCursorConverter_liveOnlypHypersonicDbEpgProgram(
			final Cursor cursor) {
		final int _cursorIndexOfId = cursor.getColumnIndex("");
		final int _cursorIndexOfChannelId = cursor.getColumnIndex("channel_id");
		final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
		final int _cursorIndexOfDescription = cursor.getColumnIndex("description");
		final int _cursorIndexOfStart = cursor.getColumnIndex("start");
		final int _cursorIndexOfStop = cursor.getColumnIndex("stop");
		final EpgProgram _entity = new EpgProgram();
		if (_cursorIndexOfId != -1) {
			_entity.setId(cursor.getInt(_cursorIndexOfId));
		}
		if (_cursorIndexOfChannelId != -1) {
			_entity.setChannelId(cursor.getString(_cursorIndexOfChannelId));
		}
		if (_cursorIndexOfTitle != -1) {
			_entity.setTitle(cursor.getString(_cursorIndexOfTitle));
		}
		if (_cursorIndexOfDescription != -1) {
			_entity.setDescription(cursor.getString(_cursorIndexOfDescription));
		}
		if (_cursorIndexOfStart != -1) {
			final Long _tmp;
			// Checking isNull first keeps a NULL timestamp as null, so the converter gets null
			// instead of a number read from an empty cell.
			if (cursor.isNull(_cursorIndexOfStart)) {
				_tmp = null;
			} else {
				_tmp = cursor.getLong(_cursorIndexOfStart);
			}
			_entity.setStart(Converters.fromTimestamp(_tmp));
		}
		if (_cursorIndexOfStop != -1) {
			final Long _tmp_1;
			if (cursor.isNull(_cursorIndexOfStop)) {
				_tmp_1 = null;
			} else {
				_tmp_1 = cursor.getLong(_cursorIndexOfStop);
			}
			_entity.setStop(Converters.fromTimestamp(_tmp_1));
		}
		return _entity;
	}

	@Override
	public List<EpgProgram> getAll() {
		// The second argument is the number of bind parameters, 0 here.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM epg_programs", 0);
		final Cursor _cursor = __db.query(_statement);
		try {
			// Sizing the list with getCount avoids regrowing it while rows are copied.
			final List<EpgProgram> _result = new ArrayList<EpgProgram>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final EpgProgram _item;
				_item = __entityCursorConverter_liveOnlypHypersonicDbEpgProgram(_cursor);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public EpgProgram getCurrent(final String channelId, final long ts) {
		// Matches a programme airing at ts: start <= ts < stop. For example, with start 1000 and
		// stop 2000, ts 1000 and ts 1999 match but ts 2000 does not. ts must use the same unit
		// that Converters.dateToTimestamp stores. There is no ORDER BY, so if several rows overlap
		// ts, SQLite chooses which one is returned.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM epg_programs WHERE channel_id = ? AND start <= ? AND stop > ? LIMIT 1", 3);
		int _argIndex = 1;
		// A null channelId is bound as NULL, and channel_id = NULL is never true in SQL, so the
		// method then returns null.
		if (channelId == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, channelId);
		}
		_argIndex = 2;
		_statement.bindLong(_argIndex, ts);
		_argIndex = 3;
		_statement.bindLong(_argIndex, ts);
		final Cursor _cursor = __db.query(_statement);
		try {
			final EpgProgram _result;
			// moveToFirst is false when no row matched, and the method returns null in that case.
			if(_cursor.moveToFirst()) {
				_result = __entityCursorConverter_liveOnlypHypersonicDbEpgProgram(_cursor);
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
	public EpgProgram getNext(final String channelId, final long ts) {
		// First titled programme starting strictly after ts, in order of start. Rows with a NULL
		// title are skipped, as are rows failing the title != "" test. For example, titled starts
		// of 3000, 4000 and 5000 with ts 2500 give 3000.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM epg_programs WHERE channel_id = ? AND start > ? AND title NOT NULL AND title != \"\" ORDER BY start LIMIT 1", 2);
		int _argIndex = 1;
		if (channelId == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, channelId);
		}
		_argIndex = 2;
		_statement.bindLong(_argIndex, ts);
		final Cursor _cursor = __db.query(_statement);
		try {
			final EpgProgram _result;
			if(_cursor.moveToFirst()) {
				_result = __entityCursorConverter_liveOnlypHypersonicDbEpgProgram(_cursor);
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
	public EpgProgram getNext2(final String channelId, final long ts) {
		// LIMIT 1,1 skips one row and takes the next, so the same example gives 4000. With fewer
		// than two upcoming titled rows the method returns null.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM epg_programs WHERE channel_id = ? AND start > ? AND title NOT NULL AND title != \"\" ORDER BY start LIMIT 1,1", 2);
		int _argIndex = 1;
		if (channelId == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, channelId);
		}
		_argIndex = 2;
		_statement.bindLong(_argIndex, ts);
		final Cursor _cursor = __db.query(_statement);
		try {
			final EpgProgram _result;
			if(_cursor.moveToFirst()) {
				_result = __entityCursorConverter_liveOnlypHypersonicDbEpgProgram(_cursor);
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
	public EpgProgram getNext3(final String channelId, final long ts) {
		// LIMIT 2,1 skips two rows, so the example gives 5000. With fewer than three upcoming
		// titled rows the method returns null.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM epg_programs WHERE channel_id = ? AND start > ? AND title NOT NULL AND title != \"\" ORDER BY start LIMIT 2,1", 2);
		int _argIndex = 1;
		if (channelId == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, channelId);
		}
		_argIndex = 2;
		_statement.bindLong(_argIndex, ts);
		final Cursor _cursor = __db.query(_statement);
		try {
			final EpgProgram _result;
			if(_cursor.moveToFirst()) {
				_result = __entityCursorConverter_liveOnlypHypersonicDbEpgProgram(_cursor);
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
	public void insert(final EpgProgram program) {
		__db.beginTransaction();
		try {
			// The insert adapter uses INSERT OR REPLACE, so inserting an object whose key already
			// exists overwrites the stored row.
			__insertionAdapterOfEpgProgram.insert(program);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void update(final EpgProgram program) {
		__db.beginTransaction();
		try {
			// handle runs the UPDATE bound to this object's id.
			__updateAdapterOfEpgProgram.handle(program);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void insertMultiple(final List<EpgProgram> programs) {
		__db.beginTransaction();
		try {
			// The whole list goes in within one transaction. If any row throws,
			// setTransactionSuccessful is skipped and endTransaction rolls back every row of this
			// call.
			__insertionAdapterOfEpgProgram.insert(programs);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void nukeTable() {
		// The statement is acquired before the transaction starts and released only after
		// endTransaction, in the finally block.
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
	public void updateAll(List<EpgProgram> programs) {
		// nukeTable and insertMultiple each open their own transaction, nested inside this one. A
		// failure while inserting therefore also undoes the delete, and the old rows stay in
		// place.
		__db.beginTransaction();
		try {
			EpgProgramDao_Impl.super.updateAll(programs);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}
}
