package live.onlyp.hypersonic;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import com.android.volley.Response;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import org.json.JSONException;
import org.json.JSONObject;

import crypto.AesHelper;

import static util.Checks.decode;

public final class ResponseHandler implements Response.Listener {
    public final int mode;
    public final Activity activity;
    public final String secret;
    /**
     * Must already be initialized for decryption, since doFinal is called on it up to twice per
     * response.
     */
    public final Cipher cipher;
    /**
     * Together with crypto, this carries the username and password strings in mode 0, and the
     * SharedPreferences and AesHelper in the other mode.
     */
    public final Object prefs;
    public final Object crypto;

    public ResponseHandler(Activity activity, Cipher desCipher, String secretKey, Object prefs, Object crypto, int i) {
        mode = i;
        this.activity = activity;
        cipher = desCipher;
        secret = secretKey;
        this.prefs = prefs;
        this.crypto = crypto;
    }

    @Override
    public final void onResponse(Object response) {
        switch (mode) {
            case 0 -> {
                LoginActivity loginActivity = (LoginActivity) activity;
                Cipher desCipher = cipher;
                String secretKey = secret;
                String username = (String) prefs;
                String password = (String) crypto;
                JSONObject responseJSON = (JSONObject)response;
                int LOGIN_FLAG = LoginActivity.LOGIN_FLAG;
                LoginUiRunnable runnable = null;
                try {
                    byte[] encryptedVersion;
                    // A missing field throws JSONException, and undecryptable bytes throw
                    // BadPaddingException or IllegalBlockSizeException; the catch below handles
                    // all three.
                    encryptedVersion = desCipher.doFinal(Base64.decode(responseJSON.getString(decode(new byte[]{})), Base64.DEFAULT)
                    );
                    String versionNumber = new String(encryptedVersion);

                    MessageDigest md = MessageDigest.getInstance(decode(new byte[]{}));
                    md.update(secretKey.getBytes(), 0, secretKey.length());

                    // BigInteger with signum 1 reads the digest as unsigned, and toString(16)
                    // gives lowercase hex without leading zeros, so a digest starting with byte
                    // 0x0a must be matched by text starting with "a", not "0a".
                    if (versionNumber.equals(new BigInteger(1, md.digest()).toString(16))) {
                        byte[] endDate = desCipher.doFinal(
                                Base64.decode(responseJSON.getString(decode(new byte[]{})), Base64.DEFAULT)
                        );
                        // A null result means nothing is stored, which leads to UI mode 4.
                        String encryptedEndDate = loginActivity.prefs.getString(decode(new byte[]{}), null);
                        if (encryptedEndDate != null) {
                            // A mismatch posts mode 2 but does not stop the flow; the host is
                            // still checked, and credentials may still be saved.
                            if (!loginActivity.crypto.decrypt(encryptedEndDate, loginActivity.secretKey).equals(new String(endDate))) {
                                loginActivity.runOnUiThread(new LoginUiRunnable(loginActivity, 2));
                            }
                            String host = responseJSON.getString(decode(new byte[]{}));
                            String endDateISO8601 = responseJSON.getString(decode(new byte[]{}));

                            // An empty host saves three values encrypted with the activity's
                            // AesHelper and secret key, then starts LoadingActivity and finishes
                            // this activity. "incorrect" posts mode 3, and any other value posts
                            // nothing.
                            if (host.equals("")) {
                                SharedPreferences.Editor editor = loginActivity.prefs.edit();
                                editor.putString(decode(new byte[]{}), loginActivity.crypto.encrypt(username, loginActivity.secretKey));
                                editor.putString(decode(new byte[]{}), loginActivity.crypto.encrypt(password, loginActivity.secretKey));
                                editor.putString(decode(new byte[]{}), loginActivity.crypto.encrypt(endDateISO8601, loginActivity.secretKey));
                                // apply queues the write and returns at once, before the activity
                                // switch below.
                                editor.apply();
                                Intent goToLoading = new Intent(loginActivity, LoadingActivity.class);
                                loginActivity.startActivity(goToLoading);
                                loginActivity.finish();
                            } else if (host.equals("incorrect")) {
                                runnable = new LoginUiRunnable(loginActivity, 3);
                            }
                        } else {
                            runnable = new LoginUiRunnable(loginActivity, 4);
                        }
                    } else {
                        runnable = new LoginUiRunnable(loginActivity, 5);
                    }
                } catch (JSONException | BadPaddingException | IllegalBlockSizeException |
                         NoSuchAlgorithmException e) {
                    // Any of the listed exceptions ends in UI mode 6 instead of a crash.
                    runnable = new LoginUiRunnable(loginActivity, 6);
                }
                // The runnable stays null on the save path and for an unrecognized host, so
                // nothing more is posted then.
                if (runnable != null) {
                    loginActivity.runOnUiThread(runnable);
                }
            } default -> {
                MainActivity mainActivity = (MainActivity) activity;
                Cipher desCipher = cipher;
                String secretKey = secret;
                SharedPreferences prefs = (SharedPreferences) this.prefs;
                // The digest still uses the secret field, but the stored value below is decrypted
                // with mainActivity.secretKey.
                AesHelper aesHelper = (AesHelper) crypto;
                JSONObject responseJSON = (JSONObject)response;
                int DEFAULT_FLAG = MainActivity.DEFAULT_FLAG;
                MainRunnable runnable = null;
                try {
                    byte[] encryptedVersion;
                    encryptedVersion = desCipher.doFinal(Base64.decode(responseJSON.getString(""), Base64.DEFAULT)
                    );
                    String versionNumber = new String(encryptedVersion);

                    MessageDigest md = MessageDigest.getInstance("");
                    md.update(secretKey.getBytes(), 0, secretKey.length());

                    if (versionNumber.equals(new BigInteger(1, md.digest()).toString(16))) {
                        byte[] endDate = desCipher.doFinal(
                                Base64.decode(responseJSON.getString(""), Base64.DEFAULT)
                        );
                        // The home message is shown as soon as the digest check passes, before the
                        // stored value is compared; setSelected(true) lets a marquee TextView
                        // scroll.
                        mainActivity.homeMessage.setText(responseJSON.getString("homeMessage"));
                        mainActivity.homeMessage.setSelected(true);

                        String encryptedEndDate = prefs.getString("", null);
                        if (encryptedEndDate != null) {
                            // The single decrypted value is compared with both the response value
                            // and baseUrl, and each mismatch posts its own MainRunnable, both of
                            // which finish the activity.
                            String messageDecrypted = aesHelper.decrypt(encryptedEndDate, mainActivity.secretKey);
                            if (!messageDecrypted.equals(new String(endDate))) {
                                mainActivity.runOnUiThread(new MainRunnable(mainActivity, 4));
                            }
                            if (!messageDecrypted.equals(mainActivity.baseUrl)) {
                                mainActivity.runOnUiThread(new MainRunnable(mainActivity, 5));
                            }
                            // A matching base URL returns early, and only this path posts nothing.
                            if (mainActivity.baseUrl.equals(mainActivity.xtreamApi.getBaseURL())) {
                                return;
                            }
                            runnable = new MainRunnable(mainActivity, 6);
                        } else {
                            runnable = new MainRunnable(mainActivity, 7);
                        }
                    } else {
                        // Modes 6, 7 and 8 all reach MainRunnable's finishing branch.
                        runnable = new MainRunnable(mainActivity, 8);
                    }
                } catch (JSONException | BadPaddingException | IllegalBlockSizeException |
                         NoSuchAlgorithmException e) {
                    // Unlike the login flow, any of these exceptions ends the whole process with
                    // status 1.
                    System.exit(1);
                }
                if (runnable != null) {
                    mainActivity.runOnUiThread(runnable);
                }
            }
        }
    }
}
