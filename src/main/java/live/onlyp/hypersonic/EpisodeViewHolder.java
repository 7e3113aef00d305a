/*
 * Holds the title and cover views of one episode row, wires the row to the adapter's click
 * listener, and stores itself as the row's tag so that listener can recover the adapter position.
 */
package live.onlyp.hypersonic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import live.onlyp.qcompdp.R;

public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final TextView nameView;
    public final ImageView coverView;

    public EpisodeViewHolder(ContentAdapter outerAdapter, ConstraintLayout itemView) {
        super(itemView);
        View itemView2 = itemView;
        rootView = itemView;
        rootView.setTag(this);
        itemView2.setOnClickListener(outerAdapter.clickListener);
        View child = itemView2.findViewById(R.id.episodeName);
        nameView = (TextView)child;
        child = itemView2.findViewById(R.id.episodeCover);
        coverView = (ImageView)child;
        // Clipping to the outline makes the cover follow the shape of its background, such as
        // rounded corners.
        coverView.setClipToOutline(true);
    }
}
