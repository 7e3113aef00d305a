/*
 * Makes the keystore key if none exists, stores the server URL, username and password encrypted
 * with it, and marks profile 1 as active.
 */
package live.onlyp.hypersonic.testing;

import android.content.Context;
import android.content.SharedPreferences;

import javax.crypto.SecretKey;

import crypto.AesHelper;
import crypto.KeyStoreHelper;

/** What a confirmed login leaves in the preferences: the panel address and the credentials, encrypted. */
public final class Login {

    public static SharedPreferences store(Context context, String serverUrl, String username, String password) {
        KeyStoreHelper keys = new KeyStoreHelper(context);
        if (!keys.hasKey()) {
            keys.generateKey("IPTVHypersonic");
        }
        SecretKey key = keys.getKey("IPTVHypersonic");
        AesHelper aes = new AesHelper();
        SharedPreferences data = context.getSharedPreferences("IPTVHypersonicData", Context.MODE_PRIVATE);
        // commit writes synchronously, so the values are on disk before the app under test reads
        // them.
        data.edit().putString("x98fqqwdok", aes.encrypt(serverUrl, key)).putString("username", aes.encrypt(username, key))
                .putString("password", aes.encrypt(password, key)).putInt("active_profile", 1).commit();
        return data;
    }
}
