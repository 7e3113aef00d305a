/*
 * Implementation of FavoriteChannelDao on top of a RoomDatabase for the favorite_channels table.
 * Insert, delete and update each use an adapter built in the constructor, and each runs in its own
 * transaction. The two reads filter by profile, then map cursor rows to FavoriteChannel objects
 * through one shared converter. The boolean flag is stored as 1 or 0 and read back as "not zero".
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

public final class FavoriteChannelDao_Impl extends FavoriteChannelDao {
	private final RoomDatabase __db;
	private final EntityInsertionAdapter __insertionAdapterOfFavoriteChannel;
	private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFavoriteChannel;
	private final EntityDeletionOrUpdateAdapter __updateAdapterOfFavoriteChannel;
	public FavoriteChannelDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfFavoriteChannel = new EntityInsertionAdapter(__db) {
			@Override
			public String createQuery() {
				// OR REPLACE makes an insert that clashes on a key overwrite the stored row
				// instead of failing.
				return "INSERT OR REPLACE INTO `favorite_channels`(`stream_id`,`favorite`,`profile`) VALUES (?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, Object value) {
				bind(statement, (FavoriteChannel) value);
			}

			public void bind(SupportSQLiteStatement statement, FavoriteChannel value) {
				statement.bindLong(1, value.getStreamId());
				// SQLite has no boolean type, so true is written as 1 and false as 0.
				final int _tmp = value.isFavorite() ? 1 : 0;
				statement.bindLong(2, _tmp);
				statement.bindLong(3, value.getProfile());
			}
		};
		this.__deletionAdapterOfFavoriteChannel = new EntityDeletionOrUpdateAdapter(__db) {
			@Override
			public String createQuery() {
				// The WHERE clause names only stream_id, so every row with that stream id is
				// removed, whatever its profile.
				return "DELETE FROM `favorite_channels` WHERE `stream_id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, Object value) {
				bind(statement, (FavoriteChannel) value);
			}

			public void bind(SupportSQLiteStatement statement, FavoriteChannel value) {
				statement.bindLong(1, value.getStreamId());
			}
		};
		this.__updateAdapterOfFavoriteChannel = new EntityDeletionOrUpdateAdapter(__db) {
			@Override
		    public String createQuery() {
		        // The row is found by stream_id, which is bound again as parameter 4. The profile
		        // column is overwritten with the object's value rather than used to pick the row.
		        return "UPDATE OR ABORT `favorite_channels` SET `stream_id` = ?,`favorite` = ?,`profile` = ? WHERE `stream_id` = ?";
		    }

			@Override
			public void bind(SupportSQLiteStatement statement, Object value) {
				bind(statement, (FavoriteChannel) value);
			}

			public void bind(SupportSQLiteStatement statement, FavoriteChannel value) {
				statement.bindLong(1, value.getStreamId());
				final int _tmp = value.isFavorite() ? 1 : 0;
				statement.bindLong(2, _tmp);
				statement.bindLong(3, value.getProfile());
				statement.bindLong(4, value.getStreamId());
			}
		};
	}

	/**
	 * Any column that is missing from the cursor (index -1) leaves its field at the default: 0 or
	 * false.
	 */
	private FavoriteChannel __entityCursorConverter_liveOnlypHypersonicDbFavoriteChannel(
			final Cursor cursor) {
		final int _cursorIndexOfStreamId = cursor.getColumnIndex("stream_id");
		final int _cursorIndexOfFavorite = cursor.getColumnIndex("favorite");
		final int _cursorIndexOfProfile = cursor.getColumnIndex("profile");
		final FavoriteChannel _entity = new FavoriteChannel();
		if (_cursorIndexOfStreamId != -1) {
			_entity.setStreamId(cursor.getInt(_cursorIndexOfStreamId));
		}
		if (_cursorIndexOfFavorite != -1) {
			final boolean _tmp;
			final int _tmp_1;
			_tmp_1 = cursor.getInt(_cursorIndexOfFavorite);
			// Any stored value other than 0 reads as true; for example, 2 gives true.
			_tmp = _tmp_1 != 0;
			_entity.setFavorite(_tmp);
		}
		if (_cursorIndexOfProfile != -1) {
			_entity.setProfile(cursor.getInt(_cursorIndexOfProfile));
		}
		return _entity;
	}

	@Override
	public List<FavoriteChannel> getAll(final int profile) {
		// Returns only the rows for this profile. It gives an empty list, never null, when the
		// profile has none.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite_channels WHERE profile = ?", 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, profile);
		final Cursor _cursor = __db.query(_statement);
		try {
			final List<FavoriteChannel> _result = new ArrayList<FavoriteChannel>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final FavoriteChannel _item;
				_item = __entityCursorConverter_liveOnlypHypersonicDbFavoriteChannel(_cursor);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public FavoriteChannel getOne(final int id, final int profile) {
		// Both stream_id and profile must match. With no match, moveToFirst fails and the method
		// returns null.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite_channels WHERE stream_id = ? AND profile = ? LIMIT 1", 2);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, id);
		_argIndex = 2;
		_statement.bindLong(_argIndex, profile);
		final Cursor _cursor = __db.query(_statement);
		try {
			final FavoriteChannel _result;
			if(_cursor.moveToFirst()) {
				_result = __entityCursorConverter_liveOnlypHypersonicDbFavoriteChannel(_cursor);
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
	public void insert(final FavoriteChannel channel) {
		__db.beginTransaction();
		try {
			// If a favorite with the same key is already stored, this insert replaces it.
			__insertionAdapterOfFavoriteChannel.insert(channel);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void delete(final FavoriteChannel channel) {
		__db.beginTransaction();
		try {
			// handle binds the stream id and runs the DELETE.
			__deletionAdapterOfFavoriteChannel.handle(channel);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void update(final FavoriteChannel channel) {
		__db.beginTransaction();
		try {
			// Matching no row changes nothing.
			__updateAdapterOfFavoriteChannel.handle(channel);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}
}
