/*
 * Caches a series row's views and wires its click and focus handling; the owning
 * SeriesListAdapter's layout type decides which views are used. Type 3 rows send clicks from an
 * inner realItem through ClickForwardListener. Type 2 rows skip the name and grade text. Type 1
 * rows hide the cover so only the backdrop shows, and both images are clipped to their outlines.
 */
package live.onlyp.hypersonic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import live.onlyp.qcompdp.R;

import adapters.SeriesListAdapter;

public final class SeriesViewHolder extends RecyclerView.ViewHolder {
    public final SeriesListAdapter owner;
    public TextView movieName;
    public ConstraintLayout realItem;
    public ImageView recommendationNumber;
    public static final int DEFAULT_TYPE = 0;
    public final View itemView;
    public TextView movieGrade;
    public final ImageView seriesBackdrop;
    public final ImageView seriesCover;
    public int position;

    public SeriesViewHolder(SeriesListAdapter adapter, final ConstraintLayout itemView) {
        super(itemView);
        this.owner = adapter;
        this.itemView = itemView;
        itemView.setTag(this);
        if (adapter.layoutType == 3) {
            this.realItem = itemView.findViewById(R.id.realItem);
            this.recommendationNumber = itemView.findViewById(R.id.recommendationNumber);
            this.realItem.setOnClickListener(new ClickForwardListener(itemView, 1));
        }
        // The adapter's clickListener is cast to View.OnClickListener, so it must implement that
        // interface or construction throws ClassCastException.
        itemView.setOnClickListener((View.OnClickListener)adapter.clickListener);
        // In layout 2 these two fields stay null, so callers must check the layout type before
        // writing text into them.
        if (adapter.layoutType != 2) {
            this.movieName = itemView.findViewById(R.id.movieName);
            this.movieGrade = itemView.findViewById(R.id.movieGrade);
        }
        this.seriesBackdrop = itemView.findViewById(R.id.seriesBackdrop);
        this.seriesBackdrop.setClipToOutline(true);
        this.seriesCover = itemView.findViewById(R.id.seriesCover);
        this.seriesCover.setClipToOutline(true);
        // Layout 1 makes the cover fully transparent and also sets it to GONE, so it takes no
        // space in the row.
        if (adapter.layoutType == 1) {
            this.seriesCover.setAlpha(0.0f);
            this.seriesCover.setVisibility(View.GONE);
        }

        // No adapter focus listener is set first, so SeriesFocusListener is the only focus
        // listener on the row. Layout 3 adds a second instance, with argument 1, on realItem.
        itemView.setOnFocusChangeListener(new SeriesFocusListener(this, 0));
        if (adapter.layoutType == 3) {
            this.realItem.setOnFocusChangeListener(new SeriesFocusListener(this, 1));
        }
    }
}
