/*
 * Handles clicks for two actions. Action 0 plays a movie from a MovieActivity: it first records a
 * watched row if none exists for this stream and profile. When flag is true it builds a stream URL
 * from three encrypted preference values and opens it in an external app; otherwise it starts
 * MediaPlayerActivity and offers to resume from a saved position. The default action reloads a
 * MovieCategoryFragment's list from favorites or from a category, applies the reversal rules, and
 * installs a fresh five-column grid adapter.
 */
package live.onlyp.hypersonic;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import crypto.AesHelper;
import crypto.KeyStoreHelper;
import util.Checks;

import java.util.Collections;
import java.util.List;

import javax.crypto.SecretKey;

import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.WatchedMovie;
import live.onlyp.qcompdp.R;

public final class MovieOptionsClickListener implements View.OnClickListener {
    /**
     * 0 selects the movie-playback branch. Any other value selects the fragment-list branch.
     */
    public final int action;
    /**
     * In the playback branch this picks the external player over MediaPlayerActivity. In the list
     * branch it requests one extra reversal.
     */
    public final boolean flag;
    /**
     * A MovieActivity for action 0 and a MovieCategoryFragment otherwise.
     */
    public final Object target;
    /**
     * SharedPreferences for action 0 and the fragment's root View otherwise.
     */
    public final Object extra;

    /**
     * The parameters come in a different order from the fields: target, flag, extra, then action.
     */
    public MovieOptionsClickListener(Object obj, boolean z, Object obj2, int i) {
        this.action = i;
        this.target = obj;
        this.flag = z;
        this.extra = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Object extra = this.extra;
        boolean flag = this.flag;
        Object target = this.target;
        switch (i) {
            case 0:
                MovieActivity movieActivity = (MovieActivity) target;
                SharedPreferences sharedPreferences = (SharedPreferences) extra;
                String str = MovieActivity.movieIdExtra;
                // This lookup happens once, and the result decides the resume prompt below. A row
                // inserted during this click therefore never triggers a resume on that same click.
                WatchedMovie watchedMovie = DatabaseClient.getInstance(movieActivity.getApplicationContext()).getAppDatabase().watchedMovieDao().getOne(movieActivity.movie.getStreamId(), movieActivity.profileId);
                if (watchedMovie == null) {
                    // Insert failures are swallowed and playback continues without a watched
                    // record.
                    try {
                        WatchedMovie newMovie = new WatchedMovie();
                        newMovie.setMovieId(movieActivity.movie.getStreamId());
                        newMovie.setWatched(true);
                        newMovie.setTimestamp(System.currentTimeMillis());
                        newMovie.setProfile(movieActivity.profileId);
                        DatabaseClient.getInstance(movieActivity.getApplicationContext()).getAppDatabase().watchedMovieDao().insert(newMovie);
                    } catch (Exception e) {
                    }
                }
                if (flag) {
                    KeyStoreHelper keyStoreHelper = new KeyStoreHelper(movieActivity.getApplicationContext());
                    // The key is generated only when the key store has none, and later clicks
                    // reuse it.
                    if (!keyStoreHelper.hasKey()) {
                        keyStoreHelper.generateKey(Checks.decode(new byte[0]));
                    }
                    String keyAlias = Checks.decode(new byte[0]);
                    SecretKey secretKey = keyStoreHelper.getKey(keyAlias);
                    AesHelper aesHelper = new AesHelper();
                    String string = sharedPreferences.getString(Checks.decode(new byte[0]), null);
                    String string2 = sharedPreferences.getString(Checks.decode(new byte[0]), null);
                    String string3 = sharedPreferences.getString(Checks.decode(new byte[0]), null);
                    // If any of the three stored values is missing, the click does nothing: no
                    // intent is sent and no message is shown.
                    if (!(string == null || string2 == null || string3 == null)) {
                        // All three parts are decrypted with the same key, so they must have been
                        // encrypted under it.
                        String firstPart = aesHelper.decrypt(string, secretKey);
                        String secondPart = aesHelper.decrypt(string2, secretKey);
                        String thirdPart = aesHelper.decrypt(string3, secretKey);
                        // The URL is the three decrypted parts, then the stream id, then the
                        // container extension, with a decoded separator appended between each
                        // pair.
                        StringBuilder urlBuilder = new StringBuilder(firstPart);
                        urlBuilder.append(Checks.decode(new byte[0]));
                        urlBuilder.append(secondPart);
                        urlBuilder.append(Checks.decode(new byte[0]));
                        urlBuilder.append(thirdPart);
                        urlBuilder.append(Checks.decode(new byte[0]));
                        urlBuilder.append(movieActivity.movie.getStreamId());
                        urlBuilder.append(Checks.decode(new byte[0]));
                        urlBuilder.append(movieActivity.movie.getContainerExtension());
                        String url = urlBuilder.toString();
                        // A VIEW intent with a data URI and MIME type lets the system pick an
                        // external player. When no app handles it, startActivity throws and a
                        // toast is shown instead.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(Uri.parse(url), Checks.decode(new byte[0]));
                        try {
                            movieActivity.startActivity(intent);
                        } catch (Exception e2) {
                            Toast.makeText(movieActivity, Checks.decode(new byte[0]), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Context applicationContext = movieActivity.getApplicationContext();
                    Intent intent2 = new Intent(applicationContext, MediaPlayerActivity.class);
                    intent2.putExtra("media_type", Checks.decode(new byte[0]));
                    intent2.putExtra("media_title", movieActivity.movie.getName());
                    // The stream id and container extension are passed as strings, so the receiver
                    // must read them as strings.
                    intent2.putExtra("stream_id", String.valueOf(movieActivity.movie.getStreamId()));
                    intent2.putExtra("container_extension", String.valueOf(movieActivity.movie.getContainerExtension()));
                    // The resume prompt appears only when a row existed before this click and its
                    // saved position is nonzero.
                    if (watchedMovie == null || watchedMovie.getCurrentPosition() == 0L) {
                        movieActivity.startActivity(intent2);
                    } else {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(movieActivity).setTitle("Voc\u00ea acessou este filme antes");
                        builder.setMessage("Deseja continuar assistindo de onde parou?");
                        builder.setCancelable(true);
                        // "Sim" resumes through ResumeDialogListener with the saved row. The
                        // negative button passes the same intent to DialogClickListener action 2.
                        builder.setPositiveButton("Sim", new ResumeDialogListener(movieActivity, intent2, watchedMovie, 0));
                        builder.setNegativeButton("", new DialogClickListener(movieActivity, 2, intent2));
                        // Focusing the positive button makes resume the default choice for
                        // keyboard or D-pad navigation.
                        builder.show().getButton(DialogInterface.BUTTON_POSITIVE).requestFocus();
                    }
                }
                return;
            default:
                MovieCategoryFragment movieCategoryFragment = (MovieCategoryFragment) target;
                View view2 = (View) extra;
                String str2 = MovieCategoryFragment.ARG_TYPE;
                // An argument of 0 means the profile's favorites. Any other value is treated as a
                // category id.
                if (movieCategoryFragment.getArguments().getInt(str2) == 0) {
                    movieCategoryFragment.movies = DatabaseClient.getInstance(movieCategoryFragment.getContext()).getAppDatabase().favoriteMovieDao().getAllWithData(movieCategoryFragment.profileId);
                    // The flag reverses once, and the visible toggle may reverse again. With flag
                    // true and visible true, the list returns to the DAO order and visible becomes
                    // false. With flag false and visible true, it ends reversed and visible
                    // becomes false.
                    if (flag) {
                        Collections.reverse(movieCategoryFragment.movies);
                    }
                    if (movieCategoryFragment.visible) {
                        Collections.reverse(movieCategoryFragment.movies);
                        movieCategoryFragment.visible = false;
                    } else {
                        movieCategoryFragment.visible = true;
                    }
                    RecyclerView recyclerView = view2.findViewById(R.id.moviesList);
                    // A new layout manager and adapter are built on every click instead of
                    // updating the existing adapter.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(movieCategoryFragment.getContext(), 5);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    List list = movieCategoryFragment.movies;
                    recyclerView.setAdapter(new MovieListAdapter(list, gridLayoutManager, movieCategoryFragment.adapterListener));
                    return;
                }
                // Same sequence as the favorites path, but the list comes from movieDao filtered
                // by the category id argument.
                movieCategoryFragment.movies = DatabaseClient.getInstance(movieCategoryFragment.getContext()).getAppDatabase().movieDao().getFromCategory(movieCategoryFragment.getArguments().getInt(str2));
                if (flag) {
                    Collections.reverse(movieCategoryFragment.movies);
                }
                if (movieCategoryFragment.visible) {
                    Collections.reverse(movieCategoryFragment.movies);
                    movieCategoryFragment.visible = false;
                } else {
                    movieCategoryFragment.visible = true;
                }
                RecyclerView recyclerView2 = view2.findViewById(R.id.moviesList);
                GridLayoutManager gridLayoutManager2 = new GridLayoutManager(movieCategoryFragment.getContext(), 5);
                recyclerView2.setLayoutManager(gridLayoutManager2);
                List list2 = movieCategoryFragment.movies;
                recyclerView2.setAdapter(new MovieListAdapter(list2, gridLayoutManager2, movieCategoryFragment.adapterListener));
                return;
        }
    }
}
