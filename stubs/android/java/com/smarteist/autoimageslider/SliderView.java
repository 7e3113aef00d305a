// Stand-in for the image slider's view (see SliderViewAdapter): it shows one slide at a time
// and, once its auto cycle is started, moves to the next slide every few seconds.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SliderViewAdapter adapter;
    private SliderAnimations animation;
    private int current;
    private int period = 4000;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        showSlide(0);
    }

    /**
     * The animation is only stored, so slides change with no transition, unlike the library, where
     * it sets the page transformer used between slides.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
        this.animation = animation;
    }

    public void startAutoCycle() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, period);
    }

    @SuppressWarnings("unchecked")
    void showSlide(int position) {
        removeAllViews();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        current = position % adapter.getCount();
        SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
        adapter.onBindViewHolder(holder, current);
        addView(holder.itemView);
    }

    @Override
    public void run() {
        showSlide(current + 1);
        handler.postDelayed(this, period);
    }
}
