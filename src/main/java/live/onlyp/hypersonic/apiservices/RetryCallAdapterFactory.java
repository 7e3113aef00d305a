/*
 * Wraps Retrofit calls so that an enqueued request that fails or returns a non-success status is
 * sent again, up to a limit. get() takes the limit from a Retry annotation on the service method
 * or else the factory default, and puts a RetryCallAdapter in front of the next adapter. adapt()
 * swaps in a RetryingCall, whose enqueue installs a RetryCallback that clones and re-enqueues the
 * first call and counts every attempt. Only enqueue retries; execute runs once.
 */
package live.onlyp.hypersonic.apiservices;

import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;

import okio.Timeout;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RetryCallAdapterFactory extends CallAdapter.Factory {
    /**
     * Default limit, used for methods without a Retry annotation.
     */
    private final int maxRetries;

    public class RetryCallAdapter<R, T> implements CallAdapter<R, T> {
        private final CallAdapter<R, T> delegated;
        private final int maxRetries;

        private RetryCallAdapter(CallAdapter<R, T> delegated, int maxRetries) {
            this.delegated = delegated;
            this.maxRetries = maxRetries;
        }

        @Override // retrofit2.CallAdapter
        public T adapt(Call<R> call) {
            CallAdapter callAdapter = this.delegated;
            int maxRetries = this.maxRetries;
            // With a limit of 0 or below the call is not wrapped at all, so failures reach the
            // caller on the first attempt.
            if (maxRetries > 0) {
                call = new RetryingCall(call, maxRetries);
            }
            return (T) callAdapter.adapt(call);
        }

        @Override // retrofit2.CallAdapter
        public Type responseType() {
            return this.delegated.responseType();
        }
    }

    public static class RetryCallback<T> implements Callback<T> {
        private final Call<T> call;
        private final Callback<T> callback;
        private final int maxRetries;
        /**
         * There is one counter per enqueue: the same callback object is passed to each clone, so
         * failures and bad responses all add to it.
         */
        private final AtomicInteger retryCount = new AtomicInteger(0);

        private RetryCallback(Call<T> call, Callback<T> callback, int maxRetries) {
            this.call = call;
            this.callback = callback;
            this.maxRetries = maxRetries;
        }

        private void retryCall() {
            Log.d("IPTVHypersonic", "{}/{} Retrying...");
            // A Retrofit call runs only once, so each retry enqueues a fresh clone of the first
            // call with this same callback.
            this.call.clone().enqueue(this);
        }

        @Override // retrofit2.Callback
        public void onFailure(Call<T> call, Throwable e) {
            Log.d("IPTVHypersonic", "Call failed ", e);
            // A cancelled call is not retried; its failure goes up as it is.
            if (this.call.isCanceled()) {
                this.callback.onFailure(call, e);
                return;
            }
            // With maxRetries 2, the first and second failures give counts 1 and 2 and retry; the
            // third gives 3 and falls through.
            if (this.retryCount.incrementAndGet() <= this.maxRetries) {
                retryCall();
                return;
            }
            int maxRetries = this.maxRetries;
            // With a limit above 0 the caller gets a TimeoutException naming the limit instead of
            // the last error; with no limit the original error passes up.
            if (maxRetries > 0) {
                Log.d("IPTVHypersonic", "No retries left sending timeout up.", e);
                this.callback.onFailure(call, new TimeoutException(String.format("No retries left after %s attempts.", Integer.valueOf(this.maxRetries))));
                return;
            }
            this.callback.onFailure(call, e);
        }

        @Override // retrofit2.Callback
        public void onResponse(Call<T> call, Response<T> response) {
            // cancel() reaches only the first call: a retry that answers after it reports the cancel.
            if (this.call.isCanceled()) {
                this.callback.onFailure(call, new IOException("Canceled"));
                return;
            }
            if (response.isSuccessful()) {
                this.callback.onResponse(call, response);
                return;
            }
            // Non-success codes are retried like failures and share the counter; once it is spent,
            // the last response goes up through onResponse, not onFailure.
            if (this.retryCount.incrementAndGet() <= this.maxRetries) {
                Log.d("IPTVHypersonic", "Call with no success result code: " + response.code());
                retryCall();
                return;
            }
            this.callback.onResponse(call, response);
        }
    }

    public static class RetryingCall<R> implements Call<R> {
        private final Call<R> delegated;
        private final int maxRetries;

        private RetryingCall(Call<R> delegated, int maxRetries) {
            this.delegated = delegated;
            this.maxRetries = maxRetries;
        }

        @Override // retrofit2.Call
        public void cancel() {
            this.delegated.cancel();
        }

        @Override // retrofit2.Call
        public Call<R> clone() {
            // The clone wraps a clone of the inner call and keeps the same limit, so it retries on
            // its own.
            return new RetryingCall(this.delegated.clone(), this.maxRetries);
        }

        @Override // retrofit2.Call
        public void enqueue(Callback<R> callback) {
            Call<R> call = this.delegated;
            // The callback gets the inner call, so its cancel checks and clones act on that call,
            // not on this wrapper.
            call.enqueue(new RetryCallback(call, callback, this.maxRetries));
        }

        @Override // retrofit2.Call
        public Response<R> execute() throws IOException {
            return this.delegated.execute();
        }

        @Override // retrofit2.Call
        public boolean isCanceled() {
            return this.delegated.isCanceled();
        }

        @Override // retrofit2.Call
        public boolean isExecuted() {
            return this.delegated.isExecuted();
        }

        @Override // retrofit2.Call
        public Request request() {
            return this.delegated.request();
        }

        @Override // retrofit2.Call
        public Timeout timeout() {
            return this.delegated.timeout();
        }
    }

    public RetryCallAdapterFactory(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public static Retry asRetry(Annotation annotation) {
        return castToRetry(annotation);
    }

    private static boolean checkRetryAnnotation(Annotation annotation) {
        return annotation instanceof Retry;
    }

    private static Retry castToRetry(Annotation annotation) {
        return (Retry) annotation;
    }

    private Retry getRetry(Annotation[] annotations) {
        if (Build.VERSION.SDK_INT >= 24) {
            // Returns the first Retry annotation in array order, because findFirst keeps encounter
            // order even on a parallel stream. Below API 24 the lookup is skipped, and the null
            // result makes the default apply.
            return (Retry) Arrays.stream(annotations).parallel().filter(new RetryAnnotationPredicate()).map(new RetryAnnotationFunction()).findFirst().orElse(null);
        }
        return null;
    }

    public static boolean isRetryAnnotation(Annotation annotation) {
        return checkRetryAnnotation(annotation);
    }

    @Override // retrofit2.CallAdapter.Factory
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        int maxRetries = this.maxRetries;
        Retry retry = getRetry(annotations);
        if (retry != null) {
            // An annotation overrides the factory default, and a max() of 0 turns retrying off for
            // that method.
            maxRetries = retry.max();
        }
        Log.d("IPTVHypersonic", "Starting a CallAdapter with " + this.maxRetries + " retries.");
        // nextCallAdapter skips this factory, so the next registered adapter still does the real
        // adapting, but it receives the RetryingCall.
        return new RetryCallAdapter(retrofit.nextCallAdapter(this, type, annotations), maxRetries);
    }
}
