/*
 * Handles the movie screen's two buttons. Kind 1 starts YouTubePlayerActivity with the movie's
 * trailer key. Any other kind toggles a favourite row for the current stream id and profile, flips
 * activity.isFavorite and relabels the button with the action it will take next.
 */
package live.onlyp.hypersonic;

import android.content.Intent;
import android.view.View;

import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.FavoriteMovie;
import live.onlyp.qcompdp.R;

/** The movie screen's buttons: 0 adds the movie to the profile's favourites or removes it, 1 plays the trailer. */
public final class MovieActionListener implements View.OnClickListener {
    public final MovieActivity activity;
    public final int kind;

    public MovieActionListener(MovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // trailerKey is read at click time, so the screen sees whatever the activity holds at that
        // moment.
        if (kind == 1) {
            Intent intent = new Intent(activity.getApplicationContext(), YouTubePlayerActivity.class);
            intent.putExtra(YouTubePlayerActivity.EXTRA_KEY, activity.trailerKey);
            activity.startActivity(intent);
            return;
        }
        int stringId;
        if (activity.isFavorite) {
            // The lookup by stream id and profile matches the favorite_movies primary key, so each
            // profile keeps its own favourites.
            FavoriteMovie movie = DatabaseClient.getInstance(activity).getAppDatabase().favoriteMovieDao().getOne(activity.movie.getStreamId(), activity.profileId);
            DatabaseClient.getInstance(activity).getAppDatabase().favoriteMovieDao().delete(movie);
            activity.isFavorite = false;
            // The row is gone, so the label offers adding again.
            stringId = R.string.addToFavorites;
        } else {
            FavoriteMovie movie = new FavoriteMovie();
            movie.setStreamId(activity.movie.getStreamId());
            movie.setFavorite(true);
            movie.setProfile(activity.profileId);
            DatabaseClient.getInstance(activity).getAppDatabase().favoriteMovieDao().insert(movie);
            activity.isFavorite = true;
            stringId = R.string.removeFromFavorites;
        }
        // Focus returns to the button so D-pad navigation stays there after the relabel.
        activity.addToFavButton.setText(stringId);
        activity.addToFavButton.requestFocus();
    }
}
