/*
 * Keeps one process-wide database handle. The first getInstance call builds AppDatabase,
 * registering a callback that runs a single setup statement when the database is created. Later
 * calls return the same object and ignore their Context argument.
 */
package live.onlyp.hypersonic.db;

import android.content.Context;

import androidx.room.g_2;
import androidx.room.h_2;

import h3.a_2;

import i3.b_2;

import util.Checks;

import java.util.ArrayList;

public class FastTempDatabaseClient {
    public static final String EMPTY_STRING = "";
    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static FastTempDatabaseClient mInstance;
    private AppDatabase appDatabase;
    private Context mCtx;

    private FastTempDatabaseClient(Context mCtx) {
        this.mCtx = mCtx;

        g_2 builder = new g_2(mCtx);
        // Runs the setup statement when the database is first created
        h_2 callback = new h_2() {

            @Override
            public void onCreate(a_2 sqLiteDatabase) {
                String sql = Checks.decode(new byte[]{});
                ((b_2) sqLiteDatabase).b(sql);
            }
        };
        // The callback list is created on first use so the callback can be appended to it.
        if (builder.d == null) {
            builder.d = new ArrayList<>();
        }
        builder.d.add(callback);
        builder.g = true;
        // The built object is cast to AppDatabase and kept for getAppDatabase.
        this.appDatabase = (AppDatabase) builder.a();
    }

    /**
     * Being synchronized stops two threads that call at the same moment from building two
     * databases.
     */
    public static synchronized FastTempDatabaseClient getInstance(Context mCtx) {
        if (mInstance == null) {
            mInstance = new FastTempDatabaseClient(mCtx);
        }
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
