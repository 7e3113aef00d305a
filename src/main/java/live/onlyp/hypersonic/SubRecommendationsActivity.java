/*
 * Shows a recommendations screen with two horizontal lists, up to ten movies and up to ten series
 * from the local database, along with navigation buttons and the active profile's avatar. onCreate
 * sets up the buttons and then requests the recommended categories from a server asynchronously,
 * passing itself to RecommendationsCallback. loadMovies and loadSeries are static, take the
 * activity, and read recommendedCatMovies and recommendedCatSeries. When those fields are unset or
 * not numeric, each load falls back to a query with no category filter.
 */
package live.onlyp.hypersonic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapters.SeriesListAdapter;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.qcompdp.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class SubRecommendationsActivity extends AppCompatActivity {
    public Button channelsButton;
    /**
     * Category ids kept as text and parsed with Integer.parseInt in the load methods; a null or
     * non-numeric value leads to the unfiltered fallback query.
     */
    public String recommendedCatMovies;
    public String recommendedCatSeries;
    public ImageButton profileButton;

    public List recommendedMovies;
    public List recommendedSeries;
    public Button moviesButton;

    public Button seriesButton;

    public int activeProfile;

    /**
     * Built in the constructor and handed to the list adapters, so all rows of a list share one
     * listener; movie rows use action 3 and series rows use action 4.
     */
    public final NavigationClickListener movieClickListener;
    public final NavigationClickListener seriesClickListener;

    public SubRecommendationsActivity() {
        NavigationClickListener movieClickListener = new NavigationClickListener(this, 3);
        this.movieClickListener = movieClickListener;
        NavigationClickListener seriesClickListener = new NavigationClickListener(this, 4);
        this.seriesClickListener = seriesClickListener;
    }

    public static final void loadMovies(SubRecommendationsActivity activity) {
        List firstsOrLasts;
        SharedPreferences sharedPref = activity.getSharedPreferences("IPTVHypersonicData", Context.MODE_PRIVATE);
        // The moviesReverseOrder flag chooses getLasts over getFirsts, both in the category query
        // and in its fallback.
        boolean backward = sharedPref.getBoolean("moviesReverseOrder", false);
        try {
            if (backward)
                firstsOrLasts = DatabaseClient.getInstance(activity)
                        .getAppDatabase()
                        .movieDao().getLasts(10,
                                Integer.parseInt(activity.recommendedCatMovies));
            else
                firstsOrLasts = DatabaseClient.getInstance(activity)
                        .getAppDatabase()
                        .movieDao().getFirsts(10,
                                Integer.parseInt(activity.recommendedCatMovies));
        } catch (Exception e) {
            // Reached when parsing the category id or the category query throws any exception; the
            // ten-item limit is kept, but the category filter is dropped.
            firstsOrLasts = backward ? DatabaseClient.getInstance(activity)
                    .getAppDatabase()
                    .movieDao()
                    .getLasts(10)
                    : DatabaseClient.getInstance(activity)
                    .getAppDatabase()
                    .movieDao()
                    .getFirsts(10);
        }

        // Stored on the activity before the adapter is built, and the adapter receives this same
        // list.
        activity.recommendedMovies = firstsOrLasts;
        RecyclerView rcList =
                activity.findViewById(R.id.moviesList);
        // horizontal orientation
        LinearLayoutManager llm =
                new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        rcList.setLayoutManager(llm);
        MovieListAdapter adapter =
                new MovieListAdapter(activity.recommendedMovies,
                        llm, activity.movieClickListener, 3);
        rcList.setAdapter(adapter);
    }

    public static final void loadSeries(SubRecommendationsActivity activity) {
        List firstsOrLasts;
        // Series always use getLasts; no order preference is read for them.
        try {
            firstsOrLasts = DatabaseClient.getInstance(activity)
                    .getAppDatabase()
                    .seriesDao().getLasts(10,
                            Integer.parseInt(activity.recommendedCatSeries));
        } catch (Exception e) {
            // The fallback keeps the ten-item limit without a category filter, as on the movie
            // side.
            firstsOrLasts = DatabaseClient.getInstance(activity)
                    .getAppDatabase()
                    .seriesDao()
                    .getLasts(10);
        }
        activity.recommendedSeries = firstsOrLasts;
        RecyclerView rcList =
                activity.findViewById(R.id.seriesList);

        // horizontal orientation
        LinearLayoutManager llm =
                new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        rcList.setLayoutManager(llm);
        SeriesListAdapter adapter =
                new SeriesListAdapter(activity.recommendedSeries,
                        llm, activity.seriesClickListener, 3);
        rcList.setAdapter(adapter);
    }

    @Override
    public final void onBackPressed() {
        // Back always opens MainActivity and finishes this activity, whatever screen was open
        // before it.
        Intent i =
                new Intent(SubRecommendationsActivity.this,
                        MainActivity.class);
        startActivity(i);
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subrecommendations);
        View view = this.findViewById(R.id.profileButton);
        this.profileButton = (ImageButton)view;
        view = this.findViewById(R.id.channelsButton);
        this.channelsButton = (Button)view;
        view = this.findViewById(R.id.moviesButton);
        this.moviesButton = (Button)view;
        view = this.findViewById(R.id.seriesButton);
        this.seriesButton = (Button)view;
        SharedPreferences sharedPref = this.getSharedPreferences("IPTVHypersonicData", Context.MODE_PRIVATE);
        this.activeProfile = sharedPref.getInt("active_profile", 1);
        // The preference key is built from the profile number, so profile 3 reads
        // "profile3_image"; when that key is unset, the image defaults to the profile number
        // itself, so profile 3 shows profile_3.
        int profileImage = sharedPref.getInt("profile" + this.activeProfile + "_image",
                this.activeProfile);
        ImageButton imageButton = this.profileButton;

        int drawableId;
        switch(profileImage) {
            case 2:
                drawableId = R.drawable.profile_2;
                break;
            case 3:
                drawableId = R.drawable.profile_3;
                break;
            case 4:
                drawableId = R.drawable.profile_4;
                break;
            case 5:
                drawableId = R.drawable.profile_5;
                break;
            case 6:
                drawableId = R.drawable.profile_6;
                break;
            case 7:
                drawableId = R.drawable.profile_7;
                break;
            case 8:
                drawableId = R.drawable.profile_8;
                break;
            case 9:
                drawableId = R.drawable.profile_9;
                break;
            case 10:
                drawableId = R.drawable.profile_10;
                break;
            case 11:
                drawableId = R.drawable.profile_11;
                break;
            case 12:
                drawableId = R.drawable.profile_12;
                break;
            // A value of 1 or anything outside 2 to 12 shows the first avatar.
            default:
                drawableId = R.drawable.profile_1;
        }

        imageButton.setImageDrawable(this.getDrawable(drawableId));
        imageButton = this.profileButton;

        imageButton.setOnClickListener(new ProfileClickListener(1));
        Button button = this.channelsButton;

        // The buttons use navigation actions 0, 1 and 2 for channels, movies and series, which are
        // distinct from actions 3 and 4 used by the list rows.
        button.setOnClickListener(new NavigationClickListener(this, 0));
        button = this.moviesButton;

        button.setOnClickListener(new NavigationClickListener(this, 1));
        button = this.seriesButton;

        button.setOnClickListener(new NavigationClickListener(this, 2));
        OkHttpClient client = new OkHttpClient();
        // The URL is the base from StaticLoader, then "recommended/", then the app_key string
        // resource; enqueue runs the request off the main thread and reports to
        // RecommendationsCallback with kind 1.
        Request request = new Request.Builder().url(StaticLoader.SCAPP() + "recommended/" + this.getResources().getString(R.string.app_key)).build();
        client.newCall(request).enqueue(new RecommendationsCallback(this, 1));
    }
}
