/*
 * Keeps one lazily created Volley queue for the whole process, built on the application context.
 * The method is synchronized, so two callers arriving first cannot create two queues.
 */
package network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class RequestQueueProvider {
    private static RequestQueue requestQueue;

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = create(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Builds a fresh, unshared queue on every call.
     */
    public static RequestQueue create(Context context) {
        return Volley.newRequestQueue(context);
    }
}
