/*
 * Fetches channel, movie and series category lists from the server with Volley, posting
 * credentials as a JSON body and parsing the reply with Gson. Each four-argument getter starts
 * with retry enabled, and the five-argument overload builds the request and pairs two
 * ServerServiceCallback instances whose branch numbers route the result back to the matching
 * on...Response or on...Error method here. Those handlers pass a non-empty array to the caller's
 * callback. A Volley error, a failed status check, a JSONException or an empty array re-issues the
 * request once with retry false, and a second failure ends without calling the callback.
 */
package live.onlyp.hypersonic.apiservices;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import java.util.HashMap;

import live.onlyp.hypersonic.StaticLoader;
import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.MovieCategory;
import live.onlyp.hypersonic.db.SeriesCategory;
import live.onlyp.qcompdp.R;

import network.RequestQueueProvider;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServerService {
    public static final String EMPTY_STRING = "";

    /**
     * Entry point for channel categories; passes retry true so one automatic second attempt is
     * allowed.
     */
    public static void getChCategories(Context context, String username, String password, VolleyCallback<ChannelCategory[]> callback) {
        getChCategories(context, username, password, callback, true);
    }

    public static void getChCategories(Context context, String username, String password, VolleyCallback<ChannelCategory[]> callback, boolean retry) {
        // Shared queue from RequestQueueProvider for this context; nothing is sent until the
        // request is added to it below.
        RequestQueue queue = RequestQueueProvider.getRequestQueue(context);
        // Endpoint is the StaticLoader.SCACC() prefix with the app_key string resource appended
        // directly, with no separator.
        String url = StaticLoader.SCACC() + context.getResources().getString(R.string.app_key);
        HashMap<String, Object> params = new HashMap<>();
        // First body field is Md5Helper.hash of username and password concatenated with no
        // separator; the raw username and password follow under their own decoded keys.
        params.put(util.Checks.decode(new byte[]{}), crypto.Md5Helper.hash(username+password));
        params.put(util.Checks.decode(new byte[]{}), username);
        params.put(util.Checks.decode(new byte[]{}), password);
        // The map becomes a JSONObject that JsonObjectRequest sends as the POST body.
        JSONObject data = new JSONObject(params);
        // Branch 0 is the success listener and branch 1 the error listener; both capture the same
        // credentials and retry flag so either handler can rebuild the identical request.
        queue.add(new JsonObjectRequest(Request.Method.POST,url, data, new ServerServiceCallback(callback, retry, context, username, password,0), new ServerServiceCallback(retry, context, username, password, callback,1)));
    }

    /**
     * Volley failure: when retry is true the request is sent again with retry false, so at most
     * two requests are made; the error itself is neither inspected nor forwarded.
     */
    static void onChCategoriesError(boolean retry, Context context, String username, String password, VolleyCallback<ChannelCategory[]> callback, VolleyError error) {
        if(retry){
            getChCategories(context, username, password, callback, false);
        }
    }

    static void onChCategoriesResponse(VolleyCallback<ChannelCategory[]> callback, boolean retry, Context context, String username, String password, JSONObject response) {
        try {
            // Only a reply whose status field passes this comparison is parsed; any other reply
            // takes the same one-time retry as a failure.
            if (response.has("status") && response.getString("status").equals("")) {
                Gson g = new Gson();
                // The category array, read under a decoded key, is turned back into JSON text and
                // mapped by Gson into ChannelCategory objects.
                ChannelCategory[] categories = g.fromJson(response.getJSONArray(util.Checks.decode(new byte[]{})).toString(), ChannelCategory[].class);
                // An empty array is never delivered: a first reply with zero categories triggers
                // the single retry, and a second empty reply ends without a callback.
                if (categories.length > 0) {
                    callback.onSuccess(categories);
                } else if (retry) {
                    getChCategories(context, username, password, callback, false);
                }
            } else if (retry) {
                getChCategories(context, username, password, callback, false);
            }
        } catch (JSONException e) {
            if (retry) {
                getChCategories(context, username, password, callback, false);
            }
        }
    }

    public static void getMovieCategories(Context context, String username, String password, VolleyCallback<MovieCategory[]> callback) {
        getMovieCategories(context, username, password, callback, true);
    }

    /**
     * Same flow as the channel overload, but against StaticLoader.SCAMC(), with branch 4 for the
     * response listener and branch 5 for the error listener.
     */
    public static void getMovieCategories(Context context, String username, String password, VolleyCallback<MovieCategory[]> callback, boolean retry) {
        RequestQueue queue = RequestQueueProvider.getRequestQueue(context);
        String url = StaticLoader.SCAMC() + context.getResources().getString(R.string.app_key);
        HashMap<String, Object> params = new HashMap<>();
        params.put(util.Checks.decode(new byte[]{}), crypto.Md5Helper.hash(username+password));
        params.put(util.Checks.decode(new byte[]{}), username);
        params.put(util.Checks.decode(new byte[]{}), password);
        JSONObject data = new JSONObject(params);
        queue.add(new JsonObjectRequest(Request.Method.POST,url, data, new ServerServiceCallback(callback, retry, context, username, password,4), new ServerServiceCallback(retry, context, username, password, callback,5)));
    }

    /**
     * Movie error path: one resend with retry false, nothing afterwards.
     */
    static void onMovieCategoriesError(boolean retry, Context context, String username, String password, VolleyCallback<MovieCategory[]> callback, VolleyError error) {
        if(retry){
            getMovieCategories(context, username, password, callback, false);
        }
    }

    /**
     * Mirrors onChCategoriesResponse for MovieCategory: deliver a non-empty array, otherwise
     * resend once while retry is true.
     */
    static void onMovieCategoriesResponse(VolleyCallback<MovieCategory[]> callback, boolean retry, Context context, String username, String password, JSONObject response) {
        try {
            if (response.has("status") && response.getString("status").equals("")) {
                Gson g = new Gson();
                MovieCategory[] categories = g.fromJson(response.getJSONArray(util.Checks.decode(new byte[]{})).toString(), MovieCategory[].class);
                if (categories.length > 0) {
                    callback.onSuccess(categories);
                } else if (retry) {
                    getMovieCategories(context, username, password, callback, false);
                }
            } else if (retry) {
                getMovieCategories(context, username, password, callback, false);
            }
        } catch (JSONException e) {
            if (retry) {
                getMovieCategories(context, username, password, callback, false);
            }
        }
    }

    public static void getSeriesCategories(Context context, String username, String password, VolleyCallback<SeriesCategory[]> callback) {
        getSeriesCategories(context, username, password, callback, true);
    }

    /**
     * Same flow against StaticLoader.SCASC(), using branch 2 for the response listener and branch
     * 3 for the error listener.
     */
    public static void getSeriesCategories(Context context, String username, String password, VolleyCallback<SeriesCategory[]> callback, boolean retry) {
        RequestQueue queue = RequestQueueProvider.getRequestQueue(context);
        String url = StaticLoader.SCASC() + context.getResources().getString(R.string.app_key);
        HashMap<String, Object> params = new HashMap<>();
        params.put(util.Checks.decode(new byte[]{}), crypto.Md5Helper.hash(username+password));
        params.put(util.Checks.decode(new byte[]{}), username);
        params.put(util.Checks.decode(new byte[]{}), password);
        JSONObject data = new JSONObject(params);
        queue.add(new JsonObjectRequest(Request.Method.POST,url, data, new ServerServiceCallback(callback, retry, context, username, password,2), new ServerServiceCallback(retry, context, username, password, callback,3)));
    }

    /**
     * Series error path: one resend with retry false, then stop.
     */
    static void onSeriesCategoriesError(boolean retry, Context context, String username, String password, VolleyCallback<SeriesCategory[]> callback, VolleyError error) {
        if(retry){
            getSeriesCategories(context, username, password, callback, false);
        }
    }

    /**
     * Series counterpart of onChCategoriesResponse, with the same status, emptiness and
     * JSONException retry rules.
     */
    static void onSeriesCategoriesResponse(VolleyCallback<SeriesCategory[]> callback, boolean retry, Context context, String username, String password, JSONObject response) {
        try {
            if (response.has("status") && response.getString("status").equals("")) {
                Gson g = new Gson();
                SeriesCategory[] categories = g.fromJson(response.getJSONArray(util.Checks.decode(new byte[]{})).toString(), SeriesCategory[].class);
                if (categories.length > 0) {
                    callback.onSuccess(categories);
                } else if (retry) {
                    getSeriesCategories(context, username, password, callback, false);
                }
            } else if (retry) {
                getSeriesCategories(context, username, password, callback, false);
            }
        } catch (JSONException e) {
            if (retry) {
                getSeriesCategories(context, username, password, callback, false);
            }
        }
    }
}
