/*
 * Plays a video whose id arrives as an Intent extra in a YouTube player view, initialized manually
 * with player controls on and a language preference, and finishes at once when no id is given. The
 * player view is released in onDestroy.
 */
package live.onlyp.hypersonic;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import live.onlyp.qcompdp.R;
import util.Checks;

public class YouTubePlayerActivity extends AppCompatActivity {
    /**
     * The Intent extra key under which callers put the video id.
     */
    public static final String EXTRA_KEY = Checks.decode(new byte[]{});
    public YouTubePlayerView playerView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        playerView = findViewById(R.id.youtube_player_view);
        String videoId=getIntent().getStringExtra(EXTRA_KEY);
        if (videoId != null) {
            IFramePlayerOptions.Builder builder = new IFramePlayerOptions.Builder();
            builder.controls(1);
            String languageCode=Checks.decode(new byte[]{});
            builder.langPref(languageCode);
            IFramePlayerOptions playerOptions = builder.build();

            PlayerViewSetup.prepare(playerView);
            playerView.enableBackgroundPlayback(false);
            PlayerInitListener youTubePlayerListener =new PlayerInitListener(this);
            // Manual initialize is allowed only when automatic initialization is off; otherwise
            // this throws before initialize is reached.
            if (playerView.getEnableAutomaticInitialization())
                throw new IllegalStateException
                        ("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.");
            playerView.initialize(youTubePlayerListener, true, playerOptions);
        }
        else{
                // With no video id there is nothing to play, so the activity closes.
                this.finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // playerView is assigned before the id check in onCreate, so it is non-null here even when
        // the activity finished early.
        playerView.release();

    }
}
