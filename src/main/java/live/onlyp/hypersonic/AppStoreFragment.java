/*
 * Hosts the app store screen: it inflates its layout, makes sure KeyStoreHelper holds a key, reads
 * a stored catalogue URL from private preferences and, when one is present, starts a background
 * DownloadRunnable. That runnable is given this fragment, so it can reach the public view and data
 * fields. fetchJson is the static helper that turns the body at a URL into a JSONArray. Storage
 * permissions are requested from the host activity each time the view is built without write
 * access.
 */
package live.onlyp.hypersonic;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import live.onlyp.qcompdp.R;
import org.json.JSONArray;
import org.json.JSONException;
import player.ui.ClickHandler;
import util.Checks;

import crypto.KeyStoreHelper;

public class AppStoreFragment extends Fragment {
    public View rootView;
    public TextView statusText;
    public RecyclerView appList;
    public ProgressBar progressBar;
    public Thread loadThread;
    /**
     * Parsed catalogue; null until something assigns a result to it.
     */
    public JSONArray apps = null;
    /**
     * Refresh handler shared by the screen; the 7 picks its behaviour inside ClickHandler, and it
     * holds this fragment as its target from construction on.
     */
    public final ClickHandler refreshListener = new ClickHandler(7, this);
    public static final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public AlertDialog dialog;

    /**
     * Reads the whole body as UTF-8, one character at a time, into a StringBuilder, then parses it
     * as a top-level JSON array; a body whose root is an object throws JSONException.
     * try-with-resources closes the stream on success and on failure, and network and parse errors
     * go to the caller.
     */
    public static JSONArray fetchJson(String url) throws IOException, JSONException {
        try (InputStream stream = new URL(url).openStream()) {
            Reader rd = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            int cp;
            while ((cp = rd.read()) != -1) {
                sb.append((char) cp);
            }
            String jsonText = sb.toString();
            JSONArray json = new JSONArray(jsonText);

            return json;
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_appstore, container, false);
        appList = rootView.findViewById(R.id.appList);

        KeyStoreHelper keyStoreHelper = new KeyStoreHelper(rootView.getContext());
        // A key is generated only when none exists, so an existing key is kept when the view is
        // rebuilt.
        if (!keyStoreHelper.hasKey()) {
            keyStoreHelper.generateKey(Checks.decode(new byte[]{}));
        }

        keyStoreHelper.getKey(Checks.decode(new byte[]{}));

        SharedPreferences prefs = rootView.getContext().getSharedPreferences(Checks.decode(new byte[]{}), Context.MODE_PRIVATE);
        String appStoreJsonUrl = prefs.getString(Checks.decode(new byte[]{}), null);
        // The download runs on its own thread because Android forbids network access on the main
        // thread; with no stored URL nothing is loaded.
        if (appStoreJsonUrl != null) new Thread(new DownloadRunnable(this, appStoreJsonUrl, 0)).start();

        FragmentActivity activity = getActivity();
        int permissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Only WRITE is checked, but both storage permissions are requested together; 1 is the
        // request code handed back to the result callback.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity,
                    storagePermissions,
                    1
            );
        }

        return rootView;
    }

}
