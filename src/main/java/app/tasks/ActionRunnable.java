/*
 * Performs one screen update or lookup per instance, picked by kind, and casts target and argument
 * to the types that branch needs. Kind 26 looks up the Movie's clear name through TMDBAPI and
 * posts a kind 27 instance with the first result to the MainActivity's UI thread. It then queries
 * images and posts either a PosterLoadTask or a MainRunnable there too. Kinds 27 and 28 fill an
 * activity's text views from a TMDBEntry and load a backdrop or poster through Picasso. Kind 25
 * sets the adapter of an AppStoreFragment's list, and the default branch wires a
 * RecommendationsActivity's featured carousel to its lifecycle, data and listeners.
 */
package app.tasks;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import live.onlyp.hypersonic.AppStoreFragment;
import live.onlyp.hypersonic.MainActivity;
import live.onlyp.hypersonic.MainRunnable;
import live.onlyp.hypersonic.MovieActivity;
import live.onlyp.hypersonic.PosterLoadTask;
import live.onlyp.hypersonic.RecommendationsActivity;
import live.onlyp.hypersonic.RecommendationsHandler;
import live.onlyp.hypersonic.StaticLoader;
import live.onlyp.hypersonic.apiservices.TMDBAPI;
import live.onlyp.hypersonic.apiservices.TMDBBackdropEntry;
import live.onlyp.hypersonic.apiservices.TMDBEntry;
import live.onlyp.hypersonic.apiservices.TMDBImagesResponseAPI;
import live.onlyp.hypersonic.apiservices.TMDBLogoEntry;
import live.onlyp.hypersonic.apiservices.TMDBResponseAPI;
import live.onlyp.hypersonic.db.Movie;
import live.onlyp.qcompdp.R;

/**
 * Runs one of several small deferred actions; {@code kind} selects which one,
 * {@code target} and {@code argument} are its two inputs.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(). Kinds 25 to 28 have their own case. Every other value goes to
     * the default branch.
     */
    public final int kind;
    /**
     * Activity or fragment the action works on; its expected type depends on kind.
     */
    public final Object target;
    /**
     * Input for the action: an adapter, Movie, TMDBEntry or List, depending on kind.
     */
    public final Object argument;

    /**
     * No argument is checked here. A target or argument of the wrong type fails only when run()
     * casts it, with ClassCastException.
     */
    public ActionRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Runs on whichever thread posts it. Kinds 25, 27 and 28 change views, so they belong on the
     * UI thread, while kind 26 posts its own view work through runOnUiThread.
     */
    @Override
    public final void run() {
        switch (kind) {

            case 25: {
                AppStoreFragment fragment = (AppStoreFragment) target;
                RecyclerView.Adapter adapter = (RecyclerView.Adapter) argument;
                // Replaces any adapter already set on fragment.appList.
                fragment.appList.setAdapter(adapter);
                return;
            }

            case 26: {
                MainActivity activity = (MainActivity) target;
                Movie movie = (Movie) argument;

                TMDBAPI api = new TMDBAPI();
                TMDBResponseAPI response = api.getMovieInfo(movie.getClearName());
                // A null response or zero total results ends the action with nothing posted, so
                // the screen keeps its current featured content.
                if (response != null && response.getTotal_results() > 0) {
                    // Only the first result is used; later matches are ignored.
                    TMDBEntry result = (TMDBEntry) response.getResults().get(0);

                    // Text and backdrop are queued for the UI thread before the image queries run,
                    // so they can appear while logos are still being fetched.
                    activity.runOnUiThread(new ActionRunnable(activity, 27, result));

                    // Prefer a Portuguese logo, then a logo in any language, then the Portuguese backdrop.
                    try {
                        TMDBAPI apiImages = new TMDBAPI();
                        TMDBImagesResponseAPI responseImages = apiImages.getMovieImages(result.getId(), "pt");
                        Runnable task;
                        // A logo counts only if the list is non-empty and its first entry has a
                        // file path. PosterLoadTask receives the response whose list passed the
                        // check, together with 0 for this case.
                        if (responseImages.getLogos().size() > 0 && ((TMDBLogoEntry) responseImages.getLogos().get(0)).getFile_path() != null) {
                            task = new PosterLoadTask(activity, responseImages, 0);
                        } else {
                            TMDBAPI api2 = new TMDBAPI();
                            // Queried only when the Portuguese response has no usable logo; null
                            // is passed as the language.
                            TMDBImagesResponseAPI fallbackImages = api2.getMovieImages(result.getId(), null);
                            if (fallbackImages.getLogos().size() > 0 && ((TMDBLogoEntry) fallbackImages.getLogos().get(0)).getFile_path() != null) {
                                task = new PosterLoadTask(activity, fallbackImages, 1);
                            } else if (responseImages.getBackdrops().size() > 0 && ((TMDBBackdropEntry) responseImages.getBackdrops().get(0)).getFile_path() != null) {
                                // Mode 2 uses the Portuguese response, because the backdrop check
                                // was made on it and not on the second query.
                                task = new PosterLoadTask(activity, responseImages, 2);
                            } else {
                                // With no usable logo or backdrop, MainRunnable with 2 is posted
                                // instead.
                                task = new MainRunnable(activity, 2);
                            }
                        }
                        activity.runOnUiThread(task);
                    } catch (Exception e) {
                        // Any exception from the queries or checks, such as a null images
                        // response, skips the image choice and posts MainRunnable with 3.
                        e.printStackTrace();
                        activity.runOnUiThread(new MainRunnable(activity, 3));
                    }
                }
                return;
            }

            case 27: {
                MainActivity activity1 = (MainActivity) target;
                TMDBEntry entry1 = (TMDBEntry) argument;
                // The text views are set outside the try, so a failure here escapes run(), while
                // failures in the image request below are swallowed.
                activity1.featuredMovieDescription.setText(entry1.getOverview());
                ((TextView) activity1.findViewById(R.id.featuredMovieGenre)).setText(entry1.getGenres());
                try {
                    Picasso loader;
                    StringBuilder builder;
                    String path;
                    // The backdrop is preferred; the poster is used only when the backdrop path is
                    // null.
                    if (entry1.getBackdrop_path() != null) {
                        loader = Picasso.get();
                        builder = new StringBuilder();
                        builder.append(StaticLoader.TMDBW1920());
                        path = entry1.getBackdrop_path();
                    } else {
                        // With neither path, the image view is left untouched and keeps whatever
                        // it showed.
                        if (entry1.getPoster_path() == null) return;

                        loader = Picasso.get();
                        builder = new StringBuilder();
                        builder.append(StaticLoader.TMDBW1920());
                        path = entry1.getPoster_path();
                    }

                    // The URL is the TMDBW1920() prefix followed by the path, so a path "/a.jpg"
                    // yields that prefix plus "/a.jpg".
                    RequestCreator request = loader.load(builder.append(path).toString());
                    request.placeholder(R.drawable.backdrop_placeholder);
                    // Loading and failure use the same drawable, so a broken URL leaves the
                    // placeholder in view.
                    request.error(R.drawable.backdrop_placeholder);
                    request.into(activity1.featuredMovieBackdrop);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }

            case 28: {
                MovieActivity activity2 = (MovieActivity) target;
                TMDBEntry entry2 = (TMDBEntry) argument;
                // Like case 27, but this also sets the release date, and the request sets no error
                // image.
                activity2.overviewView.setText(entry2.getOverview());
                ((TextView) activity2.findViewById(R.id.featuredMovieGenre)).setText(entry2.getGenres());
                ((TextView) activity2.findViewById(R.id.featuredMovieRelease)).setText(entry2.getRelease_date_BR());
                try {
                    Picasso loader;
                    StringBuilder builder;
                    String path;
                    if (entry2.getBackdrop_path() != null) {
                        loader = Picasso.get();
                        builder = new StringBuilder();
                        builder.append(StaticLoader.TMDBW1920());
                        path = entry2.getBackdrop_path();
                    } else {
                        // With no backdrop or poster path, the text and release date set above
                        // stay and the backdrop view is not touched.
                        if (entry2.getPoster_path() == null) return;

                        loader = Picasso.get();
                        builder = new StringBuilder();
                        builder.append(StaticLoader.TMDBW1920());
                        path = entry2.getPoster_path();
                    }

                    RequestCreator request = loader.load(builder.append(path).toString());
                    request.placeholder(R.drawable.backdrop_placeholder);
                    request.into(activity2.backdropView);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }

            default: {
                // Reached for any kind above 28.
                RecommendationsActivity activity3 = (RecommendationsActivity) target;
                List carouselList = (List) argument;
                // Both checks throw when the value is null, before any carousel call runs.
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                Intrinsics.checkNotNullParameter(carouselList, "$carouselList");
                ImageCarousel carousel = activity3.featuredCarousel;
                // featuredCarousel is read and checked again before each use. A null read ends in
                // Intrinsics.throwUninitializedPropertyAccessException, which throws UninitializedPropertyAccessException.
                if (carousel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("carouselFeatured");
                    throw null;
                }

                androidx.lifecycle.Lifecycle lifecycle = activity3.getLifecycle();
                Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
                // The carousel is registered as a lifecycle observer before its data is set.
                lifecycle.addObserver(carousel);
                ImageCarousel carouselData = activity3.featuredCarousel;
                if (carouselData == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("carouselFeatured");
                    throw null;
                }

                // The list goes straight to setData; its element type is not checked here.
                carouselData.setData(carouselList);
                ImageCarousel carouselScroll = activity3.featuredCarousel;
                if (carouselScroll == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("carouselFeatured");
                    throw null;
                }

                // Two separate RecommendationsHandler instances are made, one for scroll events
                // and one for the carousel listener, each built on the same activity.
                carouselScroll.setOnScrollListener(new RecommendationsHandler(activity3));
                ImageCarousel carouselListener = activity3.featuredCarousel;
                if (carouselListener != null) {
                    carouselListener.setCarouselListener(new RecommendationsHandler(activity3));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("carouselFeatured");
                    throw null;
                }
            }
        }
    }
}
