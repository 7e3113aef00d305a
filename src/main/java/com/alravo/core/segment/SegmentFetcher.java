/*
 * Loads one media segment over HTTP with OkHttp, either buffering the whole body or streaming it.
 * loadSegment builds a no-store GET from the segment URL and the caller's headers. It then picks
 * the shared client or the given call factory and enqueues the call. The result reaches the
 * LoaderCallback as a byte array, as a stream, or as a failure with a status code. In stream mode,
 * interceptWithProgress wraps the response body with a ProgressListener, whose chunks go into a
 * SegmentBuffer that onResponse creates only when the content length is known, and from there to
 * that buffer's stream listeners.
 */
package com.alravo.core.segment;

import com.alravo.core.logger.LogConfig;
import com.alravo.core.p2p.LoaderCallback;
import com.alravo.core.p2p.StreamListener;
import com.alravo.core.utils.HttpClientHolder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import t6.h_2;

public final class SegmentFetcher {

    /**
     * Application interceptor step: it sends the request unchanged and, when the response has a
     * body, rebuilds the response around a ProgressResponseBody bound to listener; a response
     * without a body is returned as is.
     */
    public static final Response interceptWithProgress(ProgressListener listener, Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        return responseBody != null ? response.newBuilder().body(new ProgressResponseBody(responseBody, listener)).build() : response;
    }

    /**
     * Starts an asynchronous load and returns at once, so results arrive on an OkHttp callback
     * thread. headers may be null. callFactory must be null or an OkHttpClient, because it is cast
     * to one. When useStream is true, callback must be a SegmentLoaderCallback, because the
     * response handler casts it.
     */
    public static final void loadSegment(SegmentBase segment, Map<String, String> headers, LoaderCallback callback, Call.Factory callFactory, boolean useStream) {
        Intrinsics.checkNotNullParameter(segment, "segment");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String urlString = segment.getUrlString();
        long sn = segment.getSN();
        int level = segment.getLevel();
        String segId = segment.getSegId();
        String message;
        message = j6.b_2.S(urlString, "httploader load segment url: ");

        // A Range header is only added to the log message here; it is sent with the other caller
        // headers below.
        boolean useRange = headers != null && headers.containsKey("Range");
        if (useRange) {
            message += " range " + headers.get("Range");
        }
        if (LogConfig.isDebugEnabled()) {
            h_2.b(message);
        }

        // Filled in once the response arrives with a known content length
        final Ref.ObjectRef segmentBuffer = new Ref.ObjectRef();
        // Chunks that arrive before segmentBuffer.element is set, or when it is never set, are dropped.
        ProgressListener listener = new ProgressListener() {
            @Override
            public void update(ByteBuffer data, boolean end) {
                Intrinsics.checkNotNullParameter(data, "buffer");
                SegmentBuffer buffer = (SegmentBuffer) segmentBuffer.element;
                if (buffer != null) {
                    synchronized (buffer) {
                        if (data.hasRemaining()) {

                            // ended is set before the fan-out so that each listener receives
                            // end=true with the final chunk.
                            if (end) {
                                buffer.ended = true;
                            }
                            synchronized (buffer.listeners) {
                                // The chunk itself is stored, and listeners only move the
                                // positions of their duplicates, so the stored chunk's position
                                // stays where it arrived.
                                buffer.buffers.add(data);

                                // Each listener reads its own view of the chunk
                                for (StreamListener streamListener : buffer.listeners) {
                                    ByteBuffer dup = data.duplicate();
                                    Intrinsics.checkNotNullExpressionValue(dup, "data.duplicate()");
                                    streamListener.onData(dup, buffer.ended);
                                }
                            }

                            // After the final chunk the listeners are dropped, so none of them is
                            // called again for this segment.
                            if (buffer.ended) {
                                buffer.listeners.clear();
                            }

                        }

                    }

                }

            }

            @Override
            public void onError(String reason) {
                Intrinsics.checkNotNullParameter(reason, "reason");

                h_2.c(reason);
                SegmentBuffer buffer = (SegmentBuffer) segmentBuffer.element;

                if (buffer != null) {
                    buffer.destroy();
                }

            }

            @Override
            public void bodyComplete(byte[] data, String contentType) {
                Intrinsics.checkNotNullParameter(data, "data");
                Intrinsics.checkNotNullParameter(contentType, "contentType");

                callback.onResponse(data, contentType);

            }

        };

        OkHttpClient okHttpClient;
        // Without a call factory, the client held by HttpClientHolder is used, and reading it
        // before it has been set throws.
        if(callFactory==null){
            HttpClientHolder holder = HttpClientHolder.instance;
            if (holder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            okHttpClient = holder.client;
        }else{
            okHttpClient= (OkHttpClient) callFactory;
        }

        if (useStream) {
            // newBuilder shares the base client's connection pool and dispatcher, so this per-load
            // client with its progress interceptor reuses the existing connections.
            okHttpClient = okHttpClient.newBuilder().addInterceptor(chain -> interceptWithProgress(listener, chain)).build();
            Intrinsics.checkNotNullExpressionValue(okHttpClient,
            "okHttpClient.newBuilder().addInterceptor{ chain ->\n                val request: Request = chain.request()\n                val response: Response = chain.proceed(request)\n                response.body()?.let { body ->\n                    response.newBuilder().body(ProgressResponseBody(body, listener)).build()\n                } ?: response\n            }.build()");
        }


        // User-Agent is removed and no-store disables caching, so each load goes to the network.
        // Caller headers are appended afterwards with addHeader, so a User-Agent supplied by the
        // caller is still sent.
        Request.Builder builder = (new Request.Builder()).url((String) urlString).removeHeader("User-Agent")
                .cacheControl((new CacheControl.Builder()).noStore().build()).method("GET", null);
        Intrinsics.checkNotNullExpressionValue(builder, "builder");
        if(headers!=null){
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder= builder.addHeader(header.getKey(), header.getValue());
                Intrinsics.checkNotNullExpressionValue(builder, "builder.addHeader(key, value)");
             }
        }

        Request request=builder.build();
        Intrinsics.checkNotNullExpressionValue(request, "builder.build()");
        okHttpClient.newCall((Request) request)
            .enqueue((Callback) (new Callback() {
            public void onFailure(Call call, IOException e) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(e, "e");
                // Canceled calls report nothing. Because there is no response, the status passed
                // on is 0.
                if (!call.isCanceled()) {
                    e.printStackTrace();
                    callback.onFailure(segment.getSegId(), 0, false);
                }

            }

            public void onResponse(Call call, Response response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");


                // Fallback used when the response lacks a content-type header: the DASH or HLS
                // default, chosen by segment class, and an empty string for any other segment.
                String defaultCt = "";
                if (segment instanceof DashSegment) {

                    DashSegment.Companion.getClass();

                    defaultCt = DashSegment.DEFAULT_CONTENT_TYPE;
                } else if (segment instanceof HlsSegment) {
                    HlsSegment.Companion.getClass();
                    defaultCt = HlsSegment.DEFAULT_CONTENT_TYPE;
                }


                try {
                    // An error status is a failure, not segment data.
                    if (!response.isSuccessful()) {
                        // The response is closed before throwing, and the catch below still
                        // reports its status code, for example 404.
                        response.close();
                        throw (new Exception("response code " + response.code()));
                    }
                    String contentType = response.header("content-type", defaultCt);

                    if (contentType == null) {
                        contentType = "";
                    }

                    ResponseBody responseBody = response.body();
                    if (responseBody == null) {
                        throw (new Exception("response body is null"));
                    } else {
                        ResponseBody body = responseBody;

                        long contentLength = body.contentLength();
                        if (useStream) {


                            // With an unknown length (-1) or a length of 0, onResponseStream
                            // receives a null buffer.
                            if (contentLength > 0L) {
                                segmentBuffer.element
                                        = new SegmentBuffer(sn, level, segId, (int) contentLength);
                            }

                            // The body is not closed here; reading and closing the stream are left
                            // to onResponseStream.
                            InputStream stream = body.byteStream();
                            Intrinsics.checkNotNullExpressionValue(stream, "body.byteStream()");
                            ((SegmentLoaderCallback) callback).onResponseStream(stream, contentType, contentLength, (SegmentBuffer) segmentBuffer.element);

                        } else {
                            // Reads the whole body into memory. If the call was canceled
                            // meanwhile, it is dropped without any callback once the body is
                            // closed.
                            byte[] data = body.bytes();

                            body.close();
                            if (call.isCanceled()) {
                                return;
                            }

                            Intrinsics.checkNotNullExpressionValue(data, "data");
                            callback.onResponse(data, contentType);
                        }
                    }

                } catch (Exception e) {

                    // Any exception thrown above, including read errors, becomes a failure
                    // carrying the HTTP status of the response.
                    e.printStackTrace();
                    callback.onFailure(segment.getSegId(), response.code(), false);
                }
            }
        }));
    }

}
