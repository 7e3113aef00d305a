/*
 * Carries one category request's callback, credentials and retry flag into Volley and sends the
 * outcome back to ServerService by a numeric branch. ServerService creates two instances per
 * request: an even branch registered as the success listener and an odd one as the error listener.
 * onResponse maps 0 to channels, 2 to series and every other value to movies. onErrorResponse maps
 * 1 to channels, 3 to series and every other value to movies, so branches 4 and 5 reach the movie
 * handlers through the default cases.
 */
package live.onlyp.hypersonic.apiservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.io.Serializable;

import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.MovieCategory;
import live.onlyp.hypersonic.db.SeriesCategory;

/**
 * Shared listener for the category requests, selected by branch.
 */
public final class ServerServiceCallback implements Response.Listener, Response.ErrorListener {
    /**
     * Forwarded unchanged to the handler; true means one resend is still allowed.
     */
    public final boolean retry;
    /**
     * Stored as Object and cast back at dispatch, so the callback's element type must match the
     * category the branch selects, or a later cast fails.
     */
    public final Object callback;
    public final Object context;
    public final Serializable password;
    public final Object username;

    public final int branch;

    public ServerServiceCallback(VolleyCallback callback, boolean retry, Context context, String username, String password, int branch) {
        this.branch = branch;
        this.callback = callback;
        this.retry = retry;
        this.context = context;
        this.username = username;
        this.password = password;
    }

    /**
     * Sets the same fields as the other constructor and differs only in parameter order;
     * ServerService uses this one for the error listener.
     */
    public ServerServiceCallback(boolean retry, Context context, String username, String password, VolleyCallback callback, int branch) {
        this.branch = branch;
        this.retry = retry;
        this.context = context;
        this.username = username;
        this.password = password;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (this.branch) {
            case 1: ServerService.onChCategoriesError(retry, (Context) context, (String) username, (String) password, ((VolleyCallback<ChannelCategory[]>)callback), error); break;
            case 3: ServerService.onSeriesCategoriesError(retry, (Context) context, (String) username, (String) password, ((VolleyCallback<SeriesCategory[]>)callback), error); break;
            default: ServerService.onMovieCategoriesError(retry, (Context) context, (String) username, (String) password, ((VolleyCallback<MovieCategory[]>)callback), error); break;
        }
    }

    @Override
    public final void onResponse(Object response) {
        switch (this.branch) {
            // JsonObjectRequest delivers a JSONObject, which is why this cast holds for requests
            // built by ServerService.
            case 0: ServerService.onChCategoriesResponse(((VolleyCallback<ChannelCategory[]>)callback), retry, (Context) context, (String) username, (String) password, ((JSONObject)response));  break;
            case 2: ServerService.onSeriesCategoriesResponse(((VolleyCallback<SeriesCategory[]>)callback), retry, (Context) context, (String) username, (String) password, ((JSONObject)response)); break;
            default: ServerService.onMovieCategoriesResponse(((VolleyCallback<MovieCategory[]>)callback), retry, (Context) context, (String) username, (String) password, ((JSONObject)response)); break;
        }
    }
}
