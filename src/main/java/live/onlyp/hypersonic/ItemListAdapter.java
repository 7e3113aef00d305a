/*
 * Feeds an image slider from a list of URL strings: getCount reports the list size, each page
 * inflates slider_item, and binding loads the string at that position with Picasso.
 */
package live.onlyp.hypersonic;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import live.onlyp.qcompdp.R;

public final class ItemListAdapter extends SliderViewAdapter<SliderViewHolder> {
    public final ArrayList items = new ArrayList();

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final SliderViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SliderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(SliderViewHolder holder, int position) {
        // The cast requires every entry in items to be a String; any other element type throws
        // ClassCastException when its page is bound.
        Picasso.get().load((String) this.items.get(position)).into(holder.imageView);
    }
}
