/*
 * Handles two callbacks for a LivePlayerActivity: media bandwidth samples update the traffic speed
 * label, and a Volley JSON response configures the promotional image and the warning button. Both
 * read views stored as activity fields. A null field raises Kotlin's
 * UninitializedPropertyAccessException, which the surrounding catch blocks swallow, so neither
 * callback ever throws to its caller.
 */
package live.onlyp.hypersonic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.exoplayer.upstream.BandwidthMeter;

import com.android.volley.Response;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import org.json.JSONObject;

public final class LivePlayerListener implements BandwidthMeter.EventListener, Response.Listener {
    /**
     * Owned by the activity that created this listener. All view updates go through its fields.
     */
    public final LivePlayerActivity activity;

    public LivePlayerListener(LivePlayerActivity livePlayerActivity) {
        this.activity = livePlayerActivity;
    }

    /**
     * Follows the Media3 BandwidthMeter.EventListener contract: elapsed milliseconds, bytes
     * transferred, then the bitrate estimate in bits per second (j2).
     */
    @Override
    public final void onBandwidthSample(int i, long j, long j2) {
        LivePlayerActivity livePlayerActivity = this.activity;
        Intrinsics.checkNotNullParameter(livePlayerActivity, "");
        // Above 8,000,000 bps the label is always rewritten. From 4,000,001 to 8,000,000 it is
        // written only when its text equals an empty string, and at or below 4,000,000 nothing
        // changes.
        if (j2 > 8000000) {
            try {
                TextView textView3 = livePlayerActivity.trafficSpeed;
                if (textView3 != null) {
                    // The displayed number is the estimate divided by 200000 using integer
                    // division. For example, 10,000,000 bps gives 50 and 9,999,999 gives 49.
                    String format2 = String.format("", Arrays.copyOf(new Object[]{Long.valueOf(j2 / 200000)}, 1));
                    Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                    textView3.setText(format2);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("trafficSpeed");
                    throw null;
                }
            } catch (Exception ignored2) {
            }
        } else if (j2 > 4000000) {
            try {
                TextView textView = livePlayerActivity.trafficSpeed;
                if (textView != null) {
                    CharSequence text = textView.getText();
                    // This middle band only fills an empty label and never overwrites a value
                    // written by the higher band.
                    if (Intrinsics.areEqual(text, "")) {
                        TextView textView2 = livePlayerActivity.trafficSpeed;
                        if (textView2 != null) {
                            String format = String.format("", Arrays.copyOf(new Object[]{Long.valueOf(j2 / 200000)}, 1));
                            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                            textView2.setText(format);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("trafficSpeed");
                            throw null;
                        }
                    } else return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("trafficSpeed");
                    throw null;
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onResponse(Object obj) {
        // Volley delivers the already-parsed response object, so the cast assumes a JSON request.
        JSONObject jSONObject = (JSONObject) obj;
        LivePlayerActivity livePlayerActivity = this.activity;
        Intrinsics.checkNotNullParameter(livePlayerActivity, "");
        Intrinsics.checkNotNullParameter(jSONObject, "response");
        try {
            // promotionalImage is required. If it is missing, the JSONException is caught at the
            // end and the warn button is also left unconfigured.
            String string = jSONObject.getString("promotionalImage");
            // A non-empty value is loaded as an image URL and its view is shown. An empty value
            // hides the view instead.
            if (!Intrinsics.areEqual(string, "")) {
                RequestCreator request = Picasso.get().load(string);
                ImageView imageView = livePlayerActivity.promotionalImageView;
                if (imageView != null) {
                    request.into(imageView);
                    ImageView imageView2 = livePlayerActivity.promotionalImageView;
                    if (imageView2 != null) {
                        imageView2.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("promotionalImageView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("promotionalImageView");
                    throw null;
                }
            } else {
                ImageView imageView3 = livePlayerActivity.promotionalImageView;
                if (imageView3 != null) {
                    imageView3.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("promotionalImageView");
                    throw null;
                }
            }
            // This is read only after the image handling succeeds. ActionClickListener action 1
            // receives the message to show when the warn button is clicked.
            String string2 = jSONObject.getString("homeMessage");
            View view = livePlayerActivity.warnButton;
            if (view != null) {
                view.setOnClickListener(new ActionClickListener(livePlayerActivity, 1, string2));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("warnButton");
                throw null;
            }
        } catch (Exception ignored) {
        }
    }
}
