/*
 * Runs on a Handler and re-posts itself every PERIOD milliseconds. One initial post therefore
 * starts a poll that keeps going and ends only when the activity is finishing.
 */
package requests;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;

import live.onlyp.hypersonic.MainActivity;
import live.onlyp.hypersonic.StaticLoader;
import live.onlyp.qcompdp.R;

import org.json.JSONObject;

/**
 * Every ten minutes, asks the reseller's server about the signed-in user; a "homeMessage" in the
 * reply is shown on the home screen.
 */
public final class UserRequestRunnable implements Runnable {
    public static final long PERIOD = 600000;
    public final RequestQueues queues;
    public final MainActivity activity;
    public final String username;
    public final Handler handler;
    public final int kind;

    public UserRequestRunnable(RequestQueues queues, MainActivity activity, String username, Handler handler, int kind) {
        this.queues = queues;
        this.activity = activity;
        this.username = username;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Returning before postDelayed ends the chain; without this check it would keep posting
        // after the screen closes.
        if (activity.isFinishing()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        // userQueue must be set first. A reply without homeMessage clears the text, and errors are
        // dropped.
        queues.userQueue.add(new JsonObjectRequest(Request.Method.POST, StaticLoader.SCAPP() + "user/" + activity.getString(R.string.app_key), new JSONObject(params),
                response -> activity.homeMessage.setText(response.optString("homeMessage", "")), error -> { }));
        // The next run is scheduled right after queueing, not after the reply, so a slow reply can
        // overlap the next request.
        handler.postDelayed(this, PERIOD);
    }
}
