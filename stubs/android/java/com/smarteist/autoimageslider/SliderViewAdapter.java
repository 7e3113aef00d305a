// Stand-in for the image slider library (com.smarteist.autoimageslider), which no registry
// serves: only the members the app calls. The adapter makes and binds one view per slide.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {
    private SliderView sliderView;

    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH holder, int position);

    public void notifyDataSetChanged() {
        if (sliderView != null) {
            sliderView.showSlide(0);
        }
    }

    void attach(SliderView view) {
        this.sliderView = view;
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
