/*
 * Handles a dialog being cancelled, with the behaviour picked by the mode given at construction
 * and the target cast to the type that mode expects. In mode 0 the target is the app store
 * fragment: the handler shows a long toast, interrupts that fragment's load thread and deletes a
 * file under external storage. In any other mode the target is the live player, and the handler
 * restarts the timer that hides the channel selector.
 */
package live.onlyp.hypersonic;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import util.Checks;

public final class CancelListener implements DialogInterface.OnCancelListener {
    /**
     * Picks the branch in onCancel: 0 takes the app store case and every other value takes the
     * live player case.
     */
    public final int mode;
    /**
     * Must be an AppStoreFragment when mode is 0 and a LivePlayerActivity otherwise, or the cast
     * in onCancel throws ClassCastException.
     */
    public final Object target;

    public CancelListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (this.mode) {
            case 0: {
                AppStoreFragment that = (AppStoreFragment) this.target;
                Context context = that.rootView.getContext();
                CharSequence message = Checks.decode(new byte[]{});
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();

                that.loadThread.interrupt();

                // The directory and file name are built with the same expressions DownloadRunnable
                // uses for its output file.
                String storageDirectory = Environment.getExternalStorageDirectory() + Checks.decode(new byte[]{});

                File storageDir = new File(storageDirectory);

                String outputFileName = Checks.decode(new byte[]{});
                File outputFile = new File(storageDir, outputFileName);
                // The delete is guarded, so a cancel before any file was written leaves storage
                // unchanged.
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                return;
            }
            default: {
                LivePlayerActivity activity = (LivePlayerActivity) this.target;
                // Kotlin runtime null check on the cast target.
                Intrinsics.checkNotNullParameter(activity, "");
                try {
                    // A handler or runnable that is not yet set throws an
                    // UninitializedPropertyAccessException, and the catch below swallows it. A
                    // cancel that comes before the player has set them up therefore does nothing.
                    Handler handler = activity.hideChannelSelectorHandler;
                    if (handler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("hideChannelSelectorHandler");
                        throw null;
                    }
                    HideChannelSelectorRunnable runnable = activity.hideChannelSelectorRunnable;
                    if (runnable == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("hideChannelSelectorRunnable");
                        throw null;
                    }
                    // The callback is removed before it is posted again, so only one hide is
                    // queued. The selector then hides 15 seconds after this cancel, not at the
                    // time an earlier post chose.
                    handler.removeCallbacks(runnable);

                    Handler delayHandler = activity.hideChannelSelectorHandler;
                    if (delayHandler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("hideChannelSelectorHandler");
                        throw null;
                    }
                    HideChannelSelectorRunnable delayedRunnable = activity.hideChannelSelectorRunnable;
                    if (delayedRunnable == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("hideChannelSelectorRunnable");
                        throw null;
                    }
                    // 15000 ms is 15 seconds.
                    long delayMillis = 15000L;
                    delayHandler.postDelayed(delayedRunnable, delayMillis);
                    return;
                } catch (Exception ignored) {
                }
                return;
            }
        }
    }
}
