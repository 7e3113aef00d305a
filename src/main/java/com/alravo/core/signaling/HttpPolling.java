/*
 * Runs a long-polling signaling channel over HTTP. The constructor derives httpAddr from the given
 * address and builds a client that has no timeouts. poll issues GET requests, and its
 * PollingCallback issues each next one. flushPending sends the queued outgoing messages to the
 * same address as one JSON array in a POST. The volatile connected and closed flags are shared
 * with the callbacks: closed stops further polls, and close cancels the poll in flight.
 */
package com.alravo.core.signaling;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.alravo.core.utils.HttpClientBase;
import com.alravo.core.utils.JsonHelper;
import com.alravo.core.utils.JsonUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import r8.j_2;

public final class HttpPolling {

    /**
     * Base URL for every request; buildRequest throws if it is null.
     */
    public String httpAddr;

    public final OkHttpClient client;
    /**
     * True while a flushPending POST is in flight; both outcomes of that call clear it.
     */
    public volatile boolean sending;
    public PollingListener listener;

    /**
     * The most recent poll call, kept so that close can cancel it.
     */
    public Call pollCall;

    /**
     * Counts consecutive failed polls; PollingCallback resets it on any response.
     */
    public int retryCount;
    public volatile boolean connected;
    public volatile boolean closed;
    /**
     * Outgoing messages waiting for the next flushPending. It is a concurrent queue because OkHttp
     * callback threads drain it through flushPending.
     */
    public final ConcurrentLinkedQueue<Map<String, Object>> pendingMessages = new ConcurrentLinkedQueue<>();

    /**
     * setConnUuid selects a URL derived from httpAddr instead of httpAddr itself. isPost sends
     * body as a UTF-8 JSON POST; otherwise the request is a GET and body is ignored.
     */
    public final Request buildRequest(boolean setConnUuid, boolean isPost, String body) {

        String url;
        if (setConnUuid) {
            String addr = httpAddr;
            if (addr == null) {
                Intrinsics.throwUninitializedPropertyAccessException("httpAddr");
                throw null;
            }
            url = j6.b_2.S("&hello", addr);
        } else {
            url = httpAddr;
            if (url == null) {
                Intrinsics.throwUninitializedPropertyAccessException("httpAddr");
                throw null;
            }
        }
        Request.Builder builder = new Request.Builder().url(url);
        if (isPost) {
            builder = builder.post(
                    RequestBody.create(
                            MediaType.get("application/json; charset=utf-8"), body));
        }
        Request request = builder.build();
        Intrinsics.checkNotNullExpressionValue(request, "builder.build()");
        return request;
    }



    public final void close() {
        // Acts only while connected, so a second call, or a call before the open response, does
        // nothing. closed is set first so that no new poll is issued, and the canceled pollCall
        // makes PollingCallback return early.
        if (connected) {
            closed = true;
            connected = false;

            if (pollCall != null) {
                pollCall.cancel();
            }
            if (listener != null) {
                listener.onClose();
            }
        }
    }

    /**
     * Drains the queue into one JSON array and POSTs it; an empty queue still sends an empty
     * array.
     */
    public final void flushPending() {

        JsonArray array = new JsonArray();
        // Each message is taken off the queue as it is added, so one queued meanwhile waits for the next batch.
        for (Map<String, Object> it; (it = this.pendingMessages.poll()) != null; ) {

            JsonElement element = JsonUtils.gson.toJsonTree(it);
            Intrinsics.checkNotNullExpressionValue(element, "gson.toJsonTree(src)");
            array.add(element);

        }

        this.sending = true;
        OkHttpClient httpClient = this.client;
        String payload = JsonHelper.toJson(array);
        Intrinsics.checkNotNull(payload);
        Request request = this.buildRequest(false, true, payload);
        Call call = httpClient.newCall(request);

        call.enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(e, "e");

                // The drained batch is not put back in the queue, and a canceled call reports no
                // error.
                sending = false;
                if (!call.isCanceled() && listener != null) {
                    listener.onError(e);
                }
            }


            public void onResponse(Call call, Response response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");

                sending = false;
                // The response body is closed without being read.
                response.close();
                // Send whatever was queued while this request was in flight
                if (!pendingMessages.isEmpty()) {
                    flushPending();
                }

            }

        });
    }

    public HttpPolling(String addr) {
        Intrinsics.checkNotNullParameter(addr, "addr");
        // Map the websocket scheme to its http counterpart
        String wsScheme = "wss";
        String httpScheme;
        if (j_2.y1(addr, "wss", false)) {
            httpScheme = "https";
        } else {
            wsScheme = "ws";
            httpScheme = "http";
        }
        this.httpAddr = j_2.s1(addr, wsScheme, httpScheme);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Timeouts of 0 mean no timeout in OkHttp, so the server can hold a poll open
        // indefinitely. OkHttp's own retry is off, and PollingCallback does the retrying.
        OkHttpClient httpClient = HttpClientBase.Companion.getInstance().newBuilder().callTimeout(0L, unit).readTimeout(0L, unit).connectTimeout(
                0L, unit).retryOnConnectionFailure(false).build();
        Intrinsics.checkNotNullExpressionValue(httpClient, "HttpClientBase.getInstance().newBuilder()\n            .callTimeout(0, TimeUnit.MILLISECONDS)\n            .readTimeout(0, TimeUnit.MILLISECONDS)\n            .connectTimeout(0, TimeUnit.MILLISECONDS)\n            .retryOnConnectionFailure(false)\n            .build()");
        this.client = httpClient;
    }

    /**
     * Issues one GET to httpAddr unless closed. The callback schedules the next poll, so a single
     * call keeps the loop running. pollCall is replaced each time, so close cancels the newest
     * poll.
     */
    public static final void poll(HttpPolling poll) {
        OkHttpClient httpClient;
        Call call;
        if (!poll.closed) {
            httpClient = poll.client;
            Request request = poll.buildRequest(false, false, "");
            call = httpClient.newCall(request);
            call.enqueue((Callback) (new PollingCallback(poll)));
            poll.pollCall = call;
        }

    }

}
