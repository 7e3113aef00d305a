/*
 * Runnable with three roles, picked by action. 0 does the network work: it searches TMDB for the
 * series by its clear name, posts the first match to the UI through JsonResponseRunnable, then
 * fetches that match's videos and, if any exist, stores the first key in lastTitle and posts
 * action 2. Action 1 builds the continue button and the season strip, then opens the saved season.
 * Action 2 reveals the trailer button.
 */
package live.onlyp.hypersonic;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import live.onlyp.hypersonic.apiservices.TMDBAPI;
import live.onlyp.hypersonic.apiservices.TMDBEntry;
import live.onlyp.hypersonic.apiservices.TMDBResponseAPI;
import live.onlyp.hypersonic.apiservices.TMDBVideoEntry;
import live.onlyp.hypersonic.apiservices.TMDBVideosResponseAPI;
import live.onlyp.qcompdp.R;
import util.Checks;

public final class SeriesInfoTask implements Runnable {
    public final int action;
    public final SeriesActivity activity;

    public SeriesInfoTask(SeriesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                TMDBAPI tmdbAPI = new TMDBAPI();
                // A null response or zero results ends the task here, leaving the screen without
                // TMDB details or a trailer.
                TMDBResponseAPI tmdbResponse = tmdbAPI.getSeriesInfo(activity.series.getClearName());

                if (tmdbResponse != null) {
                    if (tmdbResponse.getTotal_results() > 0) {
                        // Only the first match is used, both for the details and for the trailer
                        // lookup.
                        TMDBEntry result = (TMDBEntry) tmdbResponse.getResults().get(0);
                        activity.runOnUiThread(new JsonResponseRunnable(activity, result, 1));

                        TMDBAPI tmdbVideoAPI = new TMDBAPI();
                        TMDBVideosResponseAPI tmdbVideosResponse = tmdbVideoAPI.getSeriesTrailer(result.getId());

                        if (tmdbVideosResponse != null) {
                            if (tmdbVideosResponse.getResults() != null) {
                                if (tmdbVideosResponse.getResults().size() > 0) {
                                    TMDBVideoEntry firstResult = (TMDBVideoEntry) tmdbVideosResponse.getResults().get(0);
                                    // The key is stored on this thread before action 2 is posted,
                                    // so it is in place by the time the trailer button appears.
                                    activity.lastTitle = firstResult.getKey();
                                    activity.runOnUiThread(new SeriesInfoTask(activity, 2));
                                }
                            }
                        }

                    }
                }

                break;
            case 1:
                if (activity.selectedEpisode != null) {
                    // The text combines fixed labels with the season and episode numbers; the
                    // button is shown only when an episode to continue is selected.
                    activity.continueWatchingButton.setText(Checks.decode(new byte[]{}) + activity.selectedEpisode.getSeasonNum() + Checks.decode(new byte[]{}) + activity.selectedEpisode.getEpisodeNum());
                    activity.continueWatchingButton.setVisibility(View.VISIBLE);
                    activity.continueWatchingButton.setOnClickListener(new SeriesActionClickListener(activity, 2));
                }

                RecyclerView recyclerView = activity.findViewById(R.id.seasonsListRecyclerView);
                LinearLayoutManager horizontalLayoutManager
                        = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
                recyclerView.setLayoutManager(horizontalLayoutManager);
                // All season items share one listener with action 3, which turns a click into
                // selectSeason for that item's position.
                CategoryAdapter adapter = new CategoryAdapter(activity.seasons, new SeriesActionClickListener(activity, 3));
                recyclerView.setAdapter(adapter);

                //- season automatically selected
                activity.selectSeason(activity.seasonIndex);
                break;
            default:
                // Reached only from action 0 after lastTitle has been given a trailer key.
                activity.playTrailerButton.setVisibility(View.VISIBLE);
                activity.playTrailerButton.setEnabled(true);
                break;
        }
    }

}
