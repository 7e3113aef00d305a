/*
 * Hosts a MovieCategoryFragment on its own screen. The category id, name and lock flag are copied
 * from the intent into the fragment's arguments under the same keys the fragment defines, and the
 * fragment goes into the layout's detail container.
 */
package live.onlyp.hypersonic;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import live.onlyp.qcompdp.R;

public class MovieCategoryActivity extends androidx.appcompat.app.AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_movie_category);

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            // Missing extras become category 0, a null name and unlocked.
            arguments.putInt(MovieCategoryFragment.ARG_TYPE, this.getIntent().getIntExtra(MovieCategoryFragment.ARG_TYPE, 0));
            arguments.putString(MovieCategoryFragment.ARG_NAME, this.getIntent().getStringExtra(MovieCategoryFragment.ARG_NAME));
            arguments.putBoolean(MovieCategoryFragment.ARG_LOCKED, this.getIntent().getBooleanExtra(MovieCategoryFragment.ARG_LOCKED, false));

            androidx.fragment.app.Fragment fragment = new MovieCategoryFragment();
            fragment.setArguments(arguments);

            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.movie_detail_container, fragment);
            transaction.commit();
        }

    }
}
