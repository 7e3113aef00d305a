// Stand-in for the image carousel's scroll callback (see model.CarouselItem).
package org.imaginativeworld.whynotimagecarousel.listener;

import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

public interface CarouselOnScrollListener {
    default void onScrolled(int position, CarouselItem item) {
    }
}
