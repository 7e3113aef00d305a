/*
 * Walks through at most five screens. Once a screen has settled for four seconds, the intent it
 * started becomes the launch intent for the next one, and the walk ends early when a screen starts
 * nothing. Both stub servers run for the whole walk and are stopped in finally. The reseller's
 * request log is printed at the end.
 */
package live.onlyp.hypersonic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import live.onlyp.hypersonic.testing.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.servers.ResellerServer;
import stubs.servers.XtreamServer;

/**
 * The start command (see the README): starts the stand-ins, launches the activity the manifest
 * names as launcher, lets it settle, and writes a screenshot and the visible texts of each
 * screen it reaches into target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Test
    public void start() throws Exception {
        ResellerServer reseller = ResellerServer.start();
        XtreamServer xtream = XtreamServer.start();
        System.setProperty("hypersonic.server", reseller.baseUrl());
        File out = new File("target/start");
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // screen counts from 1, so the files are named 1-<simple class name>.png and .txt, and
            // so on up to 5.
            for (int screen = 1; launch != null && screen <= 5; screen++) {
                // The class is loaded from the intent's component name, so only activities on the
                // test classpath can be followed.
                Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, launch).setup().get();
                Host.waitFor(() -> false, 4000);
                String name = screen + "-" + type.getSimpleName();
                Host.screenshot(activity, new File(out, name + ".png"));
                List<String> texts = Host.visibleTexts(activity);
                Files.write(new File(out, name + ".txt").toPath(), texts, StandardCharsets.UTF_8);
                System.out.println("Screen " + name + ": " + texts);
                // Popping the next started intent hands the walk to that screen; null ends the
                // loop.
                launch = shadowOf(activity).getNextStartedActivity();
            }
            System.out.println("Reseller stand-in received: " + reseller.requests());
        } finally {
            reseller.stop();
            xtream.stop();
        }
    }
}
