/*
 * Gives each test a database opened on its own context by resetting DatabaseClient's private
 * singleton through reflection.
 */
package live.onlyp.hypersonic.testing;

import android.content.Context;

import java.lang.reflect.Field;

import live.onlyp.hypersonic.db.AppDatabase;
import live.onlyp.hypersonic.db.DatabaseClient;

/** Each Robolectric test gets a new app folder: the database singleton is opened anew in it. */
public final class TestDatabase {

    public static AppDatabase fresh(Context context) throws Exception {
        // Renaming mInstance makes this throw NoSuchFieldException; the old database is closed
        // before clearing, so getInstance opens a new one.
        Field instance = DatabaseClient.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        DatabaseClient old = (DatabaseClient) instance.get(null);
        if (old != null) {
            old.getAppDatabase().close();
        }
        instance.set(null, null);
        return DatabaseClient.getInstance(context).getAppDatabase();
    }
}
