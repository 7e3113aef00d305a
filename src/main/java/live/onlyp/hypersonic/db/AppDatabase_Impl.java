/*
 * Implements AppDatabase for Room. createOpenHelper supplies a version 1 delegate that creates all
 * 16 tables and the epg_programs index, records the identity hash in Room's master table and
 * forwards create and open events to registered callbacks. createInvalidationTracker lists the
 * same tables, so observed queries refresh when those tables change. Each DAO accessor builds its
 * implementation once, on first use, with double-checked locking and returns that instance
 * afterwards. clearAllTables empties every table in one transaction and then compacts the file.
 */
package live.onlyp.hypersonic.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/** Written as Room's compiler would write it: the schema of every table the DAOs use. */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so the unlocked first check in each accessor sees either null or a fully built DAO,
   * never a half-built one.
   */
  private volatile ChannelDao _channelDao;
  private volatile EpgProgramDao _epgProgramDao;
  private volatile FavoriteChannelDao _favoriteChannelDao;
  private volatile WatchedChannelDao _watchedChannelDao;
  private volatile ChannelCategoryDao _channelCategoryDao;
  private volatile LockedChannelCategoryDao _lockedChannelCategoryDao;
  private volatile MovieCategoryDao _movieCategoryDao;
  private volatile MovieDao _movieDao;
  private volatile FavoriteMovieDao _favoriteMovieDao;
  private volatile WatchedMovieDao _watchedMovieDao;
  private volatile LockedMovieCategoryDao _lockedMovieCategoryDao;
  private volatile SeriesCategoryDao _seriesCategoryDao;
  private volatile SeriesDao _seriesDao;
  private volatile FavoriteSeriesDao _favoriteSeriesDao;
  private volatile WatchedSeriesDao _watchedSeriesDao;
  private volatile WatchedSeriesSeasonDao _watchedSeriesSeasonDao;
  private volatile WatchedSeriesEpisodeDao _watchedSeriesEpisodeDao;
  private volatile LockedSeriesCategoryDao _lockedSeriesCategoryDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Schema version 1. A device with another stored version needs a migration or the builder's
    // destructive fallback, which runs dropAllTables and then createAllTables. The hash given
    // after the delegate serves as both the identity hash and the legacy hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Each channel row carries its stream data plus the current programme and the next three
        // (title, description, start, stop). The guide slots are nullable, so a channel without
        // guide data stores NULLs there; favorite is a NOT NULL integer flag.
        db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `num` INTEGER NOT NULL, `name` TEXT, `stream_id` INTEGER NOT NULL, `logo_url` TEXT, `epg_id` TEXT, `category_id` INTEGER NOT NULL, `current_program_title` TEXT, `current_program_description` TEXT, `current_program_start` INTEGER, `current_program_stop` INTEGER, `next_program_title` TEXT, `next_program_description` TEXT, `next_program_start` INTEGER, `next_program_stop` INTEGER, `next_program2_title` TEXT, `next_program2_description` TEXT, `next_program2_start` INTEGER, `next_program2_stop` INTEGER, `next_program3_title` TEXT, `next_program3_description` TEXT, `next_program3_start` INTEGER, `next_program3_stop` INTEGER, `favorite` INTEGER NOT NULL)");
        // channel_id is TEXT and is not a reference to channels.id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `epg_programs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` TEXT, `title` TEXT, `description` TEXT, `start` INTEGER, `stop` INTEGER)");
        // The composite index on (channel_id, start) serves lookups of one channel's programmes
        // filtered or ordered by start time.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_epg_programs_channel_id_start` ON `epg_programs` (`channel_id`, `start`)");
        // Keyed by stream_id alone, so a channel has one favourite row for all profiles, unlike
        // favorite_movies and favorite_series.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_channels` (`stream_id` INTEGER PRIMARY KEY NOT NULL, `favorite` INTEGER NOT NULL, `profile` INTEGER NOT NULL)");
        // All three category tables share one shape: an autoincrement row id, the server's
        // category_id, a name and a locked flag.
        db.execSQL("CREATE TABLE IF NOT EXISTS `channel_categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER NOT NULL, `name` TEXT, `locked` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `movie_categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER NOT NULL, `name` TEXT, `locked` INTEGER NOT NULL)");
        // Locked flags are also kept in separate tables keyed by category_id, one row per
        // category.
        db.execSQL("CREATE TABLE IF NOT EXISTS `locked_channel_categories` (`category_id` INTEGER PRIMARY KEY NOT NULL, `locked` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `movies` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `num` INTEGER NOT NULL, `name` TEXT, `stream_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `added` INTEGER, `rating` REAL NOT NULL, `container_extension` TEXT, `cover` TEXT)");
        // The composite key (stream_id, profile) allows one favourite row per movie per profile;
        // MovieActionListener looks rows up by that pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_movies` (`stream_id` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `profile` INTEGER NOT NULL, PRIMARY KEY(`stream_id`, `profile`))");
        // timestamp and current_position are NOT NULL, so every insert must supply them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `watched_movies` (`movie_id` INTEGER NOT NULL, `profile` INTEGER NOT NULL, `watched` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `current_position` INTEGER NOT NULL, PRIMARY KEY(`movie_id`, `profile`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `locked_movie_categories` (`category_id` INTEGER PRIMARY KEY NOT NULL, `locked` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `series_categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER NOT NULL, `name` TEXT, `locked` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `locked_series_categories` (`category_id` INTEGER PRIMARY KEY NOT NULL, `locked` INTEGER NOT NULL)");
        // trailer, backdrop and release_date are TEXT, while rating is REAL NOT NULL, so a series
        // without a rating must still store a number.
        db.execSQL("CREATE TABLE IF NOT EXISTS `series` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `num` INTEGER NOT NULL, `name` TEXT, `series_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `cover` TEXT, `plot` TEXT, `cast` TEXT, `director` TEXT, `genre` TEXT, `release_date` TEXT, `last_modified` INTEGER, `rating` REAL NOT NULL, `backdrop` TEXT, `trailer` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_series` (`series_id` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `profile` INTEGER NOT NULL, PRIMARY KEY(`series_id`, `profile`))");
        // selected_season is stored once per series and profile.
        db.execSQL("CREATE TABLE IF NOT EXISTS `watched_series` (`series_id` INTEGER NOT NULL, `profile` INTEGER NOT NULL, `watched` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `selected_season` INTEGER NOT NULL, PRIMARY KEY(`series_id`, `profile`))");
        // Keyed by (episode_id, profile); series_id is a plain column and not part of the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `watched_series_episodes` (`episode_id` INTEGER NOT NULL, `series_id` INTEGER NOT NULL, `profile` INTEGER NOT NULL, `watched` INTEGER NOT NULL, `current_position` INTEGER NOT NULL, PRIMARY KEY(`episode_id`, `profile`))");
        // Creates Room's master table and stores the identity hash. On later opens Room compares
        // the stored hash with the one passed to the open helper and refuses a mismatch unless a
        // migration path applies.
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery("034860ac5c2abec52a8df9fe0707171a"));
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Must list the same tables that createAllTables creates; dropping epg_programs also drops
        // its index in SQLite.
        db.execSQL("DROP TABLE IF EXISTS `channels`");
        db.execSQL("DROP TABLE IF EXISTS `epg_programs`");
        db.execSQL("DROP TABLE IF EXISTS `favorite_channels`");
        db.execSQL("DROP TABLE IF EXISTS `channel_categories`");
        db.execSQL("DROP TABLE IF EXISTS `movie_categories`");
        db.execSQL("DROP TABLE IF EXISTS `locked_channel_categories`");
        db.execSQL("DROP TABLE IF EXISTS `movies`");
        db.execSQL("DROP TABLE IF EXISTS `favorite_movies`");
        db.execSQL("DROP TABLE IF EXISTS `watched_movies`");
        db.execSQL("DROP TABLE IF EXISTS `locked_movie_categories`");
        db.execSQL("DROP TABLE IF EXISTS `series_categories`");
        db.execSQL("DROP TABLE IF EXISTS `locked_series_categories`");
        db.execSQL("DROP TABLE IF EXISTS `series`");
        db.execSQL("DROP TABLE IF EXISTS `favorite_series`");
        db.execSQL("DROP TABLE IF EXISTS `watched_series`");
        db.execSQL("DROP TABLE IF EXISTS `watched_series_episodes`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Copied into a local so the loop works on one reference.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker starts on this connection and before
        // any callback sees the database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Reports the schema as valid without reading any table, so at open only the identity hash
        // stands for the schema.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "034860ac5c2abec52a8df9fe0707171a", "034860ac5c2abec52a8df9fe0707171a");
    // The helper uses the configured file name and this callback, so table creation runs the first
    // time the file is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The two empty maps mean no shadow tables and no views. Each listed table is watched, so a
    // table added to the schema must also be added here for observed queries on it to refresh.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "channels", "epg_programs", "favorite_channels", "channel_categories", "movie_categories", "locked_channel_categories", "movies", "favorite_movies", "watched_movies", "locked_movie_categories", "series_categories", "locked_series_categories", "series", "favorite_series", "watched_series", "watched_series_episodes");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    // The writable connection is taken before the transaction, so the finally block can checkpoint
    // and vacuum on it even if a delete fails.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All the deletes run in one transaction, so a failure rolls every one of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `channels`");
      _db.execSQL("DELETE FROM `epg_programs`");
      _db.execSQL("DELETE FROM `favorite_channels`");
      _db.execSQL("DELETE FROM `channel_categories`");
      _db.execSQL("DELETE FROM `movie_categories`");
      _db.execSQL("DELETE FROM `locked_channel_categories`");
      _db.execSQL("DELETE FROM `movies`");
      _db.execSQL("DELETE FROM `favorite_movies`");
      _db.execSQL("DELETE FROM `watched_movies`");
      _db.execSQL("DELETE FROM `locked_movie_categories`");
      _db.execSQL("DELETE FROM `series_categories`");
      _db.execSQL("DELETE FROM `locked_series_categories`");
      _db.execSQL("DELETE FROM `series`");
      _db.execSQL("DELETE FROM `favorite_series`");
      _db.execSQL("DELETE FROM `watched_series`");
      _db.execSQL("DELETE FROM `watched_series_episodes`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failed delete; without setTransactionSuccessful the deletes are rolled
      // back.
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletions into the main
      // database file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when the caller holds an outer transaction
      // the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ChannelDao channelDao() {
    // Fast path without locking once the DAO exists.
    if (_channelDao != null) {
      return _channelDao;
    }
    // The second null check inside the lock stops two threads that both saw null from building two
    // instances.
    synchronized (this) {
      if (_channelDao == null) {
        _channelDao = new ChannelDao_Impl(this);
      }
      return _channelDao;
    }
  }

  @Override
  public EpgProgramDao epgProgramDao() {
    if (_epgProgramDao != null) {
      return _epgProgramDao;
    }
    synchronized (this) {
      if (_epgProgramDao == null) {
        _epgProgramDao = new EpgProgramDao_Impl(this);
      }
      return _epgProgramDao;
    }
  }

  @Override
  public FavoriteChannelDao favoriteChannelDao() {
    if (_favoriteChannelDao != null) {
      return _favoriteChannelDao;
    }
    synchronized (this) {
      if (_favoriteChannelDao == null) {
        _favoriteChannelDao = new FavoriteChannelDao_Impl(this);
      }
      return _favoriteChannelDao;
    }
  }

  @Override
  public WatchedChannelDao watchedChannelDao() {
    if (_watchedChannelDao != null) {
      return _watchedChannelDao;
    }
    synchronized (this) {
      if (_watchedChannelDao == null) {
        // Built as an empty anonymous implementation rather than an _Impl class; no table in the
        // schema belongs to it.
        _watchedChannelDao = new WatchedChannelDao() {
          };
      }
      return _watchedChannelDao;
    }
  }

  @Override
  public ChannelCategoryDao channelCategoryDao() {
    if (_channelCategoryDao != null) {
      return _channelCategoryDao;
    }
    synchronized (this) {
      if (_channelCategoryDao == null) {
        _channelCategoryDao = new ChannelCategoryDao_Impl(this);
      }
      return _channelCategoryDao;
    }
  }

  @Override
  public LockedChannelCategoryDao lockedChannelCategoryDao() {
    if (_lockedChannelCategoryDao != null) {
      return _lockedChannelCategoryDao;
    }
    synchronized (this) {
      if (_lockedChannelCategoryDao == null) {
        _lockedChannelCategoryDao = new LockedChannelCategoryDao_Impl(this);
      }
      return _lockedChannelCategoryDao;
    }
  }

  @Override
  public MovieCategoryDao movieCategoryDao() {
    if (_movieCategoryDao != null) {
      return _movieCategoryDao;
    }
    synchronized (this) {
      if (_movieCategoryDao == null) {
        _movieCategoryDao = new MovieCategoryDao_Impl(this);
      }
      return _movieCategoryDao;
    }
  }

  @Override
  public MovieDao movieDao() {
    if (_movieDao != null) {
      return _movieDao;
    }
    synchronized (this) {
      if (_movieDao == null) {
        _movieDao = new MovieDao_Impl(this);
      }
      return _movieDao;
    }
  }

  @Override
  public FavoriteMovieDao favoriteMovieDao() {
    if (_favoriteMovieDao != null) {
      return _favoriteMovieDao;
    }
    synchronized (this) {
      if (_favoriteMovieDao == null) {
        // This is the shared instance that MovieActionListener reaches through DatabaseClient for
        // every favourite toggle.
        _favoriteMovieDao = new FavoriteMovieDao_Impl(this);
      }
      return _favoriteMovieDao;
    }
  }

  @Override
  public WatchedMovieDao watchedMovieDao() {
    if (_watchedMovieDao != null) {
      return _watchedMovieDao;
    }
    synchronized (this) {
      if (_watchedMovieDao == null) {
        _watchedMovieDao = new WatchedMovieDao_Impl(this);
      }
      return _watchedMovieDao;
    }
  }

  @Override
  public LockedMovieCategoryDao lockedMovieCategoryDao() {
    if (_lockedMovieCategoryDao != null) {
      return _lockedMovieCategoryDao;
    }
    synchronized (this) {
      if (_lockedMovieCategoryDao == null) {
        _lockedMovieCategoryDao = new LockedMovieCategoryDao_Impl(this);
      }
      return _lockedMovieCategoryDao;
    }
  }

  @Override
  public SeriesCategoryDao seriesCategoryDao() {
    if (_seriesCategoryDao != null) {
      return _seriesCategoryDao;
    }
    synchronized (this) {
      if (_seriesCategoryDao == null) {
        _seriesCategoryDao = new SeriesCategoryDao_Impl(this);
      }
      return _seriesCategoryDao;
    }
  }

  @Override
  public SeriesDao seriesDao() {
    if (_seriesDao != null) {
      return _seriesDao;
    }
    synchronized (this) {
      if (_seriesDao == null) {
        _seriesDao = new SeriesDao_Impl(this);
      }
      return _seriesDao;
    }
  }

  @Override
  public FavoriteSeriesDao favoriteSeriesDao() {
    if (_favoriteSeriesDao != null) {
      return _favoriteSeriesDao;
    }
    synchronized (this) {
      if (_favoriteSeriesDao == null) {
        _favoriteSeriesDao = new FavoriteSeriesDao_Impl(this);
      }
      return _favoriteSeriesDao;
    }
  }

  @Override
  public WatchedSeriesDao watchedSeriesDao() {
    if (_watchedSeriesDao != null) {
      return _watchedSeriesDao;
    }
    synchronized (this) {
      if (_watchedSeriesDao == null) {
        _watchedSeriesDao = new WatchedSeriesDao_Impl(this);
      }
      return _watchedSeriesDao;
    }
  }

  @Override
  public WatchedSeriesSeasonDao watchedSeriesSeasonDao() {
    if (_watchedSeriesSeasonDao != null) {
      return _watchedSeriesSeasonDao;
    }
    synchronized (this) {
      if (_watchedSeriesSeasonDao == null) {
        // Also an empty anonymous implementation; like the others, it is created once and shared.
        _watchedSeriesSeasonDao = new WatchedSeriesSeasonDao() {
          };
      }
      return _watchedSeriesSeasonDao;
    }
  }

  @Override
  public WatchedSeriesEpisodeDao watchedSeriesEpisodeDao() {
    if (_watchedSeriesEpisodeDao != null) {
      return _watchedSeriesEpisodeDao;
    }
    synchronized (this) {
      if (_watchedSeriesEpisodeDao == null) {
        _watchedSeriesEpisodeDao = new WatchedSeriesEpisodeDao_Impl(this);
      }
      return _watchedSeriesEpisodeDao;
    }
  }

  @Override
  public LockedSeriesCategoryDao lockedSeriesCategoryDao() {
    if (_lockedSeriesCategoryDao != null) {
      return _lockedSeriesCategoryDao;
    }
    synchronized (this) {
      if (_lockedSeriesCategoryDao == null) {
        _lockedSeriesCategoryDao = new LockedSeriesCategoryDao_Impl(this);
      }
      return _lockedSeriesCategoryDao;
    }
  }
}
