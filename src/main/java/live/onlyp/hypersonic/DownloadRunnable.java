/*
 * Background work for the app store fragment, with the task picked by the mode. Mode 0 fetches the
 * app list as JSON into the fragment's apps field, wraps it in a ContentAdapter and hands that
 * adapter to the UI thread. Any other mode downloads the file at url into a file under external
 * storage, replacing any existing copy. It posts a download dialog before copying and posts
 * progress updates while it copies. Both branches do network I/O, which Android rejects on the
 * main thread, and both send their view work back through runOnUiThread.
 */
package live.onlyp.hypersonic;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import progress.DownloadDialogRunnable;
import progress.ProgressUpdater;
import app.tasks.ActionRunnable;
import util.Checks;

public final class DownloadRunnable implements Runnable {
    public final int mode;
    public final AppStoreFragment owner;
    public final String url;

    public DownloadRunnable(AppStoreFragment owner, String url, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                AppStoreFragment that = this.owner;
                String requestUrl = this.url;
                String[] permissions = AppStoreFragment.storagePermissions;
                try {
                    // If an IOException or JSONException occurs, the stack trace is printed and
                    // apps keeps its previous value, which the adapter below still receives.
                    that.apps = AppStoreFragment.fetchJson(requestUrl);
                } catch (IOException ex) {
                    ex.printStackTrace();
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                ContentAdapter adapter = new ContentAdapter(that.apps, that.refreshListener);
                // The adapter is applied on the UI thread through ActionRunnable with code 25.
                that.requireActivity().runOnUiThread(new ActionRunnable(that, 25, adapter));
                System.out.println(that.apps);
                return;
            }
            default: {
                AppStoreFragment that = this.owner;
                String requestUrl = this.url;
                String[] permissions = AppStoreFragment.storagePermissions;
                try {
                    URL url = new URL(requestUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    String requestMethod = Checks.decode(new byte[]{});
                    connection.setRequestMethod(requestMethod);
                    connection.setDoOutput(true);
                    connection.connect();

                    String storageDirectory = Environment.getExternalStorageDirectory() + Checks.decode(new byte[]{});

                    File storageDir = new File(storageDirectory);

                    // The result of mkdirs is not checked. If the directory is still missing, the
                    // FileOutputStream constructor throws and the IOException catch handles it.
                    if (!storageDir.exists()) {
                        storageDir.mkdirs();
                    }

                    String outputFileName = Checks.decode(new byte[]{});
                    File outputFile = new File(storageDir, outputFileName);
                    // An earlier copy is removed first.
                    if (outputFile.exists()) {
                        outputFile.delete();
                    }
                    FileOutputStream fos = new FileOutputStream(outputFile);
                    InputStream is = connection.getInputStream();

                    // Returns -1 when the server sends no length or when the length is too large
                    // for an int.
                    int totalLength = connection.getContentLength();

                    byte[] buffer = new byte[1024];
                    int bufferLength;
                    int downloaded = 0;
                    int chunksSinceUpdate = 0;
                    // Posts the download dialog before any bytes are read.
                    that.requireActivity().runOnUiThread(new DownloadDialogRunnable(29, that));

                    // read returns -1 at the end of the stream, and the greater-than-zero test
                    // also stops the loop on a zero-length read.
                    while ((bufferLength = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, bufferLength);

                        downloaded += bufferLength;

                        // Report progress every 300 chunks and once the whole content is read
                        if (chunksSinceUpdate == 300 || downloaded == totalLength) {
                            that.requireActivity().runOnUiThread(new ProgressUpdater(that, downloaded, totalLength, 2));
                            // Resetting the counter and then incrementing it below leaves it at 1.
                            // The first update therefore comes at chunk 301, and later updates
                            // come every 300 chunks after that.
                            chunksSinceUpdate = 0;
                        }
                        chunksSinceUpdate++;
                    }
                    // Content of unknown length (-1) gets its final update here.
                    if (downloaded != totalLength) {
                        // When the length is known and reached, the loop has already sent the
                        // final update. For example, a 2048-byte body read in two full chunks ends
                        // with downloaded equal to totalLength, so this call is skipped.
                        that.requireActivity().runOnUiThread(new ProgressUpdater(that, downloaded, totalLength, 2));
                    }
                    fos.close();
                    is.close();
                    // Disconnects only after both streams are closed.
                    connection.disconnect();
                    return;
                } catch (IOException ex) {
                    // A failure prints the trace, and no UI update about it is posted from here.
                    ex.printStackTrace();
                }
                return;
            }
        }
    }
}
