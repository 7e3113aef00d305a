/*
 * Runs once per post and does not reschedule itself. It builds a POST carrying the transformed
 * secret and the activity's username, and hands it to the process-wide queue from
 * RequestQueueProvider.
 */
package tasks;

import android.content.SharedPreferences;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import crypto.AesHelper;
import live.onlyp.hypersonic.MainActivity;
import live.onlyp.hypersonic.MainRunnable;
import live.onlyp.hypersonic.ResponseHandler;
import live.onlyp.hypersonic.StaticLoader;
import live.onlyp.qcompdp.R;
import network.RequestQueueProvider;

import org.json.JSONObject;

/**
 * The home screen's background re-check of the licence: sends the session secret to the
 * reseller's server; ResponseHandler (default mode) judges the reply, and a refused request ends
 * the home screen as a failed reply does.
 */
public final class BackgroundCheckRunnable implements Runnable {
    public final MainActivity activity;
    public final StringBuilder secret;
    public final SharedPreferences preferences;
    public final AesHelper aesHelper;
    public final int kind;

    public BackgroundCheckRunnable(MainActivity activity, StringBuilder secret, SharedPreferences preferences, AesHelper aesHelper, int kind) {
        this.activity = activity;
        this.secret = secret;
        this.preferences = preferences;
        this.aesHelper = aesHelper;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyGenerator.getInstance("AES").generateKey());
            HashMap<String, String> params = new HashMap<>();
            // The secret is read from the StringBuilder when run executes, so any change made to
            // it before then is what gets sent.
            params.put("secret", StaticLoader.SCAV(secret.toString()));
            params.put("username", activity.username);
            // Method 1 is Volley's POST. The reply goes to ResponseHandler with the same secret,
            // preferences and helper, while a network or HTTP error posts MainRunnable 8 to the UI
            // thread.
            JsonObjectRequest request = new JsonObjectRequest(1, StaticLoader.SCAPP() + "check/" + activity.getString(R.string.app_key),
                    new JSONObject(params), new ResponseHandler(activity, cipher, secret.toString(), preferences, aesHelper, kind),
                    error -> activity.runOnUiThread(new MainRunnable(activity, 8)));
            RequestQueueProvider.getRequestQueue(activity).add(request);
        } catch (Exception ignored) {
        }
    }
}
