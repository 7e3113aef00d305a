// Stand-in for the image carousel's view (see model.CarouselItem): it shows the current item's
// image (loaded with Picasso) and caption, and moves on to the next item every few seconds while
// its lifecycle owner is resumed.
package org.imaginativeworld.whynotimagecarousel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener;
import org.imaginativeworld.whynotimagecarousel.listener.CarouselOnScrollListener;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

public class ImageCarousel extends FrameLayout implements LifecycleEventObserver, Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView imageView;
    private final TextView captionView;
    private final List<CarouselItem> items = new ArrayList<>();
    private CarouselOnScrollListener onScrollListener;
    private CarouselListener carouselListener;
    private int current;

    public ImageCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        captionView = new TextView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(captionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        setOnClickListener(view -> {
            if (carouselListener != null && !items.isEmpty()) {
                carouselListener.onClick(current, items.get(current));
            }
        });
    }

    public void setData(List<CarouselItem> data) {
        items.clear();
        items.addAll(data);
        show(0);
    }

    public void setOnScrollListener(CarouselOnScrollListener listener) {
        this.onScrollListener = listener;
    }

    public void setCarouselListener(CarouselListener listener) {
        this.carouselListener = listener;
    }

    private void show(int position) {
        if (items.isEmpty()) {
            return;
        }
        current = position % items.size();
        CarouselItem item = items.get(current);
        captionView.setText(item.getCaption());
        Picasso.get().load(item.getImageUrl()).into(imageView);
        if (onScrollListener != null) {
            onScrollListener.onScrolled(current, item);
        }
    }

    @Override
    public void run() {
        show(current + 1);
        handler.postDelayed(this, 5000);
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        handler.removeCallbacks(this);
        if (event == Lifecycle.Event.ON_RESUME) {
            handler.postDelayed(this, 5000);
        }
    }
}
