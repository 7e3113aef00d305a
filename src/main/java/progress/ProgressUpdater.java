/*
 * Posted once per progress step, it applies downloaded and total to the dialog's bar and status
 * text.
 */
package progress;

import live.onlyp.hypersonic.AppStoreFragment;

/** A download's progress in the app store's dialog; the dialog closes when the file is complete. */
public final class ProgressUpdater implements Runnable {
    public final AppStoreFragment fragment;
    public final int downloaded;
    public final int total;
    public final int kind;

    public ProgressUpdater(AppStoreFragment fragment, int downloaded, int total, int kind) {
        this.fragment = fragment;
        this.downloaded = downloaded;
        this.total = total;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Skips updates that arrive before DownloadDialogRunnable has created the bar.
        if (fragment.progressBar == null) {
            return;
        }
        fragment.progressBar.setMax(total);
        fragment.progressBar.setProgress(downloaded);
        // Multiplying in long avoids int overflow on large files. For example, 512 of 2048 gives
        // 51200 / 2048 = 25 percent, and a total of 0 shows 0.
        int percent = total > 0 ? (int) (downloaded * 100L / total) : 0;
        fragment.statusText.setText(percent + "%");
        if (downloaded >= total && fragment.dialog != null) {
            fragment.statusText.setText("Download concluído");
            fragment.dialog.dismiss();
        }
    }
}
