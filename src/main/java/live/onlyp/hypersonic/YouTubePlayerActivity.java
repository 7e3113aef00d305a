package live.onlyp.hypersonic;

import android.os.Bundle;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.tasks.BaseActivity;
import live.onlyp.qcompdp.R;
import playeroptions.PlayerOptions;
import playeroptions.PlayerOptionsBuilder;
import util.Checks;

public class YouTubePlayerActivity extends BaseActivity {
    public static final String EXTRA_KEY = Checks.decodeString(new byte[]{});
    public YouTubePlayerView playerView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        playerView = (YouTubePlayerView) findViewById(R.id.youtube_player_view);
        String videoId=getIntent().getStringExtra(EXTRA_KEY);
        if (videoId != null) {
            PlayerOptionsBuilder builder = new PlayerOptionsBuilder();
            builder.putInt(1, "controls");
            builder.putInt(0, "");
            String languageCode=Checks.decodeString(new byte[]{});
            builder.putString("cc_lang_pref", languageCode);
            PlayerOptions playerOptions = new PlayerOptions(builder.options);

            PlayerViewSetup.prepare(playerView);
            playerView.b.a.setBackgroundPlaybackEnabled$core_release(false);
            PlayerInitListener youTubePlayerListener =new PlayerInitListener(this);
            if (playerView.c)
                throw new IllegalStateException
                        ("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.");
            playerView.b.e(youTubePlayerListener, true, playerOptions);
        }
        else{
                this.finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        playerView.e();

    }
}
