/*
 * Handles the JSON reply of the first login request and, if it passes, starts the second request.
 * It decrypts field x1 with the given cipher and compares it with the hex MD5 of hashSource. It
 * then decrypts x0, checks the package name and app label, and saves the fields in the
 * IPTVHypersonicData preferences, most of them AES-encrypted with a keystore key. Next it starts
 * the loading thread and posts step 2. If a stored username and password exist, it decrypts them,
 * loads categories and sends a second request, whose reply goes to LoginResponseHandler2 and whose
 * errors go to CategoriesLoadCallback type 1.
 */
package live.onlyp.hypersonic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;

import live.onlyp.qcompdp.R;

import org.json.JSONException;
import org.json.JSONObject;

import crypto.AesHelper;
import crypto.KeyStoreHelper;
import crypto.Md5Helper;

public final class LoginResponseHandler implements Response.Listener {
    /**
     * Must already be set up for decryption: x1 and x0 both pass through doFinal with it, and it
     * is handed on to LoginResponseHandler2.
     */
    public final Cipher cipher;
    /**
     * The text whose MD5 the reply must carry, encrypted, in x1.
     */
    public final String hashSource;
    /**
     * Read only through toString() when the parameters of the second request are built.
     */
    public final StringBuilder secretBuilder;
    public final LoadingActivity activity;

    public LoginResponseHandler(
            LoadingActivity activity, Cipher cipher, String hashSource, StringBuilder secretBuilder
    ) {
        this.activity = activity;
        this.cipher = cipher;
        this.hashSource = hashSource;
        this.secretBuilder = secretBuilder;
    }

    @Override
    public void onResponse(Object resultObject) {
        JSONObject response = (JSONObject) resultObject;
        try {

            // x1 is Base64-decoded and then decrypted. Bad padding or a wrong block size jumps to
            // the final catch and posts step 5 before anything is stored.
            byte[] decryptedBytes = cipher.doFinal(Base64.decode(response.getString("x1"),
                    Base64.DEFAULT));
            String hashCheck = new String(decryptedBytes);
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(hashSource.getBytes(), 0, hashSource.length());
            byte[] bytesCheck = md.digest();
            // BigInteger(1, digest).toString(16) gives lowercase hex with leading zeros dropped. A
            // digest whose first byte is 0x0a yields 31 characters starting with "a", so the
            // decrypted text must match that exact form.
            if (!hashCheck.equals(new BigInteger(1,bytesCheck).toString(16))) {
                // A mismatch posts step 4 and returns before any preference is written.
                activity.runOnUiThread(new LoadingStepRunnable(activity, 4));
                return;
            }

            String appKey = new String(
                    cipher.doFinal(Base64.decode(response.getString("x0"), Base64.DEFAULT)));
            // getString throws JSONException for a missing key, so a reply lacking any field below
            // ends in step 5 with nothing saved.
            String resellerName = response.getString("y0");
            String homeMoviesCategory = response.getString("y1");
            String homeSeriesCategory = response.getString("k1");
            String defaultPassword = response.getString("y2");
            String signalingservercontent = response.getString("signalingServer");
            String turnservercontent = response.getString("turnServer");
            String proxyservercontent = response.getString("proxyServer");
            String proxyportcontent = response.getString("proxyPort");
            String waitforpeercontent = response.getString("waitForPeer");
            String backgroundURLcontent = response.getString("backgroundURL");
            String userpagebackgroundURLcontent = response.getString("userpagebackgroundURL");
            String fixcat1_icon = response.getString("fixcat1Icon");
            String fixcat1_title = response.getString("fixcat1Title");
            String fixcat1_cod = response.getString("fixcat1Cod");
            String fixcat2_icon = response.getString("fixcat2Icon");
            String fixcat2_title = response.getString("fixcat2Title");
            String fixcat2_cod = response.getString("fixcat2Cod");
            String ppBg1 = response.getString("ppBg1");
            String ppBg2 = response.getString("ppBg2");
            String ppBg3 = response.getString("ppBg3");
            String ppBg4 = response.getString("ppBg4");
            String appPackageName = response.getString("pkn");
            String appname = response.getString("appname");
            String ovpnfile1 = response.getString("ovpnFile1");
            String ovpnfile2 = response.getString("ovpnFile2");
            String vpnUsername = response.getString("vpnUsername");
            String vpnPassword = response.getString("vpnPassword");
            String vpnAutostartVPNDefault = response.getString("vpnAutostartVPNDefault");
            String moviesReverseOrdering = response.getString("moviesReverseOrdering");
            String promotionalImage = response.getString("promotionalImage");
            String appstoreJson = response.getString("appstoreJson");
            boolean p2pDisable = response.getBoolean("p2pDisable");
            boolean liteModeForceEnable = response.getBoolean("liteModeForceEnable");

            // The reply's pkn must equal this app's package name, and appname must equal the label
            // from PackageManager. Otherwise StaticLoader.SCAFA() is called and the method returns
            // with nothing stored.
            if (!appPackageName.equals(activity.getPackageName()) || !appname.contentEquals(
                    activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo()))){
                StaticLoader.SCAFA();
                return;
            }
            final KeyStoreHelper keyStoreHelper = new KeyStoreHelper(activity.getApplicationContext());
            // The alias key is created only when hasKey() reports false, so later logins reuse the
            // existing key.
            if (!keyStoreHelper.hasKey()) {
                keyStoreHelper.generateKey("IPTVHypersonic");
            }
            // The same alias is used to create and fetch the key, so every encrypt and decrypt
            // below uses one key.
            SecretKey aliasSecret = keyStoreHelper.getKey("IPTVHypersonic");
            final AesHelper aesHelper = new AesHelper();
            // All writes go through one editor and are not visible in complexData until apply()
            // below. The contains checks therefore see only keys saved before this login.
            SharedPreferences complexData = activity.getSharedPreferences("IPTVHypersonicData", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefEditor = complexData.edit();
            // Values passed through aesHelper.encrypt are stored under aliasSecret. Reading them back
            // needs aesHelper.decrypt with the same key, as done for username and password below.
            prefEditor.putString("x98fqqwdok", aesHelper.encrypt(appKey, aliasSecret));
            prefEditor.putString("resellerName", aesHelper.encrypt(resellerName, aliasSecret));
            prefEditor.putString("homeMoviesCategory", aesHelper.encrypt(homeMoviesCategory, aliasSecret));
            prefEditor.putString("homeSeriesCategory", aesHelper.encrypt(homeSeriesCategory, aliasSecret));
            prefEditor.putString("defaultPassword", aesHelper.encrypt(defaultPassword, aliasSecret));
            prefEditor.putString("signalingServer", aesHelper.encrypt(signalingservercontent, aliasSecret));
            prefEditor.putString("turnServer", aesHelper.encrypt(turnservercontent, aliasSecret));
            prefEditor.putString("proxyServer", aesHelper.encrypt(proxyservercontent, aliasSecret));
            prefEditor.putString("proxyPort", aesHelper.encrypt(proxyportcontent, aliasSecret));
            prefEditor.putString("waitForPeer", aesHelper.encrypt(waitforpeercontent, aliasSecret));
            prefEditor.putString("backgroundURL", aesHelper.encrypt(backgroundURLcontent, aliasSecret));
            // These values are stored exactly as received, without aesHelper.encrypt.
            prefEditor.putString("userpagebackgroundURL", userpagebackgroundURLcontent);
            prefEditor.putString("fixcat1_icon", fixcat1_icon);
            prefEditor.putString("fixcat1_title", fixcat1_title);
            prefEditor.putString("fixcat1_cod", fixcat1_cod);
            prefEditor.putString("fixcat2_icon", fixcat2_icon);
            prefEditor.putString("fixcat2_title", fixcat2_title);
            prefEditor.putString("fixcat2_cod", fixcat2_cod);
            prefEditor.putString("ppBg1", ppBg1);
            prefEditor.putString("ppBg2", ppBg2);
            prefEditor.putString("ppBg3", ppBg3);
            prefEditor.putString("ppBg4", ppBg4);
            prefEditor.putString("pkn", aesHelper.encrypt(appPackageName, aliasSecret));
            prefEditor.putString("ovpnFile1", aesHelper.encrypt(ovpnfile1, aliasSecret));
            prefEditor.putString("ovpnFile2", aesHelper.encrypt(ovpnfile2, aliasSecret));
            prefEditor.putString("vpnUsername", aesHelper.encrypt(vpnUsername, aliasSecret));
            prefEditor.putString("vpnPassword", aesHelper.encrypt(vpnPassword, aliasSecret));

            // Stored as true only for the exact string "true"; "True" or "1" store false.
            prefEditor.putBoolean("moviesReverseOrder", moviesReverseOrdering.equals("true"));
            prefEditor.putString("promotionalImage", promotionalImage);
            prefEditor.putString("appstoreJson", appstoreJson);
            prefEditor.putBoolean("resellerDisableP2P", p2pDisable);
            prefEditor.putBoolean("resellerEnableLiteMode", liteModeForceEnable);
            // A forced value can only switch lite mode on; false leaves activity.liteModeEnabled
            // unchanged.
            if (liteModeForceEnable){
                activity.liteModeEnabled = true;
            }

            // Each default below is written only when its key is absent, so settings saved on
            // earlier runs survive. autostartVPN is set only when the server default is exactly
            // "true".
            if (!complexData.contains("autostartVPN") &&
                    vpnAutostartVPNDefault.equals("true")) {
                prefEditor.putBoolean("autostartVPN", true);
            }
            if (!complexData.contains("lockpassword")) {
                prefEditor.putString("lockpassword", activity.getResources().
                        getString(R.string.lock_password));
            }
            if (!complexData.contains("disableP2PLive")) {
                prefEditor.putBoolean("disableP2PLive", false);
            }
            if (!complexData.contains("disableP2POnDemand")) {
                prefEditor.putBoolean("disableP2POnDemand", true);
            }
            // apply() makes the values visible to complexData at once and writes them to disk in
            // the background.
            prefEditor.apply();

            // Step 1 runs on this new thread while step 2 runs on the UI thread. The error paths
            // interrupt activity.loadingThread, so it must be assigned before the second request
            // is queued.
            activity.loadingThread = new Thread(new
                    LoadingStepRunnable(activity, 1));
            activity.loadingThread.start();
            activity.runOnUiThread(new
                    LoadingStepRunnable(activity, 2));
            // The stored values are still encrypted and are decrypted only after both are found.
            // If either is missing, LoginActivity opens without finishing this activity, and no
            // second request is sent.
            String username = complexData.getString("username", null);
            String password = complexData.getString("password", null);
            if(username == null || password == null){
                // go to login
                activity.startActivity(new Intent(activity, LoginActivity.class));
                return;
            }
            activity.username = aesHelper.decrypt(username, aliasSecret);
            activity.password = aesHelper.decrypt(password, aliasSecret);

            // The package name checked above is passed on to the category load.
            activity.loadCategories(appPackageName);

            try {
                RequestQueue queue = Volley.newRequestQueue(activity);
                final String apiPath =
                        String.format("%s%s", StaticLoader.SCAL(),
                                activity.getResources().getString(R.string.app_key));
                // The first 8 characters of a random UUID, which are hex digits. The same value is
                // sent as cryptosecret1 and given to LoginResponseHandler2.
                String cryptoSecret1 = UUID.randomUUID().toString().
                        substring(0, 8);
                HashMap<String, String> params = new HashMap<>();
                params.put("cryptosecret1", cryptoSecret1);
                params.put("cryptosecret2", StaticLoader.SCAV(this.secretBuilder.toString()));
                params.put("cryptosecret3", StaticLoader.XPA1());
                // MD5 of the SCAV result, username, cryptoSecret1 and password, joined in that
                // order with no separator.
                params.put("cryptosecret4",
                        Md5Helper.hash(String.format("%s%s%s%s",
                                StaticLoader.SCAV(this.secretBuilder.toString()), activity.username, cryptoSecret1, activity.password
                        )));
                params.put("cryptosecret5", activity.username);
                params.put("cryptosecret6", activity.password);
                JSONObject postData = new JSONObject(params);
                // method 1 is a POST request
                JsonObjectRequest req = new JsonObjectRequest(1, apiPath, postData,
                new LoginResponseHandler2(activity,
                        cipher,
                        cryptoSecret1,
                        complexData, aesHelper, aliasSecret, prefEditor, appPackageName),
                        new CategoriesLoadCallback(activity, 1));

                // Three attempts at most: with Volley's default multiplier of 1 the timeout
                // doubles on each retry, giving 5000, 10000 and then 20000 ms.
                req.setRetryPolicy(new DefaultRetryPolicy(5000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                queue.add(req);
            } catch (Exception ex) {
                // A failure while building or queueing the request stops the loading thread and
                // posts step 3.
                activity.loadingThread.interrupt();
                activity.
                        runOnUiThread(new
                                LoadingStepRunnable(activity, 3));
            }

        } catch (JSONException | BadPaddingException | IllegalBlockSizeException | NoSuchAlgorithmException exception) {
            // Only these four exception types are caught here, and each posts step 5.
            activity.runOnUiThread(new LoadingStepRunnable(activity, 5));
        }
    }
}
