/*
 * Runs a two-stage TMDB lookup for a MovieActivity. Action 0 performs network calls: it searches
 * TMDB by the movie's clear name and posts the first match to the UI thread through ActionRunnable
 * 28. It then fetches that match's videos, stores the first key as the trailer, and posts action
 * 1. Action 1 shows and enables the play trailer button.
 */
package live.onlyp.hypersonic;

import android.view.View;

import live.onlyp.hypersonic.apiservices.TMDBAPI;
import live.onlyp.hypersonic.apiservices.TMDBEntry;
import live.onlyp.hypersonic.apiservices.TMDBResponseAPI;
import live.onlyp.hypersonic.apiservices.TMDBVideoEntry;
import live.onlyp.hypersonic.apiservices.TMDBVideosResponseAPI;

import app.tasks.ActionRunnable;

public final class MovieInfoLoader implements Runnable {
    /**
     * 0 performs the lookups. Any other value only reveals the trailer button, so it must run on
     * the UI thread.
     */
    public final int action;
    public final MovieActivity activity;

    public MovieInfoLoader(MovieActivity movieActivity, int i) {
        this.action = i;
        this.activity = movieActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        MovieActivity movieActivity = this.activity;
        switch (i) {
            case 0:
                String str = MovieActivity.movieIdExtra;
                TMDBResponseAPI movieInfo = new TMDBAPI().getMovieInfo(movieActivity.movie.getClearName());
                // With a null response or zero results nothing is posted, and the trailer button
                // keeps its current state.
                if (movieInfo != null && movieInfo.getTotal_results() > 0) {
                    TMDBEntry entry = (TMDBEntry) movieInfo.getResults().get(0);
                    movieActivity.runOnUiThread(new ActionRunnable(movieActivity, 28, entry));
                    TMDBVideosResponseAPI movieTrailer = new TMDBAPI().getMovieTrailer(entry.getId());
                    if (movieTrailer != null && movieTrailer.getResults().size() > 0) {
                        // The key is stored before action 1 is posted, so the button is enabled
                        // only once a trailer key exists.
                        movieActivity.trailerKey = ((TMDBVideoEntry) movieTrailer.getResults().get(0)).getKey();
                        movieActivity.runOnUiThread(new MovieInfoLoader(movieActivity, 1));
                        return;
                    }
                    return;
                }
                return;
            default:
                movieActivity.playTrailerButton.setVisibility(View.VISIBLE);
                movieActivity.playTrailerButton.setEnabled(true);
                return;
        }
    }
}
