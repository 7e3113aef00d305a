/*
 * Attaches Picasso's provider by hand when the application starts, using the provider info
 * resolved for the package name plus the Picasso authority suffix, so that Picasso.get() has a
 * context.
 */
package live.onlyp.hypersonic;

import android.app.Application;

import com.squareup.picasso.PicassoProvider;

/**
 * Starts Picasso's provider with the app, as devices do before the app runs; hosts that start
 * no providers up front (Robolectric) would otherwise leave Picasso without a context.
 */
public class HypersonicApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new PicassoProvider().attachInfo(this, getPackageManager().resolveContentProvider(getPackageName() + ".com.squareup.picasso", 0));
    }
}
