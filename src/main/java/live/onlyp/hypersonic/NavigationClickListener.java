/*
 * Routes the featured page's clicks by kind. Kinds 0 to 2 open a section screen and close this
 * page. Kinds 3 and 4 read the clicked row's adapter position from the view's tag and open that
 * movie or series by its num, leaving the page on the back stack.
 */
package live.onlyp.hypersonic;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import live.onlyp.hypersonic.db.Movie;
import live.onlyp.hypersonic.db.Series;

/**
 * The featured page's clicks: 0 live TV, 1 movies, 2 series (each closes the page); 3 a movie
 * and 4 a series of its rows.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final SubRecommendationsActivity activity;
    public final int kind;

    public NavigationClickListener(SubRecommendationsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (kind) {
            case 0:
                intent = new Intent(activity, LivePlayerActivity.class);
                break;
            case 1:
                intent = new Intent(activity, MovieCategoriesActivity.class);
                break;
            case 2:
                intent = new Intent(activity, SeriesCategoriesActivity.class);
                break;
            case 3: {
                // The tag must be the row's ViewHolder, and its position indexes
                // recommendedMovies, so the list must follow the adapter's order; for example, the
                // third row gives position 2 and the movie at index 2.
                int position = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
                intent = new Intent(activity, MovieActivity.class);
                intent.putExtra(MovieActivity.movieIdExtra, ((Movie) activity.recommendedMovies.get(position)).getNum());
                activity.startActivity(intent);
                return;
            }
            // Any kind other than 0 to 3 lands here and is treated as a series.
            default: {
                int position = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
                intent = new Intent(activity, SeriesActivity.class);
                intent.putExtra(SeriesActivity.EXTRA_SERIES_NUM, ((Series) activity.recommendedSeries.get(position)).getNum());
                activity.startActivity(intent);
                return;
            }
        }
        // Only kinds 0 to 2 reach this line, so only they finish the page.
        activity.startActivity(intent);
        activity.finish();
    }
}
