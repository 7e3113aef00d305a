/*
 * Shows the login form. On the button it checks that both fields are filled, hides the form and
 * POSTs the username, the password and a random secret to the login endpoint. The reply goes to
 * ResponseHandler with the cipher, the secret and the credentials. A request error restores the
 * status text and runs LoginUiRunnable 1, and local failures run kind 6. onCreate makes sure a
 * keystore key under the alias IPTVHypersonic exists before anything can read secretKey.
 */
package live.onlyp.hypersonic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import crypto.AesHelper;
import crypto.KeyStoreHelper;
import live.onlyp.qcompdp.R;
import network.RequestQueueProvider;

import org.json.JSONObject;

/** The credentials form: sends them to the reseller's server; its reply goes to ResponseHandler. */
public class LoginActivity extends AppCompatActivity {
    public static int LOGIN_FLAG;
    public View focusView, formView, buttonView;
    public TextView statusView;
    public SharedPreferences prefs;
    public AesHelper crypto;
    public SecretKey secretKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The same preferences file that SettingsSectionFragment reads.
        prefs = getSharedPreferences("IPTVHypersonicData", Context.MODE_PRIVATE);
        crypto = new AesHelper();
        KeyStoreHelper keyStoreHelper = new KeyStoreHelper(getApplicationContext());
        // The key is generated only on the first run and reused on later launches, so values
        // encrypted under it stay readable.
        if (!keyStoreHelper.hasKey()) {
            keyStoreHelper.generateKey("IPTVHypersonic");
        }
        secretKey = keyStoreHelper.getKey("IPTVHypersonic");
        focusView = findViewById(R.id.loginUsername);
        formView = findViewById(R.id.loginForm);
        buttonView = findViewById(R.id.loginButton);
        statusView = findViewById(R.id.loginStatus);
        buttonView.setOnClickListener(view -> sendLogin());
        focusView.requestFocus();
    }

    public void sendLogin() {
        // Both values are trimmed, so input made only of spaces counts as empty.
        String username = ((EditText) findViewById(R.id.loginUsername)).getText().toString().trim();
        String password = ((EditText) findViewById(R.id.loginPassword)).getText().toString().trim();
        if (username.isEmpty() || password.isEmpty()) {
            // Empty input never reaches the network; LoginUiRunnable kind 0 handles it.
            runOnUiThread(new LoginUiRunnable(this, 0));
            return;
        }
        formView.setVisibility(View.GONE);
        buttonView.setVisibility(View.GONE);
        // Kept so the error listener can put the previous status text back.
        CharSequence statusBefore = statusView.getText();
        statusView.setText("Validando dados de login...");
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            // The generator is used without init, so the key has the provider's default size.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, generator.generateKey());
            String secret = UUID.randomUUID().toString();
            HashMap<String, String> params = new HashMap<>();
            params.put("username", username);
            params.put("password", password);
            params.put("secret", secret);
            // POST (method 1) to the server base plus login/ and the app key.
            JsonObjectRequest request = new JsonObjectRequest(1, StaticLoader.SCAPP() + "login/" + getString(R.string.app_key),
                    new JSONObject(params), new ResponseHandler(this, cipher, secret, username, password, 0), error -> {
                        statusView.setText(statusBefore);
                        runOnUiThread(new LoginUiRunnable(this, 1));
                    });
            RequestQueueProvider.getRequestQueue(this).add(request);
        } catch (Exception e) {
            // Reached only before any request is queued.
            runOnUiThread(new LoginUiRunnable(this, 6));
        }
    }
}
