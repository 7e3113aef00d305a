/*
 * Checks a Volley login response and steers LoadingActivity to its next step. Two secrets from the
 * JSON are base64-decoded, decrypted with the given cipher and compared with values known on the
 * device. Only after both match is status read. One status value stores the formatted expiry date,
 * completes the login and continues loading. "incorrect" sends the user back to LoginActivity, and
 * anything else shows an error step. Each failure interrupts the activity's loading thread and
 * posts a LoadingStepRunnable with its own step number to the UI thread.
 */
package live.onlyp.hypersonic;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import com.android.volley.Response;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;

import org.json.JSONException;
import org.json.JSONObject;

import crypto.AesHelper;

public final class LoginResponseHandler2 implements Response.Listener {
    public final LoadingActivity activity;
    public final Cipher cipher;
    public final String password;

    public final SharedPreferences prefs;
    public final AesHelper crypto;
    public final SecretKey secretKey;
    public final SharedPreferences.Editor editor;
    public final String token;

    public LoginResponseHandler2(
        LoadingActivity activity,
        Cipher cipher,
        String password,
        SharedPreferences prefs,
        AesHelper crypto,
        SecretKey secretKey,
        SharedPreferences.Editor editor,
        String token
    ) {
        this.activity = activity;
        this.cipher = cipher;
        this.password = password;
        this.prefs = prefs;
        this.crypto = crypto;
        this.secretKey = secretKey;
        this.editor = editor;
        this.token = token;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;

        LoadingActivity activity = this.activity;

        try {
            String mpdecrypt2 = new String(
                    cipher.doFinal(Base64.decode(response.getString("cryptosecret2"), Base64.DEFAULT)));

            // the decrypted cryptosecret2 must match the hex digest of the password
            MessageDigest messageDigest = MessageDigest.getInstance("");
            messageDigest.update(password.getBytes(), 0, password.length());
            // With signum 1, BigInteger treats the digest as unsigned, and toString(16) drops
            // leading zeros. A digest starting with a zero byte therefore gives fewer than two hex
            // digits per byte, and the decrypted secret must match that exact form.
            if (!mpdecrypt2.equals(
                    new BigInteger(1, messageDigest.digest()).toString(16))) {
                activity.loadingThread.interrupt();
                activity.runOnUiThread(new LoadingStepRunnable(activity, 13));
                return;
            }

            String mpdecrypt = new String(
                    cipher.doFinal(Base64.decode(response.getString("cryptosecret1"), Base64.DEFAULT)));

            final String ms = prefs.getString("", null);
            // With no stored value there is nothing to compare cryptosecret1 against, so loading
            // stops with step 12 before decrypt is tried.
            if (ms == null) {
                activity.loadingThread.interrupt();
                activity.runOnUiThread(new LoadingStepRunnable(activity, 12));
                return;
            }

            final String decrypted = crypto.decrypt(ms, secretKey);
            // A mismatch ends in step 8; on a match, decrypted is the value later handed to
            // completeLogin.
            if (!decrypted.equals(mpdecrypt)) {
                activity.loadingThread.interrupt();
                activity.runOnUiThread(new LoadingStepRunnable(activity, 8));
                return;
            }

            final String status = response.getString("status");
            String expdate = response.getString("expdate");

            try {
                // expdate arrives as seconds since the epoch, and multiplying by 1000 gives the
                // milliseconds Date expects. For example, 86400 becomes 86400000, one day after
                // the epoch, formatted in the device time zone.
                long expstamp = Long
                    .parseLong(response.getString("expdate"))*1000L;

                expdate = new SimpleDateFormat("dd/MM/yyyy")
                        .format(new Date(expstamp));
            }
            catch (Exception e) {
                // A non-numeric expdate is not fatal. Step 9 is posted, the raw string is kept and
                // the loading thread is not interrupted, so the status check below still runs.
                activity.runOnUiThread(new LoadingStepRunnable(activity, 9));
            }

            if (status.equals("")) {
                activity.loadingThread.interrupt();
                // The expiry is saved encrypted before completeLogin and continueLoading run;
                // apply writes it asynchronously.
                editor.putString("expireDate", crypto.encrypt(expdate, secretKey));
                editor.apply();
                activity.runOnUiThread(new LoadingStepRunnable(activity, 10));
                activity.completeLogin(decrypted, token);
                activity.continueLoading();
            } else if (status.equals("incorrect")) {
                activity.loadingThread.interrupt();
                // This path opens the login screen and closes this activity instead of posting a
                // step.
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
            } else {
                activity.loadingThread.interrupt();
                activity.runOnUiThread(new LoadingStepRunnable(activity, 11));
            }
        } catch (JSONException
            | BadPaddingException
            | IllegalBlockSizeException
            | NoSuchAlgorithmException e
        ) {
            // Any JSON, cipher or digest failure ends in step 14; exceptions of other types are
            // not caught here and propagate.
            activity.loadingThread.interrupt();
            activity.runOnUiThread(new LoadingStepRunnable(activity, 14));
        }
    }
}
