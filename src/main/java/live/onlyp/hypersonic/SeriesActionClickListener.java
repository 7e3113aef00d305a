/*
 * Handles clicks on the series screen, with action choosing the button. 0 toggles the series as a
 * favourite for the current profile, 1 opens the trailer player with the stored trailer key, 2
 * resumes the selected episode, and any other value selects the season whose item was clicked. The
 * database calls run on the thread that delivers the click.
 */
package live.onlyp.hypersonic;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.FavoriteSeries;
import live.onlyp.qcompdp.R;

public final class SeriesActionClickListener implements View.OnClickListener {
    public final SeriesActivity activity;
    public final int action;

    public SeriesActionClickListener(SeriesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {

            case 0:                                         //addToFavButton
                // Disabled while the favourite row changes, then re-enabled and given focus back
                // so remote navigation stays on it.
                activity.addToFavButton.setEnabled(false);
                int stringId;

                // Removing updates the existing row with its flag cleared, while adding inserts a
                // new row for this profile; the label then offers the opposite action.
                if(activity.isFavorite) {
                    FavoriteSeries series = DatabaseClient.getInstance(activity).getAppDatabase().favoriteSeriesDao().getOne(activity.series.getSeriesId(), activity.profileId);
                    series.setFavorite(false);
                    DatabaseClient.getInstance(activity).getAppDatabase().favoriteSeriesDao().update(series);
                    activity.isFavorite = false;
                    stringId = R.string.addToFavorites;
                } else {
                    FavoriteSeries series = new FavoriteSeries();
                    series.setSeriesId(activity.series.getSeriesId());
                    series.setFavorite(true);
                    series.setProfile(activity.profileId);
                    DatabaseClient.getInstance(activity).getAppDatabase().favoriteSeriesDao().insert(series);
                    activity.isFavorite = true;
                    stringId = R.string.removeFromFavorites;
                }

                activity.addToFavButton.setText(stringId);
                activity.addToFavButton.setEnabled(true);
                activity.addToFavButton.requestFocus();
                return;
            case 1:                                     //playTrailerButton
                Intent intent = new Intent(activity.getApplicationContext(), YouTubePlayerActivity.class);
                // lastTitle holds the trailer key found by SeriesInfoTask; the player reads it
                // under EXTRA_KEY.
                intent.putExtra(YouTubePlayerActivity.EXTRA_KEY, activity.lastTitle);
                activity.startActivity(intent);
                return;
            case 2:                                     //continueWatchingButton
                // playEpisode gets each number minus one, so episode 5 of season 2 is passed as 4
                // and 1.
                activity.playEpisode(activity.selectedEpisode, activity.selectedEpisode.getEpisodeNum()-1,
                        activity.selectedEpisode.getSeasonNum()-1, true);
                return;
            default:                                    //season clicked
                // Expects the clicked view's tag to be its RecyclerView.ViewHolder; that holder's
                // layout position is used as the season index.
                activity.selectSeason(((RecyclerView.ViewHolder) view.getTag()).getLayoutPosition());
        }
    }

}
