/*
 * Moves an image carousel one item back or forward each time a view is clicked. The direction is
 * fixed when the listener is built.
 */
package app.carousel;

import android.view.View;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

public final class CarouselArrowListener implements View.OnClickListener {

    // 0 moves the carousel back by one item, any other value moves it forward
    public final int direction;

    public final ImageCarousel carousel;

    public CarouselArrowListener(ImageCarousel imageCarousel, int direction) {
        this.direction = direction;
        this.carousel = imageCarousel;
    }

    @Override
    public final void onClick(View view) {
        // Reads the carousel's virtual position and writes it back shifted by one. From position
        // 5, direction 0 goes to 4 and direction 1 goes to 6.
        switch (direction) {
            case 0:
                carousel.setCurrentVirtualPosition(carousel.getCurrentVirtualPosition() - 1);
                return;
            default:
                carousel.setCurrentVirtualPosition(carousel.getCurrentVirtualPosition() + 1);
                return;
        }
    }
}
