// Stand-in for the image carousel's click callback (see model.CarouselItem).
package org.imaginativeworld.whynotimagecarousel.listener;

import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

public interface CarouselListener {
    default void onClick(int position, CarouselItem item) {
    }
}
