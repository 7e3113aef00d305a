/*
 * Handles the reply to the request that opens a polling session on an HttpPolling. On success it
 * marks the channel connected and runs onConnected before reading the body. The body is parsed as
 * a JSON object and its ver field goes to the listener's onOpen; if parsing yields null, onError
 * is called with null instead. On failure it sets closed, which stops poll from issuing requests,
 * and reports the error unless the call was canceled.
 */
package com.alravo.core.signaling;

import com.google.gson.JsonObject;
import com.alravo.core.utils.JsonHelper;
import com.alravo.core.utils.JsonUtils;

import java.io.IOException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class PollingOpenCallback implements Callback {


    public void onFailure(Call call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(e, "e");
        // closed is set even for a canceled call, so no polling starts afterwards.
        this.poll.closed = true;
        if (call.isCanceled()) {
            return;
        }
        PollingListener pollingListener = this.poll.listener;
        if (pollingListener != null) {
            pollingListener.onError(e);
        }
    }

    public void onResponse(Call call, Response response) throws IOException {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // connected must be true before onConnected runs, because PollingCallback retries failures
        // only while connected.
        this.poll.connected = true;
        this.onConnected.invoke();
        ResponseBody responseBody = response.body();
        // A missing body throws here, after the channel has already been marked connected and
        // polling started.
        Intrinsics.checkNotNull(responseBody);
        String body = responseBody.string();
        Intrinsics.checkNotNullExpressionValue(body, "response.body()!!.string()");
        JsonObject json = JsonUtils.INSTANCE.fromJson(body,
                JsonObject.class);
        if (json == null) {
            PollingListener errorListener = this.poll.listener;
            if (errorListener != null) {
                errorListener.onError(null);
            }

        } else {
            JsonObject openMessage = json;
            PollingListener openListener = this.poll.listener;
            if (openListener != null) {
                openListener.onOpen(JsonHelper.getInt(openMessage, "ver"));
            }
        }


   }

    public PollingOpenCallback(HttpPolling poll, Function0 onConnected) {

        this.poll = poll;
        this.onConnected = onConnected;
    }

    public final HttpPolling poll;

    public final Function0 onConnected;
}
