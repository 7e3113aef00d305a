/*
 * Runnable that loads a header image into MainActivity.headerImage with Picasso, building the URL
 * from StaticLoader.TMDBORIG() plus a file path from the images response. imageType 0 and 1 both
 * use the first logo; any other value uses the first backdrop. Because Picasso's into() must be
 * called on the main thread, this runnable has to run there.
 */
package live.onlyp.hypersonic;

import com.squareup.picasso.Picasso;

import live.onlyp.hypersonic.apiservices.TMDBBackdropEntry;
import live.onlyp.hypersonic.apiservices.TMDBImagesResponseAPI;
import live.onlyp.hypersonic.apiservices.TMDBLogoEntry;

public final class PosterLoadTask implements Runnable {
    public final int imageType;
    public final MainActivity activity;
    public final TMDBImagesResponseAPI images;

    public PosterLoadTask(MainActivity activity_, TMDBImagesResponseAPI images_, int i) {
        imageType = i;
        activity = activity_;
        images = images_;
    }

    public void run() {
        switch (imageType) {
            case 0:
                Picasso
                        .get()
                        .load(StaticLoader.TMDBORIG() + ((TMDBLogoEntry) images.getLogos().get(0)).getFile_path())
                        .into(activity.headerImage);
                return;
            case 1:
                Picasso
                        .get()
                        .load(StaticLoader.TMDBORIG() + ((TMDBLogoEntry) images.getLogos().get(0)).getFile_path())
                        .into(activity.headerImage);
                return;
            default:
                Picasso
                        .get()
                        .load(StaticLoader.TMDBORIG() + ((TMDBBackdropEntry) images.getBackdrops().get(0)).getFile_path())
                        .into(activity.headerImage);
                return;
        }
    }

}
