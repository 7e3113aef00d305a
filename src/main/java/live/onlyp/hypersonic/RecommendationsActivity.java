/*
 * Builds the recommendations home screen. onCreate binds the navigation buttons, the banner frames
 * and the carousel, picks the profile avatar from shared preferences, attaches click listeners and
 * sends an asynchronous request for recommendation data that is handled by a
 * RecommendationsCallback. The public fields hold that data once it is set. The static loadMovies
 * and loadBanners read those fields, so they need recommendedCat1, the four banner URLs and
 * featuredSmallBanner to be filled first. openItem turns an "m." or "s." item code into a movie or
 * series screen.
 */
package live.onlyp.hypersonic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import kotlin.text.StringsKt;

import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.Movie;
import live.onlyp.qcompdp.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

public final class RecommendationsActivity extends AppCompatActivity {
    /**
     * Category id stored as text; loadMovies parses it as an integer and falls back to all
     * categories when it is null or not a number.
     */
    public String recommendedCat1;
    /**
     * Image URL that loadBanners loads into banner1Img; the other numbered banner fields map the
     * same way to banners 2 to 4.
     */
    public String recommended1Banner;
    public String recommendedCat2;
    public String recommended2Banner;
    public String recommendedCat3;
    public String recommended3Banner;
    public String recommendedCat4;
    public String recommended4Banner;

    /**
     * URL of the small featured image. An empty string makes loadBanners hide
     * bannerFeaturedSmallImg, and the field must not be null because loadBanners calls equals on
     * it.
     */
    public String featuredSmallBanner;

    public Button featuredButton, channelsButton, moviesButton, seriesButton;
    public ImageButton profileButton;
    public ImageCarousel featuredCarousel;
    /**
     * Profile number from the "active_profile" preference, 1 when unset; it also forms the key of
     * the profile image preference.
     */
    public int activeProfile;
    public String recommended2Title, recommended3Title;
    /**
     * Set by loadMovies to the same list that backs the moviesList adapter.
     */
    public List<Movie> recentMovies;
    public int recentIndex;
    public String recommended1, recommended2, recommended3, recommended4;
    public List<Movie> featuredMovies;
    public FeaturedItem featuredSeries;

    /** A featured item that the server names by its number. */
    public static final class FeaturedItem {
        public String showNum;
    }
    public List recentSeries;

    public FrameLayout bannerFeatured;
    public ImageView bannerFeaturedSmallImg;
    public ImageView bannerFeaturedImg;

    public FrameLayout banner1;
    public ImageView banner1Img;
    public FrameLayout banner2;
    public ImageView banner2Img;
    public FrameLayout banner3;
    public ImageView banner3Img;
    public FrameLayout banner4;
    public ImageView banner4Img;

    /**
     * Listener with code 0, handed to the movie list adapter in loadMovies; each control bound in
     * onCreate gets its own listener with its own code.
     */
    public final RecommendationsClickListener clickListener = new RecommendationsClickListener(this, 0);

    @Override
    public final void onBackPressed() {
        // Opens the main screen and finishes this one before the default back handling runs.
        this.startActivity(new Intent(this, MainActivity.class));
        this.finish();
        super.onBackPressed();
    }

    // Items are prefixed with "m." for movies and "s." for series, followed by the numeric id.
    public final void openItem(String item) {
        Intent intent;

        // The prefix test is case-sensitive, so "M.5" matches neither branch and nothing is
        // started.
        if (StringsKt.startsWith(item, "m.", false)) {
            intent = new Intent(getApplicationContext(), MovieActivity.class);
            // For "m.42", substring(2) gives "42", which is passed as movie id 42; a non-numeric
            // rest such as "m.x" makes parseInt throw NumberFormatException.
            intent.putExtra(MovieActivity.movieIdExtra, Integer.parseInt(item.substring(2)));
        } else if (StringsKt.startsWith(item, "s.", false)) {
            intent = new Intent(getApplicationContext(), SeriesActivity.class);
            intent.putExtra(SeriesActivity.EXTRA_SERIES_NUM, Integer.parseInt(item.substring(2)));
        } else {
            // Any other prefix, including an empty string, returns without starting an activity.
            return;
        }

        this.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_recommendations);

        profileButton = findViewById(R.id.profileButton);
        featuredButton = findViewById(R.id.featuredButton);
        channelsButton = findViewById(R.id.channelsButton);
        moviesButton = findViewById(R.id.moviesButton);
        seriesButton = findViewById(R.id.seriesButton);
        featuredCarousel = findViewById(R.id.carouselFeatured);
        bannerFeatured = findViewById(R.id.bannerFeatured);
        bannerFeaturedSmallImg = findViewById(R.id.bannerFeaturedSmallImg);
        bannerFeaturedImg = findViewById(R.id.bannerFeaturedImg);
        banner1 = findViewById(R.id.banner1);
        banner1Img = findViewById(R.id.banner1Img);
        banner2 = findViewById(R.id.banner2);
        banner2Img = findViewById(R.id.banner2Img);
        banner3 = findViewById(R.id.banner3);
        banner3Img = findViewById(R.id.banner3Img);
        banner4 = findViewById(R.id.banner4);
        banner4Img = findViewById(R.id.banner4Img);

        // Both reads use the same preference store; the image key is built from the profile
        // number, so profile 2 reads "profile2_image".
        activeProfile = this.getSharedPreferences("IPTVHypersonicData", Context.MODE_PRIVATE).getInt("active_profile", 1);
        // The default image is the profile number itself, so profile 3 with no stored choice shows
        // profile_3.
        int profileImage = this.getSharedPreferences("IPTVHypersonicData", Context.MODE_PRIVATE).getInt("profile" + activeProfile + "_image", activeProfile);

        // Values 2 to 12 pick the matching drawable; 1, 0, negatives and anything above 12 all
        // fall through to profile_1.
        switch (profileImage) {
            case 2:
                profileButton.setImageDrawable(getDrawable(R.drawable.profile_2));
                break;
            case 3:
                profileButton.setImageDrawable(getDrawable(R.drawable.profile_3));
                break;
            case 4:
                profileButton.setImageDrawable(getDrawable(R.drawable.profile_4));
                break;
            case 5:
                profileButton.setImageDrawable(getDrawable(R.drawable.profile_5));
                break;
            case 6:
                profileButton.setImageDrawable(getDrawable(R.drawable.profile_6));
                break;
            case 7:
                profileButton.setImageDrawable(getDrawable(R.drawable.profile_7));
                break;
            case 8:
                profileButton.setImageDrawable(getDrawable(R.drawable.profile_8));
                break;
            case 9:
                profileButton.setImageDrawable(getDrawable(R.drawable.profile_9));
                break;
            case 10:
                profileButton.setImageDrawable(getDrawable(R.drawable.profile_10));
                break;
            case 11:
                profileButton.setImageDrawable(getDrawable(R.drawable.profile_11));
                break;
            case 12:
                profileButton.setImageDrawable(getDrawable(R.drawable.profile_12));
                break;
            default:
                profileButton.setImageDrawable(getDrawable(R.drawable.profile_1));
                break;
        }

        profileButton.setOnClickListener(new ProfileClickListener(0));
        // The code passed to each listener tells which control was clicked: 1 to 4 are the
        // navigation buttons, 5 is the featured banner and 6 to 9 are banners 1 to 4.
        featuredButton.setOnClickListener(new RecommendationsClickListener(this, 1));
        channelsButton.setOnClickListener(new RecommendationsClickListener(this, 2));
        moviesButton.setOnClickListener(new RecommendationsClickListener(this, 3));
        seriesButton.setOnClickListener(new RecommendationsClickListener(this, 4));
        // Clipping makes each image follow the outline of its view instead of drawing past it.
        bannerFeaturedImg.setClipToOutline(true);
        bannerFeaturedSmallImg.setClipToOutline(true);
        bannerFeatured.setOnClickListener(new RecommendationsClickListener(this, 5));
        banner1Img.setClipToOutline(true);
        banner1.setOnClickListener(new RecommendationsClickListener(this, 6));
        banner2Img.setClipToOutline(true);
        banner2.setOnClickListener(new RecommendationsClickListener(this, 7));
        banner3Img.setClipToOutline(true);
        banner3.setOnClickListener(new RecommendationsClickListener(this, 8));
        banner4Img.setClipToOutline(true);
        banner4.setOnClickListener(new RecommendationsClickListener(this, 9));

        (new OkHttpClient()).newCall(
                new Request.Builder()
                    .url(
                            StaticLoader.SCAPP() + "recommended/" + getResources().getString(R.string.app_key)
                    )
                .build()
        ).enqueue(new RecommendationsCallback(this, 0));
    }

    public static final void loadMovies(RecommendationsActivity activity) {
        List<Movie> movies;
        // The "moviesReverseOrder" preference, false when unset, chooses getLasts over getFirsts
        // in both the category and fallback queries.
        boolean reverseOrder = activity.getSharedPreferences("IPTVHypersonicData", Context.MODE_PRIVATE).getBoolean("moviesReverseOrder", false);

        // Falls back to the movies of all categories when the recommended category cannot be used.
        try {
            // With recommendedCat1 "7" and default order this calls getFirsts(10, 7). A null or
            // "abc" value makes parseInt throw, and the catch runs the same query without a
            // category. The catch takes any Exception, so a failure of the category query also
            // falls back, while an exception from the fallback query is not caught.
            if (reverseOrder) {
                movies = DatabaseClient.getInstance(activity).getAppDatabase().movieDao().getLasts(10, Integer.parseInt(activity.recommendedCat1));
            } else {
                movies = DatabaseClient.getInstance(activity).getAppDatabase().movieDao().getFirsts(10, Integer.parseInt(activity.recommendedCat1));
            }
        } catch (Exception e) {
            if (reverseOrder) {
                movies = DatabaseClient.getInstance(activity).getAppDatabase().movieDao().getLasts(10);
            } else {
                movies = DatabaseClient.getInstance(activity).getAppDatabase().movieDao().getFirsts(10);
            }
        }

        // Stored on the activity so the adapter and later code share the same list.
        activity.recentMovies = movies;

        RecyclerView moviesList = activity.findViewById(R.id.moviesList);
        // Horizontal and not reversed; the adapter receives this same layout manager along with
        // the shared clickListener.
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(activity.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

        moviesList.setLayoutManager(layoutManager);
        moviesList.setAdapter(new MovieListAdapter(activity.recentMovies, layoutManager, activity.clickListener, 3));
    }

    public static final void loadBanners(RecommendationsActivity activity) {
        // Each Picasso call loads its URL asynchronously and sets the image when it arrives, so
        // the banners can appear in any order.
        Picasso.get().load(activity.recommended1Banner).into(activity.banner1Img);
        Picasso.get().load(activity.recommended2Banner).into(activity.banner2Img);
        Picasso.get().load(activity.recommended3Banner).into(activity.banner3Img);
        Picasso.get().load(activity.recommended4Banner).into(activity.banner4Img);

        // An empty URL hides the small featured image with GONE, which also removes its space from
        // the layout, instead of leaving an empty view.
        if (!activity.featuredSmallBanner.equals("")) {
            Picasso.get().load(activity.featuredSmallBanner).into(activity.bannerFeaturedSmallImg);
        } else {
            activity.bannerFeaturedSmallImg.setVisibility(View.GONE);
        }
    }

}
