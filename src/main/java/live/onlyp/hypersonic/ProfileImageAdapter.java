/*
 * Supplies a fixed set of twelve profile pictures, where position i shows drawable profile_(i+1):
 * position 0 shows profile_1 and position 11 shows profile_12. Items carry no data object and all
 * share id 0, so callers must go by position.
 */
package live.onlyp.hypersonic;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import live.onlyp.qcompdp.R;

public final class ProfileImageAdapter extends BaseAdapter{
    @Override
    public final int getCount() {
        // Fixed count matching the twelve cases in getView; adding a picture means raising this
        // and adding a case.
        return 12;
    }

    @Override
    public final Object getItem(int i) {
        // There are no backing objects, so getItem is null for every position.
        return null;
    }

    @Override
    public final long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public final View getView(int i, View v, ViewGroup viewGroup) {
        // A new view is inflated on every call and the recycled view v is ignored, so each call
        // returns a fresh row.
        View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_profileimage_item, viewGroup, false);

        ImageView imageView = convertView.findViewById(R.id.profileImage);

        Drawable drawable = null;

        // Shifting by one lines position 0 up with profile_1. Positions outside 0 to 11 fall to
        // default and return the row with no image set.
        switch (i + 1) {
            case 1:
                drawable = viewGroup.getContext().getDrawable(R.drawable.profile_1);
                break;
            case 2:
                drawable = viewGroup.getContext().getDrawable(R.drawable.profile_2);
                break;
            case 3:
                drawable = viewGroup.getContext().getDrawable(R.drawable.profile_3);
                break;
            case 4:
                drawable = viewGroup.getContext().getDrawable(R.drawable.profile_4);
                break;
            case 5:
                drawable = viewGroup.getContext().getDrawable(R.drawable.profile_5);
                break;
            case 6:
                drawable = viewGroup.getContext().getDrawable(R.drawable.profile_6);
                break;
            case 7:
                drawable = viewGroup.getContext().getDrawable(R.drawable.profile_7);
                break;
            case 8:
                drawable = viewGroup.getContext().getDrawable(R.drawable.profile_8);
                break;
            case 9:
                drawable = viewGroup.getContext().getDrawable(R.drawable.profile_9);
                break;
            case 10:
                drawable = viewGroup.getContext().getDrawable(R.drawable.profile_10);
                break;
            case 11:
                drawable = viewGroup.getContext().getDrawable(R.drawable.profile_11);
                break;
            case 12:
                drawable = viewGroup.getContext().getDrawable(R.drawable.profile_12);
                break;
            default:
                return convertView;
        }
        imageView.setImageDrawable(drawable);
        return convertView;
    }
}
