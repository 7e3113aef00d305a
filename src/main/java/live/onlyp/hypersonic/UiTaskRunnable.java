package live.onlyp.hypersonic;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import carousel.CarouselAlignment;
import carousel.CarouselImage;
import app.tasks.ActionRunnable;
import text.StringChecks;
import util.Checks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import live.onlyp.hypersonic.apiservices.TMDBAPI;
import live.onlyp.hypersonic.apiservices.TMDBEntry;
import live.onlyp.hypersonic.apiservices.TMDBResponseAPI;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.Movie;
import live.onlyp.hypersonic.db.MovieDao;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import org.imaginativeworld.whynotimagecarousel.utils.CarouselLinearLayoutManager;

public final class UiTaskRunnable implements Runnable {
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
                int defaultValue = RecommendationsActivity.DEFAULT_VALUE;
                Checks.checkParameter(recommendationsActivity, "");
                ArrayList<CarouselImage> arrayList = new ArrayList<>();
                String str2 = recommendationsActivity.recommendedCat2;
                if (str2 == null) {
                    Checks.throwUninitialized("recommendedCat2");
                    throw null;
                } else if (StringChecks.startsWith(str2, "", false)) {
                    MovieDao movieDao = DatabaseClient.getInstance(recommendationsActivity).getAppDatabase().movieDao();
                    String str3 = recommendationsActivity.recommendedCat2;
                    if (str3 != null) {
                        String substring = str3.substring(2);
                        Checks.checkValue(substring, "this as java.lang.String).substring(startIndex)");
                        List<Movie> categoryMovies = movieDao.getFromCategory(Integer.parseInt(substring));
                        recommendationsActivity.featuredMovies = categoryMovies.subList(0, Math.min(5, categoryMovies.size()));
                        Iterator<Movie> it = recommendationsActivity.featuredMovies.iterator();
                        while (it.hasNext()) {
                            Movie next = it.next();
                            TMDBResponseAPI movieInfo = new TMDBAPI().getMovieInfo(next.getClearName());
                            if (movieInfo != null && movieInfo.getTotal_results() > 0) {
                                TMDBEntry entry = (TMDBEntry) movieInfo.getResults().get(0);
                                if (entry.getBackdrop_path() != null) {
                                    arrayList.add(new CarouselImage(StaticLoader.TMDBW1920() + entry.getBackdrop_path(), next.getClearName()));
                                } else if (entry.getPoster_path() != null) {
                                    arrayList.add(new CarouselImage(StaticLoader.TMDBW1920() + entry.getPoster_path(), next.getClearName()));
                                }
                            }
                        }
                    } else {
                        Checks.throwUninitialized("recommendedCat2");
                        throw null;
                    }
                }
                recommendationsActivity.runOnUiThread(new ActionRunnable(recommendationsActivity, 29, arrayList));
                return;
            case 1:
                ((SeriesViewHolder) obj).seriesCover.setVisibility(8);
                return;
            case 2:
                ((SettingsCheckListener) obj).getClass();
                new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.i_2(19, (Object) (SettingsCheckListener) obj), 800);
                return;
            case 3:
                ((SettingsCheckListener) obj).getClass();
                new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.i_2(20, (Object) (SettingsCheckListener) obj), 800);
                return;
            default:
                ImageCarousel imageCarousel = (ImageCarousel) obj;
                int i2 = ImageCarousel.E0;
                Checks.checkParameter(imageCarousel, "");
                int i3 = imageCarousel.D;
                if (i3 != 0) {
                    // Largest multiple of the item count not above 1073741823, so the infinite list starts on the first item
                    int i4 = 1073741823 - 1073741823 % i3;
                    RecyclerView recyclerView = imageCarousel.recyclerView;
                    if (recyclerView == null) {
                        Checks.throwUninitialized("recyclerView");
                        throw null;
                    }
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof CarouselLinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (CarouselLinearLayoutManager) layoutManager;
                        View firstView = linearLayoutManager.r(0);
                        if (firstView == null) {
                            Log.e("ImageCarousel", "The first view is not found! Maybe the app is in the background.");
                            return;
                        }
                        if (imageCarousel.w0 == CarouselAlignment.CENTER) {
                            RecyclerView recyclerView2 = imageCarousel.recyclerView;
                            if (recyclerView2 == null) {
                                Checks.throwUninitialized("recyclerView");
                                throw null;
                            }
                            linearLayoutManager.b1(i4, (recyclerView2.getWidth() / 2) - (firstView.getWidth() / 2));
                        } else {
                            linearLayoutManager.b1(i4, 0);
                        }
                        imageCarousel.E = true;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
