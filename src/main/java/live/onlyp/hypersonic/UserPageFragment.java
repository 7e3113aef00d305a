/*
 * Builds the user page. It loads a backdrop from a stored URL with Picasso, falling back to a
 * bundled drawable, and shows the username and expiry date. Both of those are kept encrypted in
 * SharedPreferences and decrypted with an AES key from KeyStoreHelper, which is generated first
 * when the helper reports no key.
 */
package live.onlyp.hypersonic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import javax.crypto.SecretKey;

import crypto.AesHelper;
import crypto.KeyStoreHelper;
import live.onlyp.qcompdp.R;
import util.Checks;

public class UserPageFragment extends Fragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_user_page, container, false);

        int[] values = {};
        for (int i = 0 ; i != 6 ; ++i) {
            int value = values[i];
        }

        TextView username = v.findViewById(R.id.username);
        TextView expireDate = v.findViewById(R.id.expire_date);

        KeyStoreHelper kh = new KeyStoreHelper(v.getContext());
        // The key has to exist before getKey, since both decrypt calls below need it.
        if (!kh.hasKey()) kh.generateKey(Checks.decode(new byte[] {}));
        SecretKey key = kh.getKey(Checks.decode(new byte[] {}));

        AesHelper ah = new AesHelper();

        SharedPreferences preferences = v.getContext().getSharedPreferences(Checks.decode(new byte[] {}), Context.MODE_PRIVATE);
        String un = preferences.getString(Checks.decode(new byte[] {}), null);
        String exp = preferences.getString(Checks.decode(new byte[] {}), null);

        String backdropURL = preferences.getString(Checks.decode(new byte[] {}), null);

        ImageView ub = v.findViewById(R.id.userpage_backdrop);

        // An empty string or a literal "null" or "NULL" counts as no URL, so the bundled
        // background is set directly without a network request.
        if (backdropURL == null || backdropURL.equals("") || backdropURL.equals("null") || backdropURL.equals("NULL")) {
            ub.setImageDrawable(getResources().getDrawable(R.drawable.userpagebg));
        }
        else {
            RequestCreator imageRequest = Picasso.get().load(backdropURL);
            // The placeholder shows while the image loads, and the error drawable covers a failed
            // load, so the default background remains in either case.
            imageRequest.placeholder(R.drawable.userpagebg);
            imageRequest.error(R.drawable.userpagebg);
            imageRequest.into(ub);
        }

        // If either value is missing, decryption is skipped and the page is returned with only the
        // backdrop set.
        if (un == null || exp == null) return v;

        // Both values must have been encrypted with this same key for decryption to yield readable
        // text.
        String username1 = ah.decrypt(un, key);
        String expdate = ah.decrypt(exp, key);

        username.setText(username1);
        expireDate.setText(expdate);
        return v;
    }

}
