/*
 * Keeps one process-wide Room database for the file "hypersonic.db", built on the first
 * getInstance call and handed out through getAppDatabase afterwards.
 */
package live.onlyp.hypersonic.db;

import android.content.Context;

import androidx.room.Room;

public class DatabaseClient {
    private static DatabaseClient mInstance;
    private AppDatabase appDatabase;
    private Context mCtx;

    private DatabaseClient(Context mCtx) {
        this.mCtx = mCtx;
        // The screens query on the main thread.
        this.appDatabase = Room.databaseBuilder(mCtx, AppDatabase.class, "hypersonic.db")
                .allowMainThreadQueries()
                .build();
    }

    /**
     * Synchronized so that two threads racing on the first call build only one database; the
     * context is used only on that first call and ignored afterwards.
     */
    public static synchronized DatabaseClient getInstance(Context mCtx) {
        if (mInstance == null) {
            mInstance = new DatabaseClient(mCtx);
        }
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
