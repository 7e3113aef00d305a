/*
 * Binds Movie items to RecyclerView rows in one of four layouts chosen by layoutType: 0 default, 1
 * horizontal, 2 recommended, 3 recommendations with top-ten badges. Each bind records the position
 * on the holder and fills the name and grade when the layout has them. It then resets the cover to
 * a placeholder, loads it with Picasso and sets the first item's left margin. firstBound limits
 * the focus request to the first bind of all.
 */
package live.onlyp.hypersonic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import listeners.MovieFocusListener;
import live.onlyp.hypersonic.db.Movie;
import live.onlyp.qcompdp.R;

public final class MovieListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied. Each bind casts items.get(position) to Movie, so every
     * element must be a Movie.
     */
    public final List items;
    public final int layoutType;
    public final LinearLayoutManager layoutManager;
    public final View.OnClickListener clickListener;

    /**
     * The default is MovieFocusListener(2, this), replaced only by the constructor that takes a
     * MovieFocusListener.
     */
    public View.OnFocusChangeListener focusListener = new MovieFocusListener(2, this);
    /**
     * Set true at the end of every bind and never reset here, so it is false only during the first
     * onBindViewHolder call.
     */
    public boolean firstBound = false;

    /**
     * Fixes layoutType at 0, the default movie_itemlist layout.
     */
    public MovieListAdapter(List items, GridLayoutManager layoutManager, View.OnClickListener listener) {
        this.items = items;
        this.layoutManager = layoutManager;
        clickListener = listener;
        layoutType = 0;
    }

    public MovieListAdapter(List items, LinearLayoutManager layoutManager, View.OnClickListener listener, int layoutType) {
        this.items = items;
        this.layoutManager = layoutManager;
        clickListener = listener;
        this.layoutType = layoutType;
    }

    /**
     * Always uses layoutType 3, the recommendations layout with badges.
     */
    public MovieListAdapter(List items, LinearLayoutManager layoutManager, MediaItemClickListener listener, MovieFocusListener focusListener) {
        this.items = items;
        this.layoutManager = layoutManager;
        clickListener = listener;
        this.focusListener = focusListener;
        layoutType = 3;
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        final LayoutInflater inflater;
        final ConstraintLayout itemLayoutView;
        if(layoutType == 3){
            inflater = LayoutInflater.from(parent.getContext());
            itemLayoutView = (ConstraintLayout) inflater.
                    inflate(R.layout.movie_itemlist_recommendations, parent, false);
            return new MovieViewHolder(this, itemLayoutView);
        }
        if(layoutType == 2){
            inflater = LayoutInflater.from(parent.getContext());
            itemLayoutView = (ConstraintLayout) inflater.
                    inflate(R.layout.movie_itemlist_recommended, parent, false);
            return new MovieViewHolder(this, itemLayoutView);
        }
        if (layoutType == 1) {
            inflater = LayoutInflater.from(parent.getContext());
            itemLayoutView = (ConstraintLayout) inflater.
                    inflate(R.layout.movie_itemlist_horizontal, parent, false);
        } else {
            inflater = LayoutInflater.from(parent.getContext());
            itemLayoutView = (ConstraintLayout) inflater.
                    inflate(R.layout.movie_itemlist, parent, false);
        }
        return new MovieViewHolder(this, itemLayoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MovieViewHolder itemHolder = (MovieViewHolder) holder;
        // Overwritten on each bind, because recycled holders move between positions.
        itemHolder.position = position;
        if(itemHolder.owner.layoutType == 3){
            // Positions 0 to 9 get vod_top_1 to vod_top_10. From position 10 on no case matches,
            // and a recycled holder keeps the badge it showed before.
            switch (position){
                case 0:
                    itemHolder.recommendationNumber.setImageDrawable(itemHolder.
                            itemView.getContext().getDrawable(R.drawable.vod_top_1));
                    break;
                case 1:
                    itemHolder.recommendationNumber.setImageDrawable(itemHolder.
                            itemView.getContext().getDrawable(R.drawable.vod_top_2));
                    break;
                case 2:
                    itemHolder.recommendationNumber.setImageDrawable(itemHolder.
                            itemView.getContext().getDrawable(R.drawable.vod_top_3));
                    break;
                case 3:
                    itemHolder.recommendationNumber.setImageDrawable(itemHolder.
                            itemView.getContext().getDrawable(R.drawable.vod_top_4));
                    break;
                case 4:
                    itemHolder.recommendationNumber.setImageDrawable(itemHolder.
                            itemView.getContext().getDrawable(R.drawable.vod_top_5));
                    break;
                case 5:
                    itemHolder.recommendationNumber.setImageDrawable(itemHolder.
                            itemView.getContext().getDrawable(R.drawable.vod_top_6));
                    break;
                case 6:
                    itemHolder.recommendationNumber.setImageDrawable(itemHolder.
                            itemView.getContext().getDrawable(R.drawable.vod_top_7));
                    break;
                case 7:
                    itemHolder.recommendationNumber.setImageDrawable(itemHolder.
                            itemView.getContext().getDrawable(R.drawable.vod_top_8));
                    break;
                case 8:
                    itemHolder.recommendationNumber.setImageDrawable(itemHolder.
                            itemView.getContext().getDrawable(R.drawable.vod_top_9));
                    break;
                case 9:
                    itemHolder.recommendationNumber.setImageDrawable(itemHolder.
                            itemView.getContext().getDrawable(R.drawable.vod_top_10));
                    break;
            }
            // update layout
            itemHolder.realItem.setLayoutParams(
                    (ConstraintLayout.LayoutParams) itemHolder.realItem.getLayoutParams());
            itemHolder.realItem.requestLayout();

        }
        // Layouts without a name view skip the text. The grade shown is the rating times two: a
        // rating of 3.5 becomes "7.0".
        if(itemHolder.movieName != null){
            itemHolder.movieName.setText(((Movie)items.get(position)).getName());
            final String stringValue = Float.toString(((Movie)
                    items.get(position)).getRating() * 2);
            itemHolder.movieGrade.setText(stringValue);
        }
        ImageView movieCover = itemHolder.movieCover;
        // A recycled holder loses the cover of the movie it showed before.
        Picasso.get().cancelRequest(movieCover);
        movieCover.setImageResource(R.drawable.cover_placeholder);

        // A null cover, or one made only of spaces, keeps the placeholder: "  " becomes "" after
        // replaceAll and is skipped.
        if(((Movie)items.get(position)).getCover() != null &&
                !((Movie)items.get(position)).getCover().replaceAll(" ", "").
                        equals("")) {
            // Any exception from Picasso is swallowed, and the placeholder stays in place.
            try {
                RequestCreator coverRequest = Picasso.get().load(((Movie)items.get(position)).getCover());
                coverRequest.placeholder(R.drawable.cover_placeholder);
                coverRequest.into(movieCover);

                movieCover.setClipToOutline(true);
            }catch(Exception ex){
            }
        }
        // focus on first item
        if(layoutType == 0 && position == 0 && !firstBound) {
            itemHolder.itemView.requestFocus();
        }

        // Only the first item keeps the extra offset; a recycled holder loses it.
        ((ViewGroup.MarginLayoutParams) itemHolder.itemView.getLayoutParams()).leftMargin = 0;
        // Layouts 1 and 3 give the first item a left margin of 20 pixels, and layout 2 does the
        // same below. Layout 0 keeps the zero set above.
        if((layoutType == 1 || layoutType == 3) &&
                position==0){
            ViewGroup.MarginLayoutParams params =
                    (RecyclerView.LayoutParams) itemHolder.itemView.getLayoutParams();

            params.leftMargin = 20;
            itemHolder.itemView.setLayoutParams(params);
        }

        if(layoutType == 2 && position == 0){
            ViewGroup.MarginLayoutParams params =
                    (RecyclerView.LayoutParams) itemHolder.itemView.getLayoutParams();

            params.leftMargin = 20;
            itemHolder.itemView.setLayoutParams(params);
        }

        firstBound = true;
    }

    @Override
    public int getItemCount() {
        // Follows the list's current size, so callers that change items must notify the adapter
        // for rows to update.
        return items.size();
    }
}
