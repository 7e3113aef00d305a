/*
 * Builds the download dialog and stores its progress bar, status text and dialog in fields of the
 * fragment, where ProgressUpdater later reads them. It creates views, so it must run on the UI
 * thread.
 */
package progress;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import live.onlyp.hypersonic.AppStoreFragment;

/** Kind 29: the app store's download dialog, a progress bar and its status line. */
public final class DownloadDialogRunnable implements Runnable {
    public final int kind;
    public final AppStoreFragment fragment;

    public DownloadDialogRunnable(int kind, AppStoreFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LinearLayout layout = new LinearLayout(fragment.requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // These padding values are raw pixels, not dp.
        layout.setPadding(48, 24, 48, 24);
        fragment.progressBar = new ProgressBar(fragment.requireContext(), null, android.R.attr.progressBarStyleHorizontal);
        fragment.statusText = new TextView(fragment.requireContext());
        fragment.statusText.setText("Baixando...");
        layout.addView(fragment.progressBar);
        layout.addView(fragment.statusText);
        // The dialog is not cancelable, so back presses and outside taps cannot close it; only the
        // dismiss in ProgressUpdater does.
        fragment.dialog = new AlertDialog.Builder(fragment.requireContext()).setTitle("Download").setView(layout).setCancelable(false).create();
        fragment.dialog.show();
        fragment.progressBar.setVisibility(View.VISIBLE);
    }
}
