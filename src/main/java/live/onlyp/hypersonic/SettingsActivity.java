package live.onlyp.hypersonic;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import live.onlyp.qcompdp.R;

public class SettingsActivity extends e.n_2 {

    public final String[] settingsItems = {"Dados da Conta", "Loja de Aplicativos", "Player", "Rede", "Trocar senha", "Bloqueios de canais", "Bloqueios de filmes", "Bloqueios de séries"};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        RecyclerView settingsList = findViewById(R.id.settings_list);

        AccountInfoFragment fragment = new AccountInfoFragment();
        androidx.fragment.app.l0_2 fragmentManager = l();
        androidx.fragment.app.a_2 _transaction = new androidx.fragment.app.a_2(fragmentManager);
        _transaction.i(R.id.setting_detail_container, fragment);
        _transaction.d(false);
        settingsList.setAdapter(new MenuListAdapter(this, settingsItems));
    }
}
