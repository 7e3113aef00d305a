/*
 * Acts only when focus is gained and kind is 1. The focused view's tag must be its
 * MovieViewHolder, whose position indexes MainActivity.movies to choose the featured movie.
 */
package listeners;

import android.view.View;

import live.onlyp.hypersonic.MainActivity;
import live.onlyp.hypersonic.MovieViewHolder;
import live.onlyp.hypersonic.db.Movie;

/**
 * Focus on a movie row item: kind 1 (the home row) shows the focused movie as the featured one;
 * kind 2 (any other row) does nothing more than the row's own focus animation.
 */
public final class MovieFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public MovieFocusListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (kind == 1 && hasFocus) {
            MainActivity activity = (MainActivity) target;
            // The tag is read from the focused view itself, so row binding has to set it, and the
            // holder's position is whatever it last recorded.
            MovieViewHolder holder = (MovieViewHolder) view.getTag();
            activity.showFeaturedMovie((Movie) activity.movies.get(holder.position));
        }
    }
}
