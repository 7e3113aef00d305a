/*
 * Opens a detail screen for a tapped poster: mediaType 0 opens MovieActivity for an entry of
 * activity.movies, and any other value opens SeriesActivity for an entry of activity.series. It
 * relies on the clicked view's tag being its RecyclerView.ViewHolder, and on the adapter position
 * indexing the same list the adapter shows.
 */
package live.onlyp.hypersonic;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import live.onlyp.hypersonic.db.Movie;
import live.onlyp.hypersonic.db.Series;

public final class MediaItemClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int mediaType;

    public MediaItemClickListener(MainActivity activity_, int mediaType_) {
        activity = activity_;
        mediaType = mediaType_;
    }

    public void onClick(View v) {
        switch (mediaType) {
            case 0:
                // The holder's adapter position is used directly as the index into
                // activity.movies.
                final int m =  ((RecyclerView.ViewHolder)v.getTag()).getAdapterPosition();
                final Movie            movie =  (Movie) activity.movies.get(m);
                final Intent           intent1 =  new Intent(activity.getApplicationContext(), MovieActivity.class);
                final MainActivity movieHost = activity;
                // Only the item's number is passed as an extra, under the key the target activity
                // defines.
                intent1.putExtra(MovieActivity.movieIdExtra, movie.getNum());
                movieHost.startActivity(intent1);
                return;
            default:
                final RecyclerView.ViewHolder holder =  (RecyclerView.ViewHolder)v.getTag();
                final int  position =  holder.getAdapterPosition();
                final Series s =  (Series) activity.series.get(position);
                final Intent         intent2 =  new Intent(activity.getApplicationContext(), SeriesActivity.class);
                final MainActivity seriesHost =  activity;
                intent2.putExtra(SeriesActivity.EXTRA_SERIES_NUM, s.getNum());
                seriesHost.startActivity(intent2);
        }

        return;
    }
}
