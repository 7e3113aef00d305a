/*
 * Shows the detail screen for one series, chosen by a number passed in the launching intent, where
 * the user can mark it as a favourite, pick a season and play episodes. onCreate reads the series
 * and the current profile's favourite row from the local database, fills the text and backdrop
 * views, and starts background threads running SeriesInfoTask and SeriesLoadTask. onResume starts
 * the same SeriesLoadTask again. selectSeason stores the chosen season in the profile's
 * watched-series row and lists that season's episodes, scrolled to the first unwatched one.
 * playEpisode records watch state and opens the episode in an external player or in
 * MediaPlayerActivity, offering to resume from a saved position. Public fields such as seasons,
 * selectedEpisode and profileId are state shared with the listener and task objects that receive
 * this activity.
 */
package live.onlyp.hypersonic;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.SecretKey;

import tasks.SeriesLoadTask;
import player.ui.EpisodeClickListener;
import util.Checks;
import crypto.AesHelper;
import crypto.CryptoConstants;
import crypto.KeyStoreHelper;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.FavoriteSeries;
import live.onlyp.hypersonic.db.Series;
import live.onlyp.hypersonic.db.SeriesEpisode;
import live.onlyp.hypersonic.db.SeriesSeason;
import live.onlyp.hypersonic.db.WatchedSeries;
import live.onlyp.hypersonic.db.WatchedSeriesEpisode;
import live.onlyp.qcompdp.R;

import adapters.SeriesListAdapter;

import app.tasks.MultiActionClickListener;

public class SeriesActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Intent extra key under which the caller passes the series number; onCreate reads it with a
     * default of 0, and 0 means no series is loaded.
     */
    public static final String EXTRA_SERIES_NUM = Checks.decode(new byte[]{});
    public Series series;
    /**
     * Raw list of SeriesSeason objects; selectSeason casts its elements and indexes them by
     * position, so it must be set before a season can be shown.
     */
    public ArrayList seasons;
    public boolean isFavorite;
    public Button addToFavButton;
    public Button playTrailerButton;
    public Button continueWatchingButton;
    public SeriesEpisode selectedEpisode;
    /**
     * First episode of the selected season whose isWatched is false, or null when every episode is
     * watched; recomputed on each selectSeason call and handed to the episode adapter.
     */
    public SeriesEpisode firstUnwatchedEpisode;
    public WatchedSeriesEpisode watchedEpisode;
    /**
     * Starts as an empty list so the adapter built in onCreate gets a non-null list even when the
     * database query fails.
     */
    public List recentSeries = new ArrayList();
    /**
     * Profile whose favourites and watch history are read and written by every database call in
     * this class.
     */
    public int profileId;
    public String lastTitle;
    public int selectedSeason;
    public int seasonIndex;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_series);

        playTrailerButton = findViewById(R.id.playTrailerButton);
        playTrailerButton.setVisibility(View.GONE);

        addToFavButton = findViewById(R.id.addToFavButton);
        continueWatchingButton = findViewById(R.id.continueWatchingButton);

        SharedPreferences sharedPref = getSharedPreferences(Checks.decode(new byte[]{}), Context.MODE_PRIVATE);

        // Falls back to profile 1 when no profile has been stored yet.
        profileId = sharedPref.getInt(Checks.decode(new byte[]{}), 1);

        // A missing or zero extra skips all series loading, leaving series null and setting up
        // only the recommendation list.
        if (getIntent().getIntExtra(EXTRA_SERIES_NUM, 0) != 0) {
            series = DatabaseClient.getInstance(this).getAppDatabase().seriesDao().getOneByNum(getIntent().getIntExtra(EXTRA_SERIES_NUM, 0));
            // The favourite lookup runs only when the number matched a series, so isFavorite ends
            // up false for an unknown series or a missing or unset favourite row.
            FavoriteSeries favoriteSeries = series == null ? null : DatabaseClient.getInstance(this).getAppDatabase().favoriteSeriesDao().getOne(series.getSeriesId(), profileId);
            isFavorite = series != null && favoriteSeries != null && favoriteSeries.isFavorite();
            try {
                // The button label reflects the current favourite state; clicks go to the
                // SeriesActionClickListener with code 0 set below.
                if (isFavorite) {
                    addToFavButton.setText(R.string.removeFromFavorites);
                } else {
                    addToFavButton.setText(R.string.addToFavorites);
                }
                addToFavButton.setEnabled(true);
            } catch (Exception e) {
            }

            try {
                ((TextView) findViewById(R.id.seriesTitle)).setText(series.getName());
                ((TextView) findViewById(R.id.seriesPlot)).setText(series.getPlot());
                ((TextView) findViewById(R.id.seriesCast)).setText(series.getCast());
                ((TextView) findViewById(R.id.seriesRating)).setText(String.format(Checks.decode(new byte[]{}), series.getRating() * 2.0F));
                ((TextView) findViewById(R.id.seriesGenre)).setText(series.getGenre());

                // The replaceAll removes spaces before comparing, so an address made only of
                // spaces counts as empty and no image request is made; Picasso shows the
                // placeholder until the image arrives.
                if (series.getBackdrop() != null && !series.getBackdrop().replaceAll(" ", "").equals("")) {
                    RequestCreator loader = Picasso.get().load(series.getBackdrop());
                    loader.placeholder(R.drawable.backdrop_placeholder);
                    loader.into((ImageView) findViewById(R.id.seriesBackdrop));
                }
                // Runs off the main thread so the database and network work of the task does not
                // block the screen.
                new Thread(new SeriesInfoTask(this, 0)).start();

                // One listener class serves both buttons, told apart by code 0 for the favourite
                // button and 1 for the trailer button, which starts hidden.
                addToFavButton.setOnClickListener(new SeriesActionClickListener(this, 0));
                playTrailerButton.setOnClickListener(new SeriesActionClickListener(this, 1));
            } catch (Exception e) {
            }

            try {
                int seriesId = series.getSeriesId();
                // A null series throws inside the try when reading its id, so no load starts in
                // that case.
                new Thread(new SeriesLoadTask(seriesId, 4, this)).start();
            } catch (Exception ignored) {
            }
        }

        try {
            // Takes up to 50 series from this series' category and shuffles them, so the order
            // differs each time; if series is null the exception is swallowed and the empty list
            // stays.
            recentSeries = DatabaseClient.getInstance(this).getAppDatabase().seriesDao().getLasts(50, series.getCategoryId());
            Collections.shuffle(recentSeries);
        } catch (Exception ignored) {
        }

        RecyclerView recyclerView = findViewById(R.id.moviesList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // adapterListener is a field initializer, so it already exists when onCreate passes it
        // here.
        recyclerView.setAdapter(new SeriesListAdapter(recentSeries, layoutManager, adapterListener, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();


        try {
            int seriesId = series.getSeriesId();
            // onResume also runs right after onCreate, so on first display this load is started
            // twice, once from each method.
            new Thread(new SeriesLoadTask(seriesId, 4, this)).start();
        } catch (Exception ignored) {
        }

    }

    /**
     * position and seasonPosition are forwarded to the player as the episode and season indexes;
     * autoResume true skips the resume prompt and starts at the saved position.
     */
    public final void playEpisode(SeriesEpisode episode, int position, int seasonPosition, boolean autoResume) {
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences(Checks.decode(new byte[]{}), Context.MODE_PRIVATE);
        // Boolean preference, false by default, choosing between an external player and
        // MediaPlayerActivity.
        boolean useExternalPlayer = sharedPref.getBoolean(Checks.decode(new byte[]{}), false);

        if (useExternalPlayer) {
            // Build the stream address from the stored encrypted parts and hand it to an external player
            KeyStoreHelper keyStoreHelper = new KeyStoreHelper(getApplicationContext());
            // The key is generated on first use so that getKey below finds one.
            if (!keyStoreHelper.hasKey()) {
                keyStoreHelper.generateKey(Checks.decode(new byte[]{}));
            }
            SecretKey key = keyStoreHelper.getKey(Checks.decode(new byte[]{}));
            int mode = CryptoConstants.MODE;

            AesHelper aesHelper = new AesHelper();

            String encBase = sharedPref.getString(Checks.decode(new byte[]{}), null);
            String encFirstSegment = sharedPref.getString(Checks.decode(new byte[]{}), null);
            String encSecondSegment = sharedPref.getString(Checks.decode(new byte[]{}), null);

            // If any of the three stored parts is missing, nothing is played and the method
            // returns without a message.
            if (encBase != null && encFirstSegment != null && encSecondSegment != null) {
                String baseUrl = aesHelper.decrypt(encBase, key);
                String firstSegment = aesHelper.decrypt(encFirstSegment, key);
                String secondSegment = aesHelper.decrypt(encSecondSegment, key);

                // The address is joined in this order: base, first segment, second segment,
                // episode id and container extension, with a separator string between each pair.
                String url = new StringBuilder().append(baseUrl)
                        .append(Checks.decode(new byte[]{})).append(firstSegment)
                        .append(Checks.decode(new byte[]{})).append(secondSegment)
                        .append(Checks.decode(new byte[]{})).append(episode.getId())
                        .append(Checks.decode(new byte[]{})).append(episode.getContainerExtension())
                        .toString();

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), Checks.decode(new byte[]{}));
                // Watch records are written before the external player starts; any exception in
                // these steps, for example from startActivity when no app handles the intent,
                // shows a toast instead.
                try {
                    WatchedSeries series = DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().watchedSeriesDao().getOne(this.series.getSeriesId(), profileId);
                    series.setWatched(true);
                    series.setTimestamp(System.currentTimeMillis());
                    DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().watchedSeriesDao().update(series);
                    WatchedSeriesEpisode episode1 = new WatchedSeriesEpisode();
                    // Episode ids are strings and are parsed to int here, so a non-numeric id
                    // throws and ends in the toast.
                    episode1.setEpisodeId(Integer.parseInt(episode.getId()));
                    episode1.setSeriesId(this.series.getSeriesId());
                    episode1.setProfile(profileId);
                    episode1.setWatched(true);
                    DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().watchedSeriesEpisodeDao().insert(episode1);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), Checks.decode(new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            }
            // Returns so the built-in player path below never runs in external mode, even when
            // nothing was played.
            return;
        }

        // The existing per-episode record supplies the saved playback position; when there is none
        // a watched record is inserted, but episode1 stays null so no resume is offered.
        WatchedSeriesEpisode episode1 = DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().watchedSeriesEpisodeDao().getOne(Integer.parseInt(episode.getId()), profileId);
        if (episode1 == null) {
            try {
                WatchedSeriesEpisode episode2 = new WatchedSeriesEpisode();
                episode2.setEpisodeId(Integer.parseInt(episode.getId()));
                episode2.setSeriesId(series.getSeriesId());
                episode2.setProfile(profileId);
                episode2.setWatched(true);
                DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().watchedSeriesEpisodeDao().insert(episode2);
            } catch (Exception ignored) {
            }
        }
        // The local variable shadows the series field, which is why this.series is used for the
        // id.
        WatchedSeries series = DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().watchedSeriesDao().getOne(this.series.getSeriesId(), profileId);
        series.setWatched(true);
        series.setTimestamp(System.currentTimeMillis());
        DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().watchedSeriesDao().update(series);

        Intent intent = new Intent(getApplicationContext(), MediaPlayerActivity.class);
        intent.putExtra("media_title", episode.getTitle());
        intent.putExtra("media_type", Checks.decode(new byte[]{}));
        intent.putExtra("stream_id", episode.getId());
        intent.putExtra("container_extension", episode.getContainerExtension());
        intent.putExtra("series_id", this.series.getSeriesId());
        intent.putExtra("season_number", seasonPosition);
        intent.putExtra("episode_position", position);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Resume is considered only when a saved position is non-zero; with a saved 120000 and
        // autoResume true, playback_position 120000 is added and playback starts at once.
        if (episode1 != null && episode1.getCurrentPosition() != 0) {
            if (!autoResume) {
                MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(SeriesActivity.this);
                alertDialog.setTitle(Checks.decode(new byte[]{}));
                alertDialog.setMessage(Checks.decode(new byte[]{}));
                alertDialog.setCancelable(true);
                // The dialog path returns without starting playback itself; ResumeDialogListener
                // (code 1) and DialogClickListener (code 4) receive the prepared intent and act on
                // the chosen button.
                alertDialog.setPositiveButton("SIM", new ResumeDialogListener(this, intent, episode1, 1));
                alertDialog.setNegativeButton("", new DialogClickListener(this, 4, intent));
                // Focus is moved to the positive button so it is preselected when the dialog
                // opens.
                alertDialog.show().getButton(DialogInterface.BUTTON_POSITIVE).requestFocus();
                return;
            }
            intent.putExtra("playback_position", episode1.getCurrentPosition());
        }
        startActivity(intent);
    }

    public final void selectSeason(int position) {
        // Only positions up to size minus one pass; with 3 seasons, positions 0 to 2 are accepted
        // and 3 is ignored.
        if (seasons != null && seasons.size() != 0 && seasons.size() - 1 >= position) {
            try {

                // Persists the chosen season in the watched-series row, creating an unwatched row
                // if none exists; database errors are swallowed so the episode list still updates.
                WatchedSeries series = DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().watchedSeriesDao().getOne(this.series.getSeriesId(), profileId);
                if (series != null) {
                    series.setSelectedSeason(position);
                    DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().watchedSeriesDao().update(series);
                } else {
                    series = new WatchedSeries();
                    series.setSeriesId(this.series.getSeriesId());
                    series.setWatched(false);
                    series.setSelectedSeason(position);
                    series.setProfile(profileId);
                    DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().watchedSeriesDao().insert(series);
                }
            } catch (Exception ignored) {
            }

            firstUnwatchedEpisode = null;
            // Scans in list order, so the earliest unwatched episode wins.
            for (SeriesEpisode ep : ((SeriesSeason) seasons.get(position)).getEpisodes()) {
                if (!ep.isWatched()) {
                    firstUnwatchedEpisode = ep;
                    break;
                }
            }

            RecyclerView episodesRecyclerView = findViewById(R.id.episodesRecyclerView);
            episodesRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            if (seasons.size() > 0) {
                // EpisodeClickListener receives the season position, code 1 and this activity.
                episodesRecyclerView.setAdapter(new ContentAdapter(((SeriesSeason) seasons.get(position)).getEpisodes(), firstUnwatchedEpisode, new EpisodeClickListener(position, 1, this)));
                if (firstUnwatchedEpisode != null) {
                    // If episodes at indexes 0 to 2 are watched and the one at index 3 is not, the
                    // list scrolls to index 3.
                    episodesRecyclerView.scrollToPosition(((SeriesSeason) seasons.get(position)).getEpisodes().indexOf(firstUnwatchedEpisode));
                }
            }
        }
    }

    /**
     * One shared listener, created with code 7 and this activity, for clicks in the recommended
     * series list.
     */
    public final MultiActionClickListener adapterListener = new MultiActionClickListener(7, this);
}
