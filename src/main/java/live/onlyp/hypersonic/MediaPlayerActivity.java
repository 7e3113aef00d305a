package live.onlyp.hypersonic;

import android.content.SharedPreferences;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import java.util.HashSet;

import javax.crypto.SecretKey;

import live.onlyp.hypersonic.db.SeriesEpisode;
import live.onlyp.hypersonic.db.SeriesSeason;
import live.onlyp.qcompdp.R;

public final class MediaPlayerActivity extends e.n_2 {
    public static final int REQUEST_NONE = 0;

    public i1.c0_2 player;
    public SeriesEpisode currentEpisode;
    public int episodeCount;
    public SeriesSeason currentSeason;
    public long playbackPosition;
    public String mediaTitle;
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
    public long lastKeyTime;
    public boolean isSeriesPlayback;
    public int episodePosition;
    public String username;
    public int seasonCount;

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            long now = System.currentTimeMillis();

            // Presses repeated within 300 ms widen the seek step.
            int multiplier;
            if (now - this.lastKeyTime < 300) {
                long keyPressStart = this.lastKeyPressStart;
                long holdDuration = System.currentTimeMillis();

                if (keyPressStart == 0L) {
                    this.lastKeyPressStart = holdDuration;
                    multiplier = 2;
                } else {
                    multiplier = (int) ((holdDuration - this.lastKeyPressStart) / 300);
                }
            } else {
                multiplier = 1;
                this.lastKeyPressStart = 0L;
            }

            this.lastKeyTime = System.currentTimeMillis();

            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_SPACE:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_NUMPAD_ENTER:
                    try {
                        if (this.player.h()) {
                            this.player.S(false);
                            return true;
                        }

                        return super.dispatchKeyEvent(event);
                    } catch (Exception e) {
                        return true;
                    }
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    try {
                        if (this.player.F()) {
                            this.player.j(5, this.player.z() - multiplier * 10000);
                            return true;
                        }

                        return super.dispatchKeyEvent(event);
                    } catch (Exception e) {
                        return true;
                    }
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    try {
                        if (this.player.F()) {
                            this.player.j(5, this.player.z() + multiplier * 10000);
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
        this.getWindow().addFlags(128);

        View foundPlayerView = this.findViewById(R.id.player_view);
        this.playerView = (PlayerView) foundPlayerView;

        View foundHeader = this.findViewById(R.id.player_header);
        this.playerHeader = (FrameLayout) foundHeader;

        View foundTitle = this.findViewById(R.id.media_title);
        this.mediaTitleView = (TextView) foundTitle;

        boolean isInitialized = false;
        t7.c_2 helper = new t7.c_2(this.getApplicationContext());

        if (!helper.r()) {
            helper.o("IPTVHypersonic");
        }

        SecretKey secretKey = helper.q("IPTVHypersonic");
        t7.a_2 aesHelper = new t7.a_2();
        SharedPreferences prefs = this.getSharedPreferences("IPTVHypersonicData", MODE_PRIVATE);
        this.serverUrl = prefs.getString("", null);
        this.username = prefs.getString("username", null);
        this.password = prefs.getString("password", null);
        prefs.getBoolean("useDefAudio", false);
        this.activeProfile = prefs.getInt("active_profile", 1);

        if (this.serverUrl != null && this.username != null && this.password != null) {
            this.serverUrl = aesHelper.l(this.serverUrl, secretKey);
            this.username = aesHelper.l(this.username, secretKey);
            this.password = aesHelper.l(this.password, secretKey);
            isInitialized = true;
        }

        if (isInitialized) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new androidx.appcompat.widget.j_2(this, handler, 13));

            if (this.getIntent().getStringExtra("stream_id") == null
                    || this.getIntent().getStringExtra("media_title") == null
                    || this.getIntent().getStringExtra("media_type") == null
                    || this.getIntent().getStringExtra("container_extension") == null) {
                return;
            }

            this.streamUrl = this.serverUrl + this.getIntent().getStringExtra("media_type") + "/" + this.username + "/" + this.password + "/" + this.getIntent().getStringExtra("stream_id") + "." + this.getIntent().getStringExtra("container_extension");
            this.mediaTitle = this.getIntent().getStringExtra("media_title");
            this.playbackPosition = this.getIntent().getLongExtra("playback_position", 0L);
            i1.l_2 factory = new i1.l_2(this);
            factory.c = 2;
            i1.q_2 builder = new i1.q_2(this, factory);
            a1.h_2 attributes = a1.h_2.g;
            v.p_2.v(!builder.u);
            builder.j = attributes;
            builder.k = true;
            v.p_2.v(!builder.u);
            builder.u = true;
            this.player = new i1.c0_2(builder);
            this.player.S(true);

            this.playerView.setFullscreenButtonClickListener(new m0.b_2(18, this));
            this.playerHeader.setAlpha(0.0F);
            this.playerHeader.setTranslationY(-80.0F);
            this.playerView.setControllerVisibilityListener(new ControllerVisibilityHandler(this));
            this.playerView.setPlayer(this.player);

            ((ImageButton) this.findViewById(R.id.exo_shuffle)).setVisibility(View.GONE);
            ((ImageButton) this.findViewById(R.id.exo_repeat_toggle)).setVisibility(View.GONE);
            ((ImageButton) this.findViewById(R.id.exo_prev)).setVisibility(View.GONE);
            ((ImageButton) this.findViewById(R.id.exo_next)).setVisibility(View.GONE);

            a1.f0_2 itemBuilder = new a1.f0_2();
            itemBuilder.b = Uri.parse(this.streamUrl);
            this.player.p(itemBuilder.a());

            this.mediaTitleView.setText(this.mediaTitle);
            this.player.j(5, this.playbackPosition * 1000L);
            this.player.N();

            if (j6.b_2.a(this.getIntent().getStringExtra("media_type"), "series")) {
                this.seriesId = this.getIntent().getIntExtra("series_id", 0);
                int currentSeasonNumber = this.getIntent().getIntExtra("season_number", 0);
                this.episodePosition = this.getIntent().getIntExtra("episode_position", 0);
                Thread newEpThread = new Thread(new d1.j_2(new XtreamAPI(this.serverUrl, this.username, this.password), this, currentSeasonNumber, 5));
                newEpThread.start();
            }

        } else {
            this.finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        i1.c0_2 player = this.player;
        if (player == null) {
            return;
        }

        // Stops and releases the player with all its resources.
        player.W();
        StringBuilder message = new StringBuilder("Release ");
        message.append(Integer.toHexString(System.identityHashCode(player)));
        message.append(" [AndroidXMedia3/1.1.0] [");
        message.append(d1.y.e);
        message.append("] [");
        HashSet moduleSet = a1.t0_2.a;
        String modules;
        synchronized (a1.t0_2.class) {
            modules = a1.t0_2.b;
        }

        message.append(modules);
        message.append("]");
        d1.n_2.f("ExoPlayerImpl", message.toString());
        player.c0();
        if (d1.y.a < 21) {
            AudioTrack audioTrack = player.O;
            if (audioTrack != null) {
                audioTrack.release();
                player.O = null;
            }
        }

        player.z.g(false);
        player.B.f(false);
        player.C.f(false);
        i1.d audioFocus = player.A;
        audioFocus.c = null;
        audioFocus.a();
        if (!player.k.y()) {
            player.l.l(10, new a1.t1_2(8));
        }

        player.l.k();
        player.i.a.removeCallbacksAndMessages(null);
        ((v1.j_2) player.t).b.R(player.r);
        i1.y0_2 playbackInfo = player.f0;
        if (playbackInfo.o) {
            player.f0 = playbackInfo.a();
        }

        playbackInfo = player.f0.g(1);
        player.f0 = playbackInfo;
        playbackInfo = playbackInfo.b(playbackInfo.b);
        player.f0 = playbackInfo;
        playbackInfo.p = playbackInfo.r;
        playbackInfo = player.f0;
        playbackInfo.q = 0L;
        j1.w analytics = (j1.w) player.r;
        d1.v_2 analyticsHandler = analytics.h;
        v.p_2.w(analyticsHandler);
        analyticsHandler.c(new androidx.activity.d(8, analytics));
        player.h.a();
        player.P();
        Surface surface = player.Q;
        if (surface != null) {
            surface.release();
            player.Q = null;
        }

        player.a0 = c1.c_2.c;
    }
}
