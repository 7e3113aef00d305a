/*
 * Shows the account screen: it inflates its layout, fills the version label, reads the stored
 * username and expiry date from private shared preferences, decrypts them with an AES key from the
 * key store helper, and wires a logout button. The inflated view is kept in the public rootView
 * field so the logout listener can get a Context from it. That listener also receives this same
 * SharedPreferences instance, so logging out clears the file the values were read from.
 */
package live.onlyp.hypersonic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import javax.crypto.SecretKey;

import crypto.AesHelper;
import crypto.CryptoConstants;
import crypto.KeyStoreHelper;
import live.onlyp.qcompdp.R;
import util.Checks;

public class AccountInfoFragment extends Fragment {

    /**
     * Set in onCreateView and read by ActionClickListener; it stays null until the view has been
     * created.
     */
    public View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState){
        rootView = inflater.inflate(
                R.layout.fragment_accountinfo, parent, false);
        TextView usernameTV=rootView.findViewById(R.id.username);
        TextView expire_dateTV=rootView.findViewById(R.id.expire_date);
        TextView appVersionTV=rootView.findViewById(R.id.app_version);
        StringBuilder returnValue = new StringBuilder();
        int[] sid = new int[]{};
        // each entry holds a char with its two bytes swapped
        for (int i = 0; i < 6; i++) {
            int anotherSid = sid[i];
            // The shift moves the low byte up and the high byte down before masking to 16 bits;
            // for example, 0x4100 becomes 0x410041 after the OR and 0x0041 after the mask.
            returnValue.append((char) ((anotherSid << 8 | (anotherSid & 0xFFFF) >> 8) & 0xFFFF & 0xFFFF));
        }
        appVersionTV.setText(StaticLoader.SCAVV(returnValue.toString()));
        KeyStoreHelper keyStoreHelper = new KeyStoreHelper(rootView.getContext());
        // The key is generated only when none exists, so the getKey call on the next line always
        // has a key to return.
        if (!keyStoreHelper.hasKey()) {
            keyStoreHelper.generateKey(Checks.decode(new byte[]{}));
        }
        SecretKey secretKey = keyStoreHelper.getKey(Checks.decode(new byte[]{}));
        int keySize=CryptoConstants.KEY_SIZE;
        AesHelper aesHelper = new AesHelper();
        SharedPreferences sharedPreferences =rootView.getContext().getSharedPreferences(
                Checks.decode(new byte[]{}),
                Context.MODE_PRIVATE);
        String encryptedUsername = null;
        String encryptedExpdate = null;
        encryptedUsername = sharedPreferences.getString(Checks.decode(new byte[]{}),
                null);
        encryptedExpdate = sharedPreferences.getString(Checks.decode(new byte[]{}),
                null);
        // Both values must be present; if either is missing, both labels keep the text from the
        // layout.
        if(encryptedUsername!=null&&encryptedExpdate!=null) {
            String username = aesHelper.decrypt(encryptedUsername, secretKey);
            String expdate = aesHelper.decrypt(encryptedExpdate, secretKey);
            usernameTV.setText(username);
            expire_dateTV.setText(expdate);
        }
        Button logoutButton=rootView.findViewById(R.id.logoutButton);
        // Kind 0 selects the logout branch of ActionClickListener, which casts the target to this
        // fragment and the extra to SharedPreferences.
        logoutButton.setOnClickListener(new ActionClickListener(this,0,sharedPreferences));

        return rootView;


    }
}
