/*
 * Runs the startup screen: onCreate wires the views, loops a bundled loading video and posts step
 * 0 before sending the handshake. proceed POSTs a random hash and the package name, and hands the
 * reply to LoginResponseHandler together with a cipher, the hash and a builder seeded with the
 * package name. Request errors go to CategoriesLoadCallback, and local failures show step 3.
 * loadCategories and completeLogin set the package name, the EPG flag and the XtreamAPI on this
 * instance. continueLoading then runs step 17 on a worker thread, and that step reads these public
 * fields, so they must be set first.
 */
package live.onlyp.hypersonic;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.android.volley.toolbox.JsonObjectRequest;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import live.onlyp.qcompdp.R;
import network.RequestQueueProvider;

import org.json.JSONObject;

/**
 * The launcher: plays the loading animation, sends the reseller handshake (its reply goes to
 * LoginResponseHandler) and, once the login is confirmed, runs the content import (step 17).
 */
public class LoadingActivity extends AppCompatActivity {
    public TextView statusText;
    public LoadingAnimation loadingAnimation;
    public ExoPlayer player;
    public View progressView, loadingView, connectionErrorView, retryButton, loadingOverlay;
    public String username, password;
    public XtreamAPI serverData;
    /**
     * Raw lists shared with the loading steps; nothing in this class fills them.
     */
    public List channelEntries, channels, epgEntries, epgPrograms, movieEntries, movies, seriesEntries, seriesList;
    public boolean epgDisabled;
    public boolean liteModeEnabled;
    public Thread loadingThread;
    public String appPackageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        statusText = findViewById(R.id.statusText);
        progressView = findViewById(R.id.progressView);
        loadingView = findViewById(R.id.loadingView);
        connectionErrorView = findViewById(R.id.connectionErrorView);
        loadingOverlay = findViewById(R.id.loadingOverlay);
        retryButton = findViewById(R.id.retryButton);
        // The retry button's click goes to ClickHandler with kind 8 and this activity.
        retryButton.setOnClickListener(new player.ui.ClickHandler(8, this));

        player = new ExoPlayer.Builder(this).build();
        loadingAnimation = new LoadingAnimation(player);
        // Player events go to PlayerEventListener with kind 1.
        player.addListener(new PlayerEventListener(this, 1));
        ((PlayerView) findViewById(R.id.loadingVideo)).setPlayer(player);
        // REPEAT_MODE_ALL with a single item loops the video until the player is stopped or
        // released.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        // The android.resource URI, built from the package name and the raw resource id, lets
        // ExoPlayer read the bundled video directly.
        player.setMediaItem(MediaItem.fromUri(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.loading)));
        player.prepare();
        player.setPlayWhenReady(true);

        // Step 0 is posted to the UI thread's queue, so it runs after onCreate returns; by then
        // proceed has already queued the network request.
        runOnUiThread(new LoadingStepRunnable(this, 0));
        proceed();
    }

    /** Sends the first handshake: a random session key, a nonce whose digest the reply must carry. */
    public void proceed() {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            // A new 128-bit key is drawn from SecureRandom on every launch.
            generator.init(128, new SecureRandom());
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, generator.generateKey());
            String hashSource = UUID.randomUUID().toString();
            StringBuilder secretBuilder = new StringBuilder(getPackageName());
            HashMap<String, String> params = new HashMap<>();
            params.put("hash", hashSource);
            params.put("pkn", getPackageName());
            // Volley method 1 is POST. The JSON body is the two-entry map, and the path appends
            // handshake/ and the app key string resource to the server base.
            JsonObjectRequest request = new JsonObjectRequest(1, StaticLoader.SCAPP() + "handshake/" + getString(R.string.app_key),
                    new JSONObject(params), new LoginResponseHandler(this, cipher, hashSource, secretBuilder), new CategoriesLoadCallback(this, 0));
            RequestQueueProvider.getRequestQueue(this).add(request);
        } catch (Exception e) {
            // Any failure while building the cipher or the request shows step 3, and nothing is
            // sent.
            runOnUiThread(new LoadingStepRunnable(this, 3));
        }
    }

    /** Prepares the import: the package name the handshake confirmed, lite mode without the EPG. */
    public void loadCategories(String pkn) {
        this.appPackageName = pkn;
        // Lite mode turns the EPG off; with lite mode off the EPG stays enabled.
        this.epgDisabled = liteModeEnabled;
    }

    /** Receives the decrypted panel address once the login is confirmed. */
    public void completeLogin(String serverUrl, String pkn) {
        this.appPackageName = pkn;
        // Reads username and password as they stand on this instance; if nothing has assigned
        // them, they are null here.
        this.serverData = new XtreamAPI(serverUrl, username, password);
    }

    /** The content import runs off the UI thread. */
    public void continueLoading() {
        // A plain Thread keeps the import off the main thread. The thread object is not kept.
        new Thread(new LoadingStepRunnable(this, 17)).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing frees the player's resources, and LoadingAnimation holds this same instance,
        // so nothing may use it afterwards.
        player.release();
    }
}
