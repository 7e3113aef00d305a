/*
 * Runs one step of the loading screen, chosen by the step number; most steps only change
 * LoadingActivity's status text and views. The failure steps share one pattern: stop the loading
 * animation, hide the progress and loading views, show a message and focus the retry button. Steps
 * 1, 16, 18 and the default case form a chain: 1 hands 16 to the UI thread, 16 schedules 18 two
 * minutes later on the main looper, 18 hands 19 to the UI thread unless the activity is finishing,
 * and 19 recreates the activity. Step 17 copies the content already held in activity.serverData
 * into the database, fills each channel's guide summary and then opens MainActivity. Every step
 * works on the activity's fields, which is how the steps share state.
 */
package live.onlyp.hypersonic;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import models.SeriesApiEntry;
import live.onlyp.hypersonic.apiservices.ChannelAPI;
import live.onlyp.hypersonic.apiservices.EpgAPIEntry;
import live.onlyp.hypersonic.apiservices.MovieAPI;
import live.onlyp.hypersonic.apiservices.ServerService;
import live.onlyp.hypersonic.db.Channel;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.EpgProgram;
import live.onlyp.hypersonic.db.Movie;
import live.onlyp.hypersonic.db.Series;

public final class LoadingStepRunnable implements Runnable {
    /**
     * Selects the branch of run(). Numbers not listed in the switch, 19 included, fall to the
     * default case and recreate the activity.
     */
    public final int step;
    public final LoadingActivity activity;

    public LoadingStepRunnable(LoadingActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int step = this.step;
        LoadingActivity activity = this.activity;
        switch (step) {
            // Steps 0, 2 and 10 only update the status line; the actual work happens elsewhere.
            case 0:
                activity.statusText.setText("Carregando criptografia...");
                break;
            case 1:
                // Step 1 only forwards to step 16 on the UI thread, which starts the two-minute
                // recreate timer.
                activity.runOnUiThread(new LoadingStepRunnable(activity, 16));
                break;
            case 2:
                activity.statusText.setText("Validando dados de login...");
                break;
            case 3:
                // Failure screens all use this sequence. Hiding both progress views and focusing
                // retry leaves the retry button as the control within reach. Steps 3, 5, 14 and 15
                // show the same encryption error text.
                activity.loadingAnimation.W();
                activity.progressView.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.GONE);
                activity.statusText.setText("Erro na criptografia!");
                activity.retryButton.setVisibility(View.VISIBLE);
                activity.retryButton.requestFocus();
                break;
            case 4:
                activity.loadingAnimation.W();
                activity.progressView.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.GONE);
                // Unlike the other failure screens, step 4 also clicks retry itself, so a new
                // attempt starts at once without user input.
                activity.connectionErrorView.setVisibility(View.VISIBLE);
                activity.statusText.setText("Não foi possível conectar ao cluster P2P mais próximo. Por favor, verifique a conexão e tente novamente.");
                activity.retryButton.setVisibility(View.VISIBLE);
                activity.retryButton.requestFocus();
                activity.retryButton.callOnClick();
                break;
            case 5:
                activity.loadingAnimation.W();
                activity.progressView.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.GONE);
                activity.statusText.setText("Erro na criptografia!");
                activity.retryButton.setVisibility(View.VISIBLE);
                activity.retryButton.requestFocus();
                break;
            case 6:
                activity.loadingAnimation.W();
                activity.progressView.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.GONE);
                // Steps 6 and 7 also show the connection error view, but they wait for the user to
                // press retry.
                activity.connectionErrorView.setVisibility(View.VISIBLE);
                activity.statusText.setText("Este servidor não está autorizado a utilizar o app.");
                activity.retryButton.setVisibility(View.VISIBLE);
                activity.retryButton.requestFocus();
                break;
            case 7:
                activity.loadingAnimation.W();
                activity.progressView.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.GONE);
                activity.connectionErrorView.setVisibility(View.VISIBLE);
                activity.statusText.setText("Por favor, verifique sua conexão com a internet.");
                activity.retryButton.setVisibility(View.VISIBLE);
                activity.retryButton.requestFocus();
                break;
            case 8:
                // Step 8 only closes the loading screen.
                activity.finish();
                break;
            case 9:
                // Steps 9, 11, 12 and 13 all build the identical login error screen; only the step
                // number tells their causes apart.
                activity.loadingAnimation.W();
                activity.progressView.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.GONE);
                activity.statusText.setText("Erro no login!");
                activity.retryButton.setVisibility(View.VISIBLE);
                activity.retryButton.requestFocus();
                break;
            case 10:
                activity.statusText.setText("Carregando conteúdo... Aguarde!");
                break;
            case 11:
                activity.loadingAnimation.W();
                activity.progressView.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.GONE);
                activity.statusText.setText("Erro no login!");
                activity.retryButton.setVisibility(View.VISIBLE);
                activity.retryButton.requestFocus();
                break;
            case 12:
                activity.loadingAnimation.W();
                activity.progressView.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.GONE);
                activity.statusText.setText("Erro no login!");
                activity.retryButton.setVisibility(View.VISIBLE);
                activity.retryButton.requestFocus();
                break;
            case 13:
                activity.loadingAnimation.W();
                activity.progressView.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.GONE);
                activity.statusText.setText("Erro no login!");
                activity.retryButton.setVisibility(View.VISIBLE);
                activity.retryButton.requestFocus();
                break;
            case 14:
                activity.loadingAnimation.W();
                activity.progressView.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.GONE);
                activity.statusText.setText("Erro na criptografia!");
                activity.retryButton.setVisibility(View.VISIBLE);
                activity.retryButton.requestFocus();
                break;
            case 15:
                activity.loadingAnimation.W();
                activity.progressView.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.GONE);
                activity.statusText.setText("Erro na criptografia!");
                activity.retryButton.setVisibility(View.VISIBLE);
                activity.retryButton.requestFocus();
                break;
            case 16:
                // 120000 ms is two minutes. The handler is bound to the main looper, so the
                // delayed step 18 is posted there.
                new Handler(Looper.getMainLooper()).postDelayed(new LoadingStepRunnable(activity, 18), 120000);
                break;
            case 17:
                try {
                    // Each category request goes out through ServerService with its own
                    // CategoriesLoadCallback number. The stream lists are read from
                    // activity.serverData, which must already be filled before this step runs.
                    ServerService.getChCategories(activity, activity.username, activity.password, new CategoriesLoadCallback(activity, 2));
                    activity.channelEntries = activity.serverData.getChannels();
                    activity.channels = new ArrayList();
                    // Entries without a name or category id are skipped. A category id such as
                    // "12" parses, but "abc" makes parseInt throw. The outer catch then drops the
                    // rest of the import (movies and series), yet the guide pass still runs and
                    // MainActivity still opens.
                    for (ChannelAPI item : (List<ChannelAPI>) activity.channelEntries) {
                        if (item != null && item.getName() != null && item.getCategory_id() != null) {
                            Channel channel = new Channel();
                            channel.setNum(item.getNum());
                            channel.setName(item.getName());
                            channel.setStreamId(item.getStream_id());
                            channel.setLogoUrl(item.getStream_icon());
                            channel.setEpgId(item.getEpg_channel_id());
                            channel.setCategoryId(Integer.parseInt(item.getCategory_id()));
                            activity.channels.add(channel);
                        }
                    }
                    Log.d("IPTVHypersonic", "Inserting " + activity.channels.size() + " channels on database.");
                    // An empty channel result skips updateAll, so the channel table is not touched
                    // in this run.
                    if (activity.channels.size() > 0) {
                        DatabaseClient.getInstance(activity).getAppDatabase().channelDao().updateAll(activity.channels);
                    }
                    // The guide import runs only when epgDisabled is false and the feed returned a
                    // programme list. Entries with an empty title are skipped.
                    if (!activity.epgDisabled) {
                        activity.epgEntries = activity.serverData.getEpg().getProgramme();
                        activity.epgPrograms = new ArrayList();
                        if (activity.epgEntries != null) {
                            for (EpgAPIEntry epgItem : (List<EpgAPIEntry>) activity.epgEntries) {
                                if (!epgItem.getTitle().isEmpty()) {
                                    EpgProgram epgProgram = new EpgProgram();
                                    epgProgram.setChannelId(epgItem.getChannelId());
                                    epgProgram.setTitle(epgItem.getTitle());
                                    epgProgram.setDescription(epgItem.getDescription());
                                    epgProgram.setStart(epgItem.getStartAsDate());
                                    epgProgram.setStop(epgItem.getStopAsDate());
                                    activity.epgPrograms.add(epgProgram);
                                }
                            }
                            Log.d("IPTVHypersonic", "Inserting " + activity.epgPrograms.size() + " EPG programs on database.");
                            // Unlike the channel, movie and series tables, the program list is
                            // written even when it came out empty.
                            DatabaseClient.getInstance(activity).getAppDatabase().epgProgramDao().updateAll(activity.epgPrograms);
                        }
                    }
                    ServerService.getMovieCategories(activity, activity.username, activity.password, new CategoriesLoadCallback(activity, 3));
                    activity.movieEntries = activity.serverData.getMovies();
                    activity.movies = new ArrayList();
                    for (MovieAPI item2 : (List<MovieAPI>) activity.movieEntries) {
                        if (item2 != null && item2.getName() != null && item2.getCategory_id() != null) {
                            Movie movie = new Movie();
                            movie.setNum(item2.getNum());
                            movie.setName(item2.getName());
                            movie.setStreamId(item2.getStream_id());
                            movie.setCover(item2.getStream_icon());
                            movie.setContainerExtension(item2.getContainer_extension());
                            movie.setCategoryId(Integer.parseInt(item2.getCategory_id()));
                            movie.setRating(item2.getRating_5based());
                            try {
                                // added is read as milliseconds since the epoch. A value that is
                                // not a number leaves the movie's added date unset rather than
                                // dropping the movie.
                                long added = Long.parseLong(item2.getAdded());
                                movie.setAdded(new Date(added));
                            } catch (Exception exAdded) {
                            }
                            activity.movies.add(movie);
                        }
                    }
                    Log.d("IPTVHypersonic", "Inserting " + activity.movies.size() + " movies on database.");
                    if (activity.movies.size() > 0) {
                        DatabaseClient.getInstance(activity).getAppDatabase().movieDao().updateAll(activity.movies);
                    }
                    ServerService.getSeriesCategories(activity, activity.username, activity.password, new CategoriesLoadCallback(activity, 4));
                    activity.seriesEntries = activity.serverData.getSeries();
                    activity.seriesList = new ArrayList();
                    try {
                        // This inner try makes a bad series entry end only the series loop. Series
                        // built before it are still written below, and channels and movies are
                        // already stored.
                        for (SeriesApiEntry item3 : (List<SeriesApiEntry>) activity.seriesEntries) {
                            if (item3 != null && item3.get("name") != null && item3.get("category_id") != null) {
                                Series series = new Series();
                                series.setNum(item3.getInt("num"));
                                series.setName(item3.getString("name"));
                                series.setSeriesId(item3.getInt("series_id"));
                                series.setCover(item3.getString("cover"));
                                series.setPlot(item3.getString("plot"));
                                series.setCast(item3.getString("cast"));
                                series.setDirector(item3.getString("director"));
                                series.setGenre(item3.getString("genre"));
                                series.setReleaseDate(item3.getString("release_date"));
                                try {
                                    // Same rule as for movies: a non-numeric last_modified leaves
                                    // the date unset and keeps the series.
                                    long lastModified = Long.parseLong(item3.getString("last_modified"));
                                    series.setLastModified(new Date(lastModified));
                                } catch (Exception e) {
                                }
                                series.setRating(item3.getRating());
                                // A backdrop_path starting with [ is treated as a list, and only
                                // its first entry is kept. An empty list leaves the backdrop
                                // unset, and any other value is stored as it is.
                                if (item3.getString("backdrop_path").startsWith("[")) {
                                    String[] split = (String[]) item3.getBackdropPaths();
                                    if (split.length > 0) {
                                        series.setBackdrop(split[0]);
                                    }
                                } else {
                                    series.setBackdrop(item3.getString("backdrop_path"));
                                }
                                series.setTrailer(item3.getString("youtube_trailer"));
                                series.setCategoryId(item3.getInt("category_id"));
                                activity.seriesList.add(series);
                            }
                        }
                    } catch (Exception exSeries) {
                        exSeries.printStackTrace();
                    }
                    Log.d("IPTVHypersonic", "Inserting " + activity.seriesList.size() + " series on database.");
                    if (activity.seriesList.size() > 0) {
                        DatabaseClient.getInstance(activity).getAppDatabase().seriesDao().updateAll(activity.seriesList);
                    }
                } catch (Exception exMain) {
                    exMain.printStackTrace();
                }
                // This pass runs after the import whether or not the import threw. It reads every
                // stored channel back from the database.
                if (!activity.epgDisabled) {
                    // The time is taken once, so every channel is matched against the same
                    // instant.
                    long nowMillis = System.currentTimeMillis();
                    for (Channel channel : DatabaseClient.getInstance(activity).getAppDatabase().channelDao().getAll()) {
                        if (channel.getEpgId() != null && !channel.getEpgId().isEmpty()) {
                            // For each channel with a non-empty EPG id, the four DAO lookups
                            // (current, next, next2, next3) are made at nowMillis, and whatever
                            // they return is copied onto the channel.
                            EpgProgram current = DatabaseClient.getInstance(activity).getAppDatabase().epgProgramDao().getCurrent(channel.getEpgId(), nowMillis);
                            if (current != null) {
                                channel.setCurrentProgramTitle(current.getTitle());
                                channel.setCurrentProgramDescription(current.getDescription());
                                channel.setCurrentProgramStart(current.getStart());
                                channel.setCurrentProgramStop(current.getStop());
                            }
                            EpgProgram next = DatabaseClient.getInstance(activity).getAppDatabase().epgProgramDao().getNext(channel.getEpgId(), nowMillis);
                            if (next != null) {
                                channel.setNextProgramTitle(next.getTitle());
                                channel.setNextProgramDescription(next.getDescription());
                                channel.setNextProgramStart(next.getStart());
                                channel.setNextProgramStop(next.getStop());
                            }
                            EpgProgram next2 = DatabaseClient.getInstance(activity).getAppDatabase().epgProgramDao().getNext2(channel.getEpgId(), nowMillis);
                            if (next2 != null) {
                                channel.setNextProgram2Title(next2.getTitle());
                                channel.setNextProgram2Description(next2.getDescription());
                                channel.setNextProgram2Start(next2.getStart());
                                channel.setNextProgram2Stop(next2.getStop());
                            }
                            EpgProgram next3 = DatabaseClient.getInstance(activity).getAppDatabase().epgProgramDao().getNext3(channel.getEpgId(), nowMillis);
                            if (next3 != null) {
                                channel.setNextProgram3Title(next3.getTitle());
                                channel.setNextProgram3Description(next3.getDescription());
                                channel.setNextProgram3Start(next3.getStart());
                                channel.setNextProgram3Stop(next3.getStop());
                            }
                            // The channel is rewritten only when at least one lookup found a
                            // program, so channels with no guide data keep their stored values.
                            if (current != null || next != null || next2 != null || next3 != null) {
                                DatabaseClient.getInstance(activity).getAppDatabase().channelDao().update(channel);
                            }
                        }
                    }
                }
                // The intent carries open_profile_selector set to true. Finishing afterwards takes
                // the loading screen off the back stack.
                Intent profileIntent = new Intent(activity, MainActivity.class);
                profileIntent.putExtra("open_profile_selector", true);
                activity.startActivity(profileIntent);
                activity.finish();
                break;
            case 18:
                try {
                    // Step 18 runs off the delayed handler and only hops back to the UI thread for
                    // step 19.
                    // A screen that has finished meanwhile is not recreated.
                    if (!activity.isFinishing())
                    activity.runOnUiThread(new LoadingStepRunnable(activity, 19));
                } catch (Exception e) {
                }
                break;
            default:
                // Step 19 and any other unlisted number rebuild the activity from scratch via
                // recreate().
                activity.recreate();
                break;
        }
    }
}
