/*
 * Dispatches one of three UI tasks, chosen by an integer action code, and casts the stored
 * activity and payload to the types that branch expects. Action 0 copies recommendation fields
 * from a JSON response into a RecommendationsActivity. It then starts a background UiTaskRunnable
 * for the featured carousel and asks the activity to load banners and movies. Action 1 fills a
 * SeriesActivity's text views and backdrop from a TMDBEntry, and any other action copies two
 * category fields into a SubRecommendationsActivity and loads its movies and series. Checked
 * exceptions from JSON access leave run() through sneakyThrow.
 */
package live.onlyp.hypersonic;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.jvm.internal.Intrinsics;
import util.Checks;

import live.onlyp.hypersonic.apiservices.TMDBEntry;
import live.onlyp.qcompdp.R;

import org.json.JSONObject;

public final class JsonResponseRunnable implements Runnable {
    /**
     * Selects the branch in run(). Only 0 and 1 have their own cases, and every other value falls
     * into the SubRecommendationsActivity branch.
     */
    public final int action;
    public final AppCompatActivity activity;
    /**
     * Must be a JSONObject for action 0 and the default branch, and a TMDBEntry for action 1. A
     * mismatch throws ClassCastException from run().
     */
    public final Object payload;

    /**
     * The parameters come in a different order from the fields: activity, then payload, then
     * action.
     */
    public JsonResponseRunnable(AppCompatActivity activity, Object obj, int i) {
        this.action = i;
        this.activity = activity;
        this.payload = obj;
    }

    @Override
    public final void run() {
        try {
            int i = this.action;
            Object obj = this.payload;
            AppCompatActivity activity = this.activity;
            switch (i) {
                case 0:
                    RecommendationsActivity recommendationsActivity = (RecommendationsActivity) activity;
                    JSONObject jSONObject = (JSONObject) obj;
                    Intrinsics.checkNotNullParameter(recommendationsActivity, "");
                    Intrinsics.checkNotNullParameter(jSONObject, "$jsonResponse");
                    // getString throws JSONException when a key is absent. That exception escapes
                    // through the outer catch, so every recommended key read here is required.
                    // Fields assigned before the missing key keep their new values.
                    String string = jSONObject.getString("recommended_cat1");
                    Intrinsics.checkNotNullExpressionValue(string, "jsonResponse.getString(\"recommended_cat1\")");
                    recommendationsActivity.recommendedCat1 = string;
                    String string2 = jSONObject.getString("recommended_cat2");
                    Intrinsics.checkNotNullExpressionValue(string2, "jsonResponse.getString(\"recommended_cat2\")");
                    recommendationsActivity.recommendedCat2 = string2;
                    String string3 = jSONObject.getString("recommended_1");
                    Intrinsics.checkNotNullExpressionValue(string3, "jsonResponse.getString(\"recommended_1\")");
                    recommendationsActivity.recommended1 = string3;
                    String string4 = jSONObject.getString("recommended_1_banner");
                    Intrinsics.checkNotNullExpressionValue(string4, "jsonResponse.getString(\"recommended_1_banner\")");
                    recommendationsActivity.recommended1Banner = string4;
                    String string5 = jSONObject.getString("recommended_2");
                    Intrinsics.checkNotNullExpressionValue(string5, "jsonResponse.getString(\"recommended_2\")");
                    recommendationsActivity.recommended2 = string5;
                    String string6 = jSONObject.getString("recommended_2_banner");
                    Intrinsics.checkNotNullExpressionValue(string6, "jsonResponse.getString(\"recommended_2_banner\")");
                    recommendationsActivity.recommended2Banner = string6;
                    String string7 = jSONObject.getString("recommended_3");
                    Intrinsics.checkNotNullExpressionValue(string7, "jsonResponse.getString(\"recommended_3\")");
                    recommendationsActivity.recommended3 = string7;
                    String string8 = jSONObject.getString("recommended_3_banner");
                    Intrinsics.checkNotNullExpressionValue(string8, "jsonResponse.getString(\"recommended_3_banner\")");
                    recommendationsActivity.recommended3Banner = string8;
                    String string9 = jSONObject.getString("recommended_4");
                    Intrinsics.checkNotNullExpressionValue(string9, "jsonResponse.getString(\"recommended_4\")");
                    recommendationsActivity.recommended4 = string9;
                    String string10 = jSONObject.getString("recommended_4_banner");
                    Intrinsics.checkNotNullExpressionValue(string10, "jsonResponse.getString(\"recommended_4_banner\")");
                    recommendationsActivity.recommended4Banner = string10;
                    // Unlike the keys above, featured_smallbanner is optional. A missing key
                    // yields the literal fallback instead of an exception.
                    recommendationsActivity.featuredSmallBanner = jSONObject.has("featured_smallbanner") ? jSONObject.getString("featured_smallbanner") : "";
                    try {
                        // The new thread reads recommendedCat2 right away, so all field
                        // assignments above must come before start().
                        new Thread(new UiTaskRunnable(0, recommendationsActivity)).start();
                        // Loading failures are only printed and run() still returns normally. A
                        // failure in loadBanners skips loadMovies.
                        RecommendationsActivity.loadBanners(recommendationsActivity);
                        RecommendationsActivity.loadMovies(recommendationsActivity);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                case 1:
                    SeriesActivity seriesActivity = (SeriesActivity) activity;
                    TMDBEntry entry = (TMDBEntry) obj;
                    String str2 = SeriesActivity.EXTRA_SERIES_NUM;
                    ((TextView) seriesActivity.findViewById(R.id.seriesPlot)).setText(entry.getOverview());
                    ((TextView) seriesActivity.findViewById(R.id.seriesGenre)).setText(entry.getGenre());
                    ((TextView) seriesActivity.findViewById(R.id.seriesRating)).setText(String.format(Checks.decode(new byte[0]), new Object[]{Float.valueOf(entry.getVote_average())}));
                    ((TextView) seriesActivity.findViewById(R.id.seriesRelease)).setText(entry.getFirst_air_date_BR());
                    // Image errors are swallowed here, after the text views have already been
                    // filled.
                    try {
                        // The backdrop is preferred and the poster is the fallback. When both are
                        // null, the image view is left unchanged.
                        if (entry.getBackdrop_path() != null) {
                            // The full image URL is the StaticLoader.TMDBW1920() prefix followed
                            // by the TMDB path.
                            RequestCreator request = Picasso.get().load(StaticLoader.TMDBW1920() + entry.getBackdrop_path());
                            // The placeholder drawable shows until Picasso finishes the load.
                            request.placeholder(R.drawable.backdrop_placeholder);
                            request.into((ImageView) seriesActivity.findViewById(R.id.seriesBackdrop));
                        } else if (entry.getPoster_path() != null) {
                            RequestCreator request2 = Picasso.get().load(StaticLoader.TMDBW1920() + entry.getPoster_path());
                            request2.placeholder(R.drawable.backdrop_placeholder);
                            request2.into((ImageView) seriesActivity.findViewById(R.id.seriesBackdrop));
                        }
                    } catch (Exception ignored) {
                    }
                    return;
                // Handles every action value other than 0 and 1.
                default:
                    SubRecommendationsActivity subRecommendationsActivity = (SubRecommendationsActivity) activity;
                    JSONObject jSONObject2 = (JSONObject) obj;
                    Intrinsics.checkNotNullParameter(subRecommendationsActivity, "");
                    Intrinsics.checkNotNullParameter(jSONObject2, "$jsonResponse");
                    // Both category keys are required. A missing one throws JSONException out of
                    // run() before any loader is called.
                    String string11 = jSONObject2.getString("recommended_cat_movies");
                    Intrinsics.checkNotNullExpressionValue(string11, "jsonResponse.getString(\"recommended_cat_movies\")");
                    subRecommendationsActivity.recommendedCatMovies = string11;
                    String string12 = jSONObject2.getString("recommended_cat_series");
                    Intrinsics.checkNotNullExpressionValue(string12, "jsonResponse.getString(\"recommended_cat_series\")");
                    subRecommendationsActivity.recommendedCatSeries = string12;
                    // Movies load before series. An exception in loadMovies skips loadSeries and
                    // is only printed.
                    try {
                        SubRecommendationsActivity.loadMovies(subRecommendationsActivity);
                        SubRecommendationsActivity.loadSeries(subRecommendationsActivity);
                        return;
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        return;
                    }
            }
        } catch (Throwable throwable) {
            // The original Throwable propagates unchanged, so the throw statement is never
            // actually reached.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so this rethrows any Throwable without
        // wrapping it.
        throw (T) thrown;
    }
}
