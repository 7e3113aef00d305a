/*
 * Listens to a carousel for RecommendationsActivity and writes each scroll position into the
 * activity's recentIndex field. That field then holds the latest position the carousel reported.
 */
package live.onlyp.hypersonic;

import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener;
import org.imaginativeworld.whynotimagecarousel.listener.CarouselOnScrollListener;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

public final class RecommendationsHandler implements CarouselOnScrollListener, CarouselListener {
    public final RecommendationsActivity activity;

    public RecommendationsHandler(RecommendationsActivity activity) {
        this.activity = activity;
    }

    // The featured banner opens the movie the carousel shows.
    @Override
    public void onScrolled(int position, CarouselItem item) {
        // Nothing is checked; the position is stored as the carousel sends it.
        activity.recentIndex = position;
    }
}
