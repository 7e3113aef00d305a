/*
 * Plays one stream full screen in an ExoPlayer and turns remote-control keys into pause and scaled
 * seeks. onCreate decrypts the saved server address and credentials with a KeyStoreHelper key and
 * builds the stream URL from intent extras. It then creates, configures and prepares the player
 * before attaching it to the PlayerView; without stored credentials the activity finishes.
 * dispatchKeyEvent acts on that player and keeps key timing in fields between calls, and onDestroy
 * stops and releases it. For series, a background NextEpisodeTask gets this activity and an
 * XtreamAPI client built from the same credentials.
 */
package live.onlyp.hypersonic;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import javax.crypto.SecretKey;

import crypto.AesHelper;
import crypto.KeyStoreHelper;
import live.onlyp.hypersonic.db.SeriesEpisode;
import live.onlyp.hypersonic.db.SeriesSeason;
import live.onlyp.qcompdp.R;
import player.ui.FullscreenButtonListener;
import tasks.NextEpisodeTask;
import tasks.PeriodicTask;

public final class MediaPlayerActivity extends androidx.appcompat.app.AppCompatActivity {
    public static final int REQUEST_NONE = 0;

    public ExoPlayer player;
    public SeriesEpisode currentEpisode;
    public int episodeCount;
    public SeriesSeason currentSeason;
    /**
     * Resume point in seconds from the playback_position extra; onCreate multiplies it by 1000 for
     * seekTo, so 90 starts playback at 90000 ms.
     */
    public long playbackPosition;
    public String mediaTitle;
    /**
     * Time the current burst of fast repeated presses began, or 0 when no burst is running; the
     * seek multiplier grows with time elapsed since it.
     */
    public long lastKeyPressStart;
    public String streamUrl;

    public int activeProfile;
    public PlayerView playerView;
    public boolean isControllerVisible;
    public int seriesId;
    public int playerStateCode;
    public TextView mediaTitleView;
    public String serverUrl;
    public FrameLayout playerHeader;
    public String password;
    /**
     * Time of the last handled press, compared with the next press to decide whether both belong
     * to one burst.
     */
    public long lastKeyTime;
    public boolean isSeriesPlayback;
    public int episodePosition;
    public String username;
    public int seasonCount;

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Keys act on their press; the release goes on to the views.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis();

            // Presses repeated within 300 ms widen the seek step.
            int multiplier;
            // Example: with presses 200 ms apart, the second press starts a burst and gets
            // multiplier 2, a 20 s seek. A press 900 ms after the burst began gets 2 + 900/300 =
            // 5, a 50 s seek. A gap of 300 ms or more resets to 1 and clears the burst start.
            if (now - this.lastKeyTime < 300) {
                long keyPressStart = this.lastKeyPressStart;
                long holdDuration = System.currentTimeMillis();

                if (keyPressStart == 0L) {
                    this.lastKeyPressStart = holdDuration;
                    multiplier = 2;
                } else {
                    multiplier = 2 + (int) ((holdDuration - this.lastKeyPressStart) / 300);
                }
            } else {
                multiplier = 1;
                this.lastKeyPressStart = 0L;
            }

            // Stored after the multiplier is worked out, so the next press measures its gap from
            // this one.
            this.lastKeyTime = System.currentTimeMillis();

            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_SPACE:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_NUMPAD_ENTER:
                    try {
                        // Only pausing is handled here; when nothing is playing the key goes to
                        // default dispatch, so resuming is left to the standard key handling.
                        if (this.player.isPlaying()) {
                            this.player.setPlayWhenReady(false);
                            return true;
                        }

                        return super.dispatchKeyEvent(event);
                    } catch (Exception e) {
                        return true;
                    }
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    try {
                        if (this.player.isCurrentMediaItemSeekable()) {
                            // Steps back 10 s times the multiplier; non-seekable items pass the
                            // key on unchanged below.
                            this.player.seekTo(this.player.getCurrentPosition() - multiplier * 10000);
                            return true;
                        }

                        return super.dispatchKeyEvent(event);
                    } catch (Exception e) {
                        return true;
                    }
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    try {
                        if (this.player.isCurrentMediaItemSeekable()) {
                            this.player.seekTo(this.player.getCurrentPosition() + multiplier * 10000);
                            return true;
                        }

                        return super.dispatchKeyEvent(event);
                    } catch (Exception e) {
                        return true;
                    }
                default:
                    return super.dispatchKeyEvent(event);
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_mediaplayer);

        // Keep the screen on during playback.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        View foundPlayerView = this.findViewById(R.id.player_view);
        this.playerView = (PlayerView) foundPlayerView;

        View foundHeader = this.findViewById(R.id.player_header);
        this.playerHeader = (FrameLayout) foundHeader;

        View foundTitle = this.findViewById(R.id.media_title);
        this.mediaTitleView = (TextView) foundTitle;

        boolean isInitialized = false;
        KeyStoreHelper helper = new KeyStoreHelper(this.getApplicationContext());

        if (!helper.hasKey()) {
            helper.generateKey("IPTVHypersonic");
        }

        SecretKey secretKey = helper.getKey("IPTVHypersonic");
        AesHelper aesHelper = new AesHelper();
        SharedPreferences prefs = this.getSharedPreferences("IPTVHypersonicData", MODE_PRIVATE);
        this.serverUrl = prefs.getString("", null);
        this.username = prefs.getString("username", null);
        this.password = prefs.getString("password", null);
        prefs.getBoolean("useDefAudio", false);
        this.activeProfile = prefs.getInt("active_profile", 1);

        // Decryption runs only when all three stored strings exist; if any is missing,
        // isInitialized stays false and the activity finishes without playing.
        if (this.serverUrl != null && this.username != null && this.password != null) {
            this.serverUrl = aesHelper.decrypt(this.serverUrl, secretKey);
            this.username = aesHelper.decrypt(this.username, secretKey);
            this.password = aesHelper.decrypt(this.password, secretKey);
            isInitialized = true;
        }

        if (isInitialized) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new PeriodicTask(this, handler, 13));

            // All four extras are required; if any is missing, onCreate returns before building a
            // player, leaving player null for the key handler and onDestroy.
            if (this.getIntent().getStringExtra("stream_id") == null
                    || this.getIntent().getStringExtra("media_title") == null
                    || this.getIntent().getStringExtra("media_type") == null
                    || this.getIntent().getStringExtra("container_extension") == null) {
                return;
            }

            // With media_type movie, stream_id 42 and container_extension mkv, the result is the
            // server URL followed by movie/username/password/42.mkv. serverUrl is joined with no
            // separator, so it has to end with a slash already.
            this.streamUrl = this.serverUrl + this.getIntent().getStringExtra("media_type") + "/" + this.username + "/" + this.password + "/" + this.getIntent().getStringExtra("stream_id") + "." + this.getIntent().getStringExtra("container_extension");
            this.mediaTitle = this.getIntent().getStringExtra("media_title");
            this.playbackPosition = this.getIntent().getLongExtra("playback_position", 0L);
            DefaultRenderersFactory factory = new DefaultRenderersFactory(this);
            // Extension renderers, where present, are preferred over the platform decoders.
            factory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
            ExoPlayer.Builder builder = new ExoPlayer.Builder(this, factory);
            AudioAttributes attributes = AudioAttributes.DEFAULT;
            // The true flag makes ExoPlayer handle audio focus, pausing or ducking when another
            // app takes it.
            builder.setAudioAttributes(attributes, true);
            this.player = builder.build();
            this.player.setPlayWhenReady(true);

            this.playerView.setFullscreenButtonClickListener(new FullscreenButtonListener(18, this));
            // The header starts fully transparent and 80 px above its place, so it stays hidden
            // until its alpha and translation are reset.
            this.playerHeader.setAlpha(0.0F);
            this.playerHeader.setTranslationY(-80.0F);
            this.playerView.setControllerVisibilityListener(new ControllerVisibilityHandler(this));
            this.playerView.setPlayer(this.player);

            ((ImageButton) this.findViewById(R.id.exo_shuffle)).setVisibility(View.GONE);
            ((ImageButton) this.findViewById(R.id.exo_repeat_toggle)).setVisibility(View.GONE);
            ((ImageButton) this.findViewById(R.id.exo_prev)).setVisibility(View.GONE);
            ((ImageButton) this.findViewById(R.id.exo_next)).setVisibility(View.GONE);

            MediaItem.Builder itemBuilder = new MediaItem.Builder();
            itemBuilder.setUri(Uri.parse(this.streamUrl));
            this.player.setMediaItem(itemBuilder.build());

            this.mediaTitleView.setText(this.mediaTitle);
            // Seeking before prepare makes loading begin at the resume point; seconds are
            // converted to milliseconds.
            this.player.seekTo(this.playbackPosition * 1000L);
            this.player.prepare();

            // Only series playback reads series_id, season_number and episode_position, each
            // defaulting to 0. It starts NextEpisodeTask off the main thread with a client built
            // from the decrypted credentials.
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.getIntent().getStringExtra("media_type"), "series")) {
                this.seriesId = this.getIntent().getIntExtra("series_id", 0);
                int currentSeasonNumber = this.getIntent().getIntExtra("season_number", 0);
                this.episodePosition = this.getIntent().getIntExtra("episode_position", 0);
                Thread newEpThread = new Thread(new NextEpisodeTask(new XtreamAPI(this.serverUrl, this.username, this.password), this, currentSeasonNumber, 5));
                newEpThread.start();
            }

        } else {
            this.finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // player is still null when onCreate finished or returned early, so there is nothing to
        // release.
        ExoPlayer player = this.player;
        if (player == null) {
            return;
        }

        // Stops and releases the player with all its resources.
        player.stop();
        player.release();
    }
}
