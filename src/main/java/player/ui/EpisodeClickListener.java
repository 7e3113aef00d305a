/*
 * One listener serves each season's list. The clicked row's position picks the episode within the
 * season at seasonPosition in the activity's seasons list.
 */
package player.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import live.onlyp.hypersonic.SeriesActivity;
import live.onlyp.hypersonic.db.SeriesSeason;

/** Click on an episode row: plays that episode of the shown season. */
public final class EpisodeClickListener implements View.OnClickListener {
    public final int seasonPosition;
    public final int kind;
    public final SeriesActivity activity;

    public EpisodeClickListener(int seasonPosition, int kind, SeriesActivity activity) {
        this.seasonPosition = seasonPosition;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view must carry its RecyclerView.ViewHolder as its tag, or the cast fails.
        // The adapter position is also the episode index passed on to playEpisode.
        int position = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
        SeriesSeason season = (SeriesSeason) activity.seasons.get(seasonPosition);
        activity.playEpisode(season.getEpisodes().get(position), position, seasonPosition, false);
    }
}
