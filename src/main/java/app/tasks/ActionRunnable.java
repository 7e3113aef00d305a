package app.tasks;

import a1.p1_2;
import a1.r1_2;
import a1.z1_2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.widget.TextView;

import androidx.appcompat.widget.a0_2;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.alravo.core.segment.SegmentBase;
import com.alravo.sdk.MpdProxy;

import app.tasks.q0_2;

import i1.a1_2;
import i1.c1_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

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

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

import v.p_2;

/**
 * Runs one of several small deferred actions; {@code kind} selects which one,
 * {@code target} and {@code argument} are its two inputs.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(). Kinds 0 to 28, except 10, have their own case. Every other
     * value goes to the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * No argument is checked here. A target or data of the wrong type fails only when run() casts
     * it, with ClassCastException.
     */
    public ActionRunnable(Object handle, int action, Object data) {
        this.kind = action;
        this.target = handle;
        this.argument = data;
    }

    @Override
    public final void run() {
        int action = kind;
        // Equals Long.MIN_VALUE + 1 and is used as a sentinel. Case 3 passes it on when it
        // computes no position, and case 9 compares timeline.h() against it.
        long positionMs = -9223372036854775807L;
        // Case 3 clears this to 0 when no position change is to be reported. Case 9 stores it
        // unchanged in B, as 1, when the timeline is not dynamic.
        int flag = 1;
        boolean dynamic = false;
        switch (action) {
            case 0: {
                q0_2 main = (q0_2) target;
                Runnable inner = (Runnable) argument;
                // getClass() throws NullPointerException on a null target before inner runs.
                main.getClass();
                try {
                    inner.run();
                    return;
                } finally {
                    main.a();
                }
            }

            case 1:
                ((com.bumptech.glide.c_2) target).l0((Typeface) argument);
                return;

            case 2: {
                d1.q_2 holder = (d1.q_2) target;
                ((v1.h_2) argument).a(holder.c());
                return;
            }

            case 3: {
                i1.c0_2 player = (i1.c0_2) target;
                i1.f0_2 update = (i1.f0_2) argument;
                int remaining = player.G -= update.c;
                if (update.d) {
                    player.H = update.e;
                    player.I = true;
                }

                if (update.f) {
                    player.J = update.g;
                }

                if (remaining == 0) {
                    r1_2 timeline = update.b.a;
                    // When the current timeline f0.a is non-empty and the new one is empty, g0 and
                    // h0 are reset to -1 and 0.
                    if (!player.f0.a.q() && timeline.q()) {
                        player.g0 = -1;
                        player.h0 = 0L;
                    }

                    if (!timeline.q()) {
                        List list = Arrays.asList(((c1_2) timeline).k);
                        // Entries of k are assigned to player.o by index, so the two must have the
                        // same length.
                        p_2.v(list.size() == player.o.size());

                        for (int index = 0; index < list.size(); index++) {
                            ((i1.b0_2) player.o.get(index)).b = (r1_2) list.get(index);
                        }
                    }

                    if (player.I) {
                        // Same media id and same position as f0 clears flag, and positionMs stays
                        // at the sentinel.
                        if (update.b.b.equals(player.f0.b)
                                && update.b.d == player.f0.r) {
                            flag = 0;
                        }

                        if (flag != 0) {
                            // With a non-empty timeline and b.b.a() false, the offset is shifted
                            // by the period's e: offset 2000 with period.e 500 gives 2500.
                            // Otherwise d is used unchanged.
                            if (!timeline.q() && !update.b.b.a()) {
                                i1.y0_2 info = update.b;
                                a1.w0_2 mediaId = info.b;
                                long offset = info.d;
                                Object uid = mediaId.a;
                                p1_2 period = player.n;
                                // e is read from period only after h has been called with it.
                                timeline.h(uid, period);
                                positionMs = offset + period.e;
                            } else {
                                positionMs = update.b.d;
                            }
                        }
                    } else {
                        positionMs = -9223372036854775807L;
                        flag = 0;
                    }

                    player.I = false;
                    player.a0(update.b, 1, player.J, flag != 0, player.H, positionMs, -1, false);
                }
                return;
            }

            case 4: {
                i1.i0_2 handler = (i1.i0_2) target;
                a1_2 message = (a1_2) argument;
                handler.getClass();
                try {
                    i1.i0_2.b(message);
                    return;
                } catch (i1.m error) {
                    // The error is logged, then rethrown unchecked so it surfaces on the thread
                    // running this.
                    d1.n_2.d("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error);
                    throw new RuntimeException(error);
                }
            }

            case 5: {
                a0_2 owner = (a0_2) target;
                String text = (String) argument;
                k1.n_2 holder = (k1.n_2) owner.c;
                int sdkInt = d1.y.a;
                j1.w player = (j1.w) ((i1.z_2) holder).a.r;
                j1.b_2 eventTime = player.V();
                // Code 1012, with 0 as the last argument of j1.q_2. Case 13 uses the same class
                // with 1019 and 1.
                player.W(eventTime, 1012, new j1.q_2(eventTime, text, 0));
                return;
            }

            case 6: {
                AudioTrack track = (AudioTrack) target;
                a1.y releaser = (a1.y) argument;

                Object lock = k1.m0_2.h0;

                // Whether flush or release succeeds or throws, releaser.d() runs and j0_3 is
                // lowered exactly once under the h0 lock. Any error is rethrown after that.
                try {
                    track.flush();
                    track.release();
                } catch (Throwable error) {
                    releaser.d();
                    synchronized (k1.m0_2.h0) {
                        // The release that brings j0_3 to 0 shuts i0 down and sets it to null.
                        if (--k1.m0_2.j0_3 == 0) {
                            k1.m0_2.i0.shutdown();
                            k1.m0_2.i0 = null;
                        }
                    }
                    throw error;
                }

                releaser.d();
                synchronized (k1.m0_2.h0) {
                    if (--k1.m0_2.j0_3 == 0) {
                        k1.m0_2.i0.shutdown();
                        k1.m0_2.i0 = null;
                    }
                }
                return;
            }

            case 7: {
                l1.i_2 source = (l1.i_2) target;
                a1.b0_2 listener = (a1.b0_2) argument;
                l1.j_2 dispatcher = source.d;
                // Nothing is registered when dispatcher.o is 0 or source.c is already set.
                if (dispatcher.o == 0 || source.c) {
                    return;
                }
                Looper looper = dispatcher.s;
                // Throws NullPointerException when s is null, before b is called.
                looper.getClass();
                source.b = dispatcher.b(looper, source.a, listener, false);
                // source is added to m only after b has been assigned.
                dispatcher.m.add(source);
                return;
            }

            case 8: {
                n1.b_2 loader = (n1.b_2) target;
                Uri uri = (Uri) argument;
                // i is cleared before b(uri) runs.
                loader.i = false;
                loader.b(uri);
                return;
            }

            case 9: {
                r1.p0_2 session = (r1.p0_2) target;
                y1.y timeline = (y1.y) argument;
                // The given timeline is kept only while r_2 is null. Otherwise a y1.t_2 built with
                // the sentinel replaces it, but z and A below still come from the given timeline.
                session.y_2 = session.r_2 == null ? timeline : new y1.t_2(-9223372036854775807L);
                session.z = timeline.h();
                // A is true only when F is false and h() equals the sentinel. B is then 7,
                // otherwise 1.
                if (!session.F && timeline.h() == -9223372036854775807L) {
                    dynamic = true;
                }

                session.A = dynamic;
                session.B = dynamic ? 7 : flag;
                long position = session.z;
                boolean seekable = timeline.d();
                boolean isDynamic = session.A;
                session.g.t(position, seekable, isDynamic);
                // z() is called only while v_3 is false.
                if (!session.v_3) {
                    session.z();
                }

                return;
            }

            case 11: {
                c4.b_2 holder1 = (c4.b_2) target;
                Exception exception = (Exception) argument;
                i1.z_2 owner = (i1.z_2) holder1.b;
                int sdkInt1 = d1.y.a;
                j1.w player1 = (j1.w) owner.a.r;
                j1.b_2 eventTime1 = player1.V();
                player1.W(eventTime1, 1030, new j1.v_2(eventTime1, exception, 0));
                return;
            }

            case 12: {
                c4.b_2 holder2 = (c4.b_2) target;
                z1_2 value = (z1_2) argument;
                i1.z_2 owner2 = (i1.z_2) holder2.b;
                int sdkInt2 = d1.y.a;
                i1.c0_2 player2 = owner2.a;
                // d0 is stored before l is invoked with 25.
                player2.d0 = value;
                m0.b_2 event = new m0.b_2(8, value);
                player2.l.l(25, event);
                return;
            }

            case 13: {
                c4.b_2 holder3 = (c4.b_2) target;
                String text1 = (String) argument;
                i1.z_2 owner3 = (i1.z_2) holder3.b;
                int sdkInt3 = d1.y.a;
                j1.w player3 = (j1.w) owner3.a.r;
                j1.b_2 eventTime2 = player3.V();
                player3.W(eventTime2, 1019, new j1.q_2(eventTime2, text1, 1));
                return;
            }

            case 14: {
                x1.k_2 view = (x1.k_2) target;
                SurfaceTexture texture = (SurfaceTexture) argument;
                SurfaceTexture oldTexture = view.g;
                Surface oldSurface = view.h;
                Surface surface = new Surface(texture);
                view.g = texture;
                view.h = surface;
                // The loop runs over a CopyOnWriteArrayList snapshot, so listeners added or
                // removed meanwhile don't affect this pass.
                for (i1.z_2 listener1 : (CopyOnWriteArrayList<i1.z_2>) view.a) {
                    listener1.a.V(surface);
                }

                // The previous texture and surface are released only after every listener has been
                // handed the new surface.
                if (oldTexture != null) {
                    oldTexture.release();
                }

                if (oldSurface != null) {
                    oldSurface.release();
                }
                return;
            }

            case 15: {
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) target;
                Context context = (Context) argument;
                initializer.getClass();
                // Both branches give a handler on the main looper. On API 28+ it comes from
                // d3.g_2.a.
                Handler handler = Build.VERSION.SDK_INT >= 28? d3.g_2.a(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so the delay is 5000 to 5999 ms. For example, nextInt
                // 420 gives 5420.
                int nextInt = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new d3.d(context, 0), nextInt + 5000);
                return;
            }

            case 16:
                com.alravo.core.dash.e_2.a((com.alravo.core.dash.e_2) target, (SegmentBase) argument);
                return;

            case 17:
                com.alravo.core.hls.e_2.a((com.alravo.core.hls.e_2) target, (SegmentBase) argument);
                return;

            case 18:
                com.alravo.core.p2p.i_2.a((com.alravo.core.p2p.i_2) target, (ArrayList) argument);
                return;

            case 19:
                MpdProxy.HttpServer.b((com.alravo.core.abs.mpd.manifest.b_2) target, (MpdProxy) argument);
                return;

            case 20: {
                a7.i_2 owner1 = (a7.i_2) target;
                a7.a_2 quality = (a7.a_2) argument;
                j6.b_2.h(owner1, "this$0");
                j6.b_2.h(quality, "$playbackQuality");
                e7.i_2 player4 = (e7.i_2) owner1.a;
                Iterator iterator = player4.getListeners().iterator();
                while (iterator.hasNext()) {
                    b7.a_2 listener = (b7.a_2) iterator.next();
                    a7.e_2 instance = player4.getInstance();
                    listener.getClass();
                    j6.b_2.h(instance, "youTubePlayer");
                }
                return;
            }

            case 21: {
                a7.i_2 owner2 = (a7.i_2) target;
                String videoId = (String) argument;
                j6.b_2.h(owner2, "this$0");
                j6.b_2.h(videoId, "$videoId");
                e7.i_2 player5 = (e7.i_2) owner2.a;
                Iterator iterator1 = player5.getListeners().iterator();
                while (iterator1.hasNext()) {
                    ((b7.a_2) iterator1.next()).e(player5.getInstance(), videoId);
                }
                return;
            }

            case 22: {
                a7.i_2 owner3 = (a7.i_2) target;
                a7.b_2 playbackRate = (a7.b_2) argument;
                j6.b_2.h(owner3, "this$0");
                j6.b_2.h(playbackRate, "$playbackRate");
                e7.i_2 player6 = (e7.i_2) owner3.a;
                Iterator iterator2 = player6.getListeners().iterator();
                while (iterator2.hasNext()) {
                    b7.a_2 listener = (b7.a_2) iterator2.next();
                    a7.e_2 instance = player6.getInstance();
                    listener.getClass();
                    j6.b_2.h(instance, "youTubePlayer");
                }
                return;
            }

            case 23: {
                a7.i_2 owner4 = (a7.i_2) target;
                a7.d playerState = (a7.d) argument;
                j6.b_2.h(owner4, "this$0");
                j6.b_2.h(playerState, "$playerState");
                e7.i_2 player7 = (e7.i_2) owner4.a;
                Iterator iterator3 = player7.getListeners().iterator();
                while (iterator3.hasNext()) {
                    ((b7.a_2) iterator3.next()).d(player7.getInstance(), playerState);
                }
                return;
            }

            case 24: {
                a7.i_2 owner5 = (a7.i_2) target;
                a7.c_2 playerError = (a7.c_2) argument;
                j6.b_2.h(owner5, "this$0");
                j6.b_2.h(playerError, "$playerError");
                e7.i_2 player8 = (e7.i_2) owner5.a;
                Iterator iterator4 = player8.getListeners().iterator();
                while (iterator4.hasNext()) {
                    ((b7.a_2) iterator4.next()).b(player8.getInstance(), playerError);
                }
                return;
            }

            case 25: {
                AppStoreFragment fragment = (AppStoreFragment) target;
                androidx.recyclerview.widget.e0_2 adapter = (androidx.recyclerview.widget.e0_2) argument;
                fragment.appList.setAdapter(adapter);
                return;
            }

            case 26: {
                MainActivity activity = (MainActivity) target;
                Movie movie = (Movie) argument;
                int flag1 = MainActivity.DEFAULT_FLAG;
                activity.getClass();

                TMDBAPI api = new TMDBAPI();
                // Nothing is posted when the response is null or has zero results, and only the
                // first result is used. Exceptions thrown by getMovieInfo are not caught in this
                // case.
                TMDBResponseAPI response = api.getMovieInfo(movie.getClearName());
                if (response != null && response.getTotal_results() > 0) {
                    TMDBEntry result = (TMDBEntry) response.getResults().get(0);

                    // Text and backdrop for the entry are posted first, before the image lookups
                    // below.
                    activity.runOnUiThread(new ActionRunnable(activity, 27, result));

                    // Prefer a Portuguese logo, then a logo in any language, then the Portuguese backdrop.
                    try {
                        TMDBAPI apiImages = new TMDBAPI();
                        TMDBImagesResponseAPI responseImages = apiImages.getMovieImages(result.getId(), "pt");
                        Runnable task;
                        // A logo counts only when the first entry has a non-null file path. Later
                        // entries are not considered.
                        if (responseImages.getLogos().size() > 0 && ((TMDBLogoEntry) responseImages.getLogos().get(0)).getFile_path() != null) {
                            task = new PosterLoadTask(activity, responseImages, 0);
                        } else {
                            TMDBAPI api2 = new TMDBAPI();
                            // This second lookup runs only when the Portuguese response has no
                            // usable logo. The backdrop check below still reads the Portuguese
                            // response.
                            TMDBImagesResponseAPI fallbackImages = api2.getMovieImages(result.getId(), null);
                            if (fallbackImages.getLogos().size() > 0 && ((TMDBLogoEntry) fallbackImages.getLogos().get(0)).getFile_path() != null) {
                                task = new PosterLoadTask(activity, fallbackImages, 1);
                            } else if (responseImages.getBackdrops().size() > 0 && ((TMDBBackdropEntry) responseImages.getBackdrops().get(0)).getFile_path() != null) {
                                task = new PosterLoadTask(activity, responseImages, 2);
                            } else {
                                // MainRunnable gets 2 when no image was found and 3 when any
                                // lookup throws, including on a null response.
                                task = new MainRunnable(activity, 2);
                            }
                        }
                        activity.runOnUiThread(task);
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.runOnUiThread(new MainRunnable(activity, 3));
                    }
                }
                return;
            }

            case 27: {
                MainActivity activity1 = (MainActivity) target;
                TMDBEntry entry1 = (TMDBEntry) argument;
                // Description and genre are set before the image load. They remain even if no
                // image path exists or the load below fails.
                activity1.featuredMovieDescription.setText(entry1.getOverview());
                ((TextView) activity1.findViewById(R.id.featuredMovieGenre)).setText(entry1.getGenres());
                try {
                    s7.y loader;
                    StringBuilder builder;
                    String path;
                    if (entry1.getBackdrop_path() != null) {
                        loader = s7.y.d();
                        builder = new StringBuilder();
                        builder.append(StaticLoader.TMDBW1920());
                        path = entry1.getBackdrop_path();
                    } else {
                        // With neither a backdrop nor a poster path, no image request is made.
                        if (entry1.getPoster_path() == null) return;

                        loader = s7.y.d();
                        builder = new StringBuilder();
                        builder.append(StaticLoader.TMDBW1920());
                        path = entry1.getPoster_path();
                    }

                    s7.e0_2 request = loader.e(builder.append(path).toString());
                    request.b(R.drawable.backdrop_placeholder);
                    request.d = R.drawable.backdrop_placeholder;
                    request.a(activity1.featuredMovieBackdrop);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }

            case 28: {
                MovieActivity activity2 = (MovieActivity) target;
                TMDBEntry entry2 = (TMDBEntry) argument;
                // Like case 27, but this also sets the release date, and the request leaves d
                // untouched.
                activity2.overviewView.setText(entry2.getOverview());
                ((TextView) activity2.findViewById(R.id.featuredMovieGenre)).setText(entry2.getGenres());
                ((TextView) activity2.findViewById(R.id.featuredMovieRelease)).setText(entry2.getRelease_date_BR());
                try {
                    s7.y loader;
                    StringBuilder builder;
                    String path;
                    if (entry2.getBackdrop_path() != null) {
                        loader = s7.y.d();
                        builder = new StringBuilder();
                        builder.append(StaticLoader.TMDBW1920());
                        path = entry2.getBackdrop_path();
                    } else {
                        if (entry2.getPoster_path() == null) return;

                        loader = s7.y.d();
                        builder = new StringBuilder();
                        builder.append(StaticLoader.TMDBW1920());
                        path = entry2.getPoster_path();
                    }

                    s7.e0_2 request = loader.e(builder.append(path).toString());
                    request.b(R.drawable.backdrop_placeholder);
                    request.a(activity2.backdropView);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }

            default: {
                // Reached for kind 10 and for any kind above 28.
                RecommendationsActivity activity3 = (RecommendationsActivity) target;
                List carouselList = (List) argument;
                int defaultValue = RecommendationsActivity.DEFAULT_VALUE;
                j6.b_2.h(activity3, "this$0");
                j6.b_2.h(carouselList, "$carouselList");
                ImageCarousel carousel = activity3.featuredCarousel;
                // featuredCarousel is read and checked again before each use. A null read ends in
                // j6.b_2.V followed by throw null, which throws NullPointerException.
                if (carousel == null) {
                    j6.b_2.V("carouselFeatured");
                    throw null;
                }

                androidx.lifecycle.t_2 lifecycle = activity3.d_2;
                j6.b_2.g(lifecycle, "lifecycle");
                // The carousel is handed to the lifecycle before its data and listeners are set.
                lifecycle.a(carousel);
                ImageCarousel carouselData = activity3.featuredCarousel;
                if (carouselData == null) {
                    j6.b_2.V("carouselFeatured");
                    throw null;
                }

                carouselData.setData(carouselList);
                ImageCarousel carouselScroll = activity3.featuredCarousel;
                if (carouselScroll == null) {
                    j6.b_2.V("carouselFeatured");
                    throw null;
                }

                // The scroll listener and the carousel listener get separate
                // RecommendationsHandler instances.
                carouselScroll.setOnScrollListener(new RecommendationsHandler(activity3));
                ImageCarousel carouselListener = activity3.featuredCarousel;
                if (carouselListener != null) {
                    carouselListener.setCarouselListener(new RecommendationsHandler(activity3));
                } else {
                    j6.b_2.V("carouselFeatured");
                    throw null;
                }
            }
        }
    }
}
