/*
 * Reports the result of the loading screen's Volley requests, and callbackType picks what happens.
 * On failure it posts a numbered LoadingStepRunnable to the UI thread. For types other than 0 it
 * first interrupts activity.loadingThread, and a 400 or 404 reply sends the user to LoginActivity
 * instead. On success it casts the result to a channel, movie or series category array (type 2, 3
 * or any other) and passes it as a list to that DAO's updateAll.
 */
package live.onlyp.hypersonic;

import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Arrays;

import live.onlyp.hypersonic.apiservices.VolleyCallback;
import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.MovieCategory;
import live.onlyp.hypersonic.db.SeriesCategory;

public final class CategoriesLoadCallback implements Response.ErrorListener, VolleyCallback {
    /**
     * Read by both methods: onErrorResponse splits on 0 versus any other value, and onSuccess
     * splits on 2, 3 or any other value.
     */
    public final int callbackType;
    public final LoadingActivity activity;

    public CategoriesLoadCallback(LoadingActivity activity, int callbackType){
        this.callbackType = callbackType;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The status code is read from error.networkResponse.statusCode. A null error, or an error with no response,
        // falls through to step 7.
        switch (callbackType){
            // A 404 posts step 6 and returns early so that step 7 is not posted as well; every
            // other status, and an error with no response, posts step 7.
            case 0:
                // failed load categories
                if (error != null && error.networkResponse != null) {
                    if (error.networkResponse.statusCode == 404) {
                        LoadingStepRunnable r =
                                new LoadingStepRunnable(activity, 6);
                        activity.runOnUiThread(r);
                        return;
                    }
                }
                activity.runOnUiThread(new LoadingStepRunnable(activity, 7));
                break;
            default:
                // The thread that LoginResponseHandler starts for step 1 is stopped before either
                // outcome below is shown.
                activity.loadingThread.interrupt();
                // A 404 or 400 reply opens LoginActivity and finishes this activity. An error with
                // no response, or any other status, stays here and posts step 15.
                if(error != null && error.networkResponse != null && (error.networkResponse.statusCode == 404 || error.networkResponse.statusCode == 400)){
                    activity.startActivity(new Intent(activity,
                            LoginActivity.class));
                    activity.finish();
                }else{
                    activity.runOnUiThread(new LoadingStepRunnable(activity, 15));
                }
        }
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be the array type that matches the case, or the cast throws
        // ClassCastException before anything is written.
        switch (callbackType){
            case 2:
                // got categories
                ChannelCategory[] categories = (ChannelCategory[]) result;
                Log.d("IPTVHypersonic", "Inserting " + categories.length
                        + " channel categories on database.");
                // updateAll gets a fixed-size list backed by the array, so the DAO sees exactly
                // the categories in this reply.
                DatabaseClient.getInstance(activity.getApplicationContext()).
                        getAppDatabase().channelCategoryDao().
                        updateAll(Arrays.asList(categories));
                break;
            case 3:
                MovieCategory[] categoriesMovie = (MovieCategory[]) result;
                Log.d("IPTVHypersonic", "Inserting " + categoriesMovie.length
                        + " movie categories on database.");
                DatabaseClient.getInstance(activity).
                        getAppDatabase().movieCategoryDao()
                        .updateAll(Arrays.asList(categoriesMovie));
                        break;
            default:
                // Any type other than 2 and 3 reaches this branch, so its result is cast to
                // SeriesCategory[].
                SeriesCategory[] categoriesSeries = (SeriesCategory[]) result;
                Log.d("IPTVHypersonic", "Inserting " + categoriesSeries.length
                        + " series categories on database.");
                DatabaseClient.getInstance(activity).
                        getAppDatabase().seriesCategoryDao().
                        updateAll(Arrays.asList(categoriesSeries));
                        break;
        }
    }
}
