package live.onlyp.hypersonic;

import java.util.ArrayList;

import slider.SliderPagerAdapter;

public final class ItemListAdapter extends SliderPagerAdapter {
    public final ArrayList items = new ArrayList();

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
