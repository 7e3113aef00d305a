/*
 * Caches a movie row's views and wires its listeners; the owning MovieListAdapter's layout type
 * decides which views exist. Type 3 rows hold an inner realItem whose clicks are passed on through
 * ClickForwardListener. Type 2 rows have no name or grade text, and every row's cover is clipped
 * to its outline.
 */
package live.onlyp.hypersonic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import live.onlyp.qcompdp.R;

public final class MovieViewHolder extends RecyclerView.ViewHolder {
    public final MovieListAdapter owner;
    public TextView movieName;
    public ConstraintLayout realItem;
    public ImageView recommendationNumber;
    public final View itemView;
    public TextView movieGrade;
    public final ImageView movieCover;
    public int position;

    public MovieViewHolder(MovieListAdapter adapter, final ConstraintLayout itemView) {
        super(itemView);
        this.owner = adapter;
        this.itemView = itemView;
        // Storing the holder as the view's tag lets code that has only the view get this holder
        // back.
        itemView.setTag(this);
        if (adapter.layoutType == 3) {
            this.realItem = itemView.findViewById(R.id.realItem);
            this.recommendationNumber = itemView.findViewById(R.id.recommendationNumber);
            this.realItem.setOnClickListener(new ClickForwardListener(itemView, 0));
        }
        itemView.setOnClickListener(adapter.clickListener);
        itemView.setOnFocusChangeListener(adapter.focusListener);
        int layoutType = adapter.layoutType;
        // In layout 2, movieName and movieGrade stay null, so binding code has to check the layout
        // type before using them.
        if (layoutType != 2) {
            this.movieName = itemView.findViewById(R.id.movieName);
            this.movieGrade = itemView.findViewById(R.id.movieGrade);
        }
        this.movieCover = itemView.findViewById(R.id.movieCover);
        this.movieCover.setClipToOutline(true);

        // A view keeps only one focus listener, so this replaces the adapter's focusListener set
        // above; only FocusAnimationListener stays attached.
        itemView.setOnFocusChangeListener(new FocusAnimationListener(this, 0));
        if (layoutType == 3) {
            this.realItem.setOnFocusChangeListener(new FocusAnimationListener(this, 1));
        }
    }
}
