/*
 * Settings screen that shows a list of eight fixed menu labels and opens AccountInfoFragment in
 * the detail container when it starts.
 */
package live.onlyp.hypersonic;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import live.onlyp.qcompdp.R;

public class SettingsActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * The labels appear in this order, and MenuListAdapter receives this same array.
     */
    public final String[] settingsItems = {"Dados da Conta", "Loja de Aplicativos", "Player", "Rede", "Trocar senha", "Bloqueios de canais", "Bloqueios de filmes", "Bloqueios de séries"};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        RecyclerView settingsList = findViewById(R.id.settings_list);

        AccountInfoFragment fragment = new AccountInfoFragment();
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction _transaction = fragmentManager.beginTransaction();
        // Runs on every creation; replace swaps out any fragment the system restored after a
        // recreation.
        _transaction.replace(R.id.setting_detail_container, fragment);
        _transaction.commit();
        settingsList.setAdapter(new MenuListAdapter(this, settingsItems));
    }
}
