/*
 * Holds the views of one app card and attaches the adapter's shared click listener to the card.
 * The holder is stored as the view's tag, so a listener that gets only the clicked view can get
 * back to the holder.
 */
package live.onlyp.hypersonic;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import live.onlyp.qcompdp.R;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public final ImageView coverImage;
    public final ImageView logoImage;
    public final TextView nameText;
    public final TextView descriptionText;

    public AppViewHolder(ContentAdapter ca, ConstraintLayout view) {
        super(view);
        view.setTag(this);
        view.setOnClickListener(ca.clickListener);
        coverImage = view.findViewById(R.id.appCover);
        logoImage = view.findViewById(R.id.appLogo);
        nameText = view.findViewById(R.id.appName);
        descriptionText = view.findViewById(R.id.appDescription);
    }

}
