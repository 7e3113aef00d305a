/*
 * Holds one slider page for ItemListAdapter. It caches the iv_auto_image_slider view, which
 * onBindViewHolder loads images into, and keeps the page's root view.
 */
package live.onlyp.hypersonic;

import android.view.View;
import android.widget.ImageView;

import com.smarteist.autoimageslider.SliderViewAdapter;

import live.onlyp.qcompdp.R;

public final class SliderViewHolder extends SliderViewAdapter.ViewHolder {
    public final View view;
    public final ImageView imageView;

    public SliderViewHolder(View itemView) {
        super(itemView);
        this.imageView = itemView.findViewById(R.id.iv_auto_image_slider);
        this.view = itemView;
    }
}
