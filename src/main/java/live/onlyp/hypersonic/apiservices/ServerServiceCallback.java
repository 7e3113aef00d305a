package live.onlyp.hypersonic.apiservices;

import android.content.Context;

import d1.k_2;

import j1.z_2;

import java.io.IOException;
import java.io.Serializable;

import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.MovieCategory;
import live.onlyp.hypersonic.db.SeriesCategory;

import o4.o_2;
import o4.p_2;
import o4.q_2;

import org.json.JSONObject;

import r1.u_2;

/**
 * Shared listener for the category requests, selected by branch.
 * Branch 6 instead carries a player load-error event in the same slots.
 */
public final class ServerServiceCallback implements p_2, o_2, k_2 {
    public final boolean retry;
    public final Object callback;
    public final Object context;
    public final Serializable password;
    public final Object username;

    public final int branch;

    public ServerServiceCallback(j1.b_2 source, r1.p_2 info, u_2 data, IOException error, boolean flag) {
        this.branch = 6;
        this.callback = source;
        this.context = info;
        this.username = data;
        this.password = error;
        this.retry = flag;
    }

    public ServerServiceCallback(VolleyCallback callback, boolean retry, Context context, String username, String password, int branch) {
        this.branch = branch;
        this.callback = callback;
        this.retry = retry;
        this.context = context;
        this.username = username;
        this.password = password;
    }

    public ServerServiceCallback(boolean retry, Context context, String username, String password, VolleyCallback callback, int branch) {
        this.branch = branch;
        this.retry = retry;
        this.context = context;
        this.username = username;
        this.password = password;
        this.callback = callback;
    }

    @Override // o4.o_2
    public final void a(q_2 error) {
        switch (this.branch) {
            case 1: ServerService.onChCategoriesError(retry, (Context) context, (String) username, (String) password, ((VolleyCallback<ChannelCategory[]>)callback), error); break;
            case 3: ServerService.onSeriesCategoriesError(retry, (Context) context, (String) username, (String) password, ((VolleyCallback<SeriesCategory[]>)callback), error); break;
            default: ServerService.onMovieCategoriesError(retry, (Context) context, (String) username, (String) password, ((VolleyCallback<MovieCategory[]>)callback), error); break;
        }
    }

    @Override // d1.k_2
    public final void invoke(Object listener) {
        ((z_2) listener).v = ((u_2) username).a;
    }

    @Override // o4.p_2
    public final void g(Object response) {
        switch (this.branch) {
            case 0: ServerService.onChCategoriesResponse(((VolleyCallback<ChannelCategory[]>)callback), retry, (Context) context, (String) username, (String) password, ((JSONObject)response));  break;
            case 2: ServerService.onSeriesCategoriesResponse(((VolleyCallback<SeriesCategory[]>)callback), retry, (Context) context, (String) username, (String) password, ((JSONObject)response)); break;
            default: ServerService.onMovieCategoriesResponse(((VolleyCallback<MovieCategory[]>)callback), retry, (Context) context, (String) username, (String) password, ((JSONObject)response)); break;
        }
    }
}
