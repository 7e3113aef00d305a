/*
 * Shows the user page, whose only dynamic content is the version label: a decoded prefix followed
 * by a fixed version text.
 */
package live.onlyp.hypersonic;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import live.onlyp.qcompdp.R;
import util.Checks;

public class UserPage extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_page);

        TextView appVersionTV=findViewById(R.id.app_version);
        appVersionTV.setText(Checks.decode(new byte[]{})+"2.6.0");
    }
}
