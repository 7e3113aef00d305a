/*
 * Runs small tasks chosen by an action code. Action 0 builds the featured carousel for a
 * RecommendationsActivity. It takes up to five movies from the category encoded in
 * recommendedCat2, looks each up on TMDB, collects backdrop or poster URLs, and posts the list
 * through ActionRunnable 29 on the UI thread. Action 1 hides a series cover. Actions 2 and 3
 * schedule VpnRestartRunnable 19 or 20 on the main looper after 800 ms.
 */
package live.onlyp.hypersonic;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.tasks.ActionRunnable;
import kotlin.jvm.internal.Intrinsics;
import live.onlyp.hypersonic.apiservices.TMDBAPI;
import live.onlyp.hypersonic.apiservices.TMDBEntry;
import live.onlyp.hypersonic.apiservices.TMDBResponseAPI;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.Movie;
import live.onlyp.hypersonic.db.MovieDao;
import vpn.VpnRestartRunnable;

public final class UiTaskRunnable implements Runnable {
    /**
     * Values other than 0 through 3 match no case and do nothing.
     */
    public final int action;
    public final Object target;

    public UiTaskRunnable(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                RecommendationsActivity recommendationsActivity = (RecommendationsActivity) obj;
                Intrinsics.checkNotNullParameter(recommendationsActivity, "");
                // Starts empty and is posted even when no images are found, so the UI always
                // receives a list.
                ArrayList<CarouselItem> arrayList = new ArrayList<>();
                String str2 = recommendationsActivity.recommendedCat2;
                if (str2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recommendedCat2");
                    throw null;
                } else if (str2.startsWith("")) {
                    MovieDao movieDao = DatabaseClient.getInstance(recommendationsActivity).getAppDatabase().movieDao();
                    String str3 = recommendationsActivity.recommendedCat2;
                    if (str3 != null) {
                        // The first two characters are dropped and the rest is parsed as a
                        // category id, so a value with 12 after those two characters selects
                        // category 12. A value shorter than two characters, or with a non-numeric
                        // remainder, throws out of run() and nothing is posted.
                        String substring = str3.substring(2);
                        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                        List<Movie> categoryMovies = movieDao.getFromCategory(Integer.parseInt(substring));
                        // This is a subList view of the DAO result holding at most five movies, or
                        // fewer if the category is smaller.
                        recommendationsActivity.featuredMovies = categoryMovies.subList(0, Math.min(5, categoryMovies.size()));
                        Iterator<Movie> it = recommendationsActivity.featuredMovies.iterator();
                        while (it.hasNext()) {
                            Movie next = it.next();
                            // Each movie costs one blocking network lookup, done in sequence,
                            // which is why JsonResponseRunnable starts this task on its own
                            // thread.
                            TMDBResponseAPI movieInfo = new TMDBAPI().getMovieInfo(next.getClearName());
                            if (movieInfo != null && movieInfo.getTotal_results() > 0) {
                                TMDBEntry entry = (TMDBEntry) movieInfo.getResults().get(0);
                                // The backdrop is preferred and the poster is the fallback. Movies
                                // with neither are skipped, so the carousel can hold fewer items
                                // than featuredMovies.
                                if (entry.getBackdrop_path() != null) {
                                    arrayList.add(new CarouselItem(StaticLoader.TMDBW1920() + entry.getBackdrop_path(), next.getClearName()));
                                } else if (entry.getPoster_path() != null) {
                                    arrayList.add(new CarouselItem(StaticLoader.TMDBW1920() + entry.getPoster_path(), next.getClearName()));
                                }
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("recommendedCat2");
                        throw null;
                    }
                }
                // Hands the collected items to the UI thread, because the carousel views must not
                // be touched from this background thread.
                recommendationsActivity.runOnUiThread(new ActionRunnable(recommendationsActivity, 29, arrayList));
                return;
            case 1:
                ((SeriesViewHolder) obj).seriesCover.setVisibility(View.GONE);
                return;
            case 2:
                ((SettingsCheckListener) obj).getClass();
                // Posting to a Handler on the main looper runs the restart on the UI thread 800 ms
                // later, whatever thread this task runs on.
                new Handler(Looper.getMainLooper()).postDelayed(new VpnRestartRunnable(19, obj), 800);
                return;
            case 3:
                ((SettingsCheckListener) obj).getClass();
                // Same delay and thread as action 2, but VpnRestartRunnable receives action 20
                // instead of 19.
                new Handler(Looper.getMainLooper()).postDelayed(new VpnRestartRunnable(20, obj), 800);
                return;
        }
    }
}
