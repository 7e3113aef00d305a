/*
 * Receives OkHttp responses for two recommendation screens and hands the parsed JSON to the UI
 * thread. Kind 0 treats the target as a RecommendationsActivity and needs six keys; any other kind
 * treats it as a SubRecommendationsActivity and needs two. Parsing runs on OkHttp's callback
 * thread, and only the finished JSONObject reaches the activity, through runOnUiThread and a
 * JsonResponseRunnable.
 */
package live.onlyp.hypersonic;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecommendationsCallback implements Callback {
    public final int kind;
    public final Object target;

    /**
     * The target's type must match kind, since onResponse casts it without checking and a mismatch
     * throws ClassCastException.
     */
    public RecommendationsCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException exception) {
        switch (this.kind) {
            case 0:
                // A network failure is only printed, and the activity is not called from here.
                exception.printStackTrace();
                return;
            default:
                exception.printStackTrace();
                return;
        }
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) throws IOException {
        int kind = this.kind;
        Object menuListAdapter = this.target;
        try {
            switch (kind) {
                case 0: {
                    RecommendationsActivity recommendationsActivity = (RecommendationsActivity) menuListAdapter;
                    // The response is closed once the body has been handled.
                    try (Response closedResponse = response) {
                        // A non-success status is only logged; the body is still read and parsed
                        // below.
                        if (!response.isSuccessful()) {
                            String message = "Error: " + response;
                            System.out.println(message);
                        }
                        ResponseBody responseBody = response.body();
                        String body = responseBody.string();
                        JSONObject json = new JSONObject(body);
                        // If any of the six keys is absent, the response is dropped with no UI
                        // update or message.
                        if (json.has("recommended_cat1") && json.has("recommended_cat2") && json.has("recommended_1") && json.has("recommended_2") && json.has("recommended_3") && json.has("recommended_4")) {
                            recommendationsActivity.runOnUiThread(new JsonResponseRunnable(recommendationsActivity, json, 0));
                        }
                    }
                    return;
                }
                default: {
                    SubRecommendationsActivity subRecommendationsActivity = (SubRecommendationsActivity) menuListAdapter;
                    try (Response closedResponse = response) {
                        if (!response.isSuccessful()) {
                            String message = "Error: " + response;
                            System.out.println(message);
                        }
                        ResponseBody responseBody = response.body();
                        String body = responseBody.string();
                        JSONObject json = new JSONObject(body);
                        // Both keys must be present, or nothing is posted to the activity.
                        if (json.has("recommended_cat_movies") && json.has("recommended_cat_series")) {
                            subRecommendationsActivity.runOnUiThread(new JsonResponseRunnable(subRecommendationsActivity, json, 2));
                        }
                    }
                    return;
                }
            }
        } catch (JSONException e) {
            // A body that is not valid JSON leaves onResponse through this unchecked rethrow,
            // after the try-with-resources has closed the response.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed; the
        // RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
