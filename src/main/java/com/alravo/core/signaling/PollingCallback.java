/*
 * Drives the long-poll loop for one HttpPolling. Each response resets the retry count and
 * immediately starts the next poll, then passes the body, parsed as a JSON array, to the listener.
 * A failure while connected triggers another poll. After four consecutive retries, the next
 * failure marks the channel disconnected and reports the error.
 */
package com.alravo.core.signaling;

import com.google.gson.JsonArray;
import com.alravo.core.utils.JsonUtils;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class PollingCallback implements Callback {

    public void onFailure(Call call, IOException e) {


        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(e, "e");

        if (call.isCanceled()) {
            return;
        }
        // Failures while not connected are dropped, with no retry and no report.
        if (poll.connected){
            // Retry a few times before reporting the error
            if (this.poll.retryCount <= 3) {
                HttpPolling target = this.poll;
                ++target.retryCount;
                HttpPolling.poll(this.poll);
            } else {
                // Worked count: failures at retryCount 0 through 3 each poll again, so the fifth
                // consecutive failure lands here.
                this.poll.connected = false;
                PollingListener errorListener = this.poll.listener;
                if (errorListener != null) {
                    errorListener.onError(e);
                }
            }
        }




    }

    public void onResponse(Call call, Response response) throws IOException {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        this.poll.retryCount = 0;
        // The next poll goes out before this body is read, so a request is already open while this
        // one is parsed. A parse result of null delivers nothing.
        HttpPolling.poll(this.poll);
        ResponseBody body = response.body();
        if (body != null) {
            HttpPolling target = this.poll;

            String str = body.string();
            Intrinsics.checkNotNullExpressionValue(str, "it.string()");
            JsonArray parsed = JsonUtils.INSTANCE.fromJson(str,
                    JsonArray.class);
            if (parsed != null) {
                JsonArray messages = parsed;

                PollingListener messageListener = target.listener;
                if (messageListener != null) {
                    messageListener.onMessage(messages);
                }
            }
        }

   }

    public PollingCallback(HttpPolling poll) {

        this.poll = poll;
    }

    public final HttpPolling poll;

}
