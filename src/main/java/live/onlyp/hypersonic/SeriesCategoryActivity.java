/*
 * Hosts a MovieCategoryFragment2 for one category, copying the category id, name and locked flag
 * from the launching intent into the fragment's arguments. Missing extras become id -10, a null
 * name and an unlocked category.
 */
package live.onlyp.hypersonic;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import live.onlyp.qcompdp.R;

public class SeriesCategoryActivity extends androidx.appcompat.app.AppCompatActivity {


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_category);

        // The fragment is added only on first creation; after a recreation it is restored automatically
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putInt(MovieCategoryFragment2.categoryIdKey, getIntent().getIntExtra(MovieCategoryFragment2.categoryIdKey, -10));
            arguments.putString(MovieCategoryFragment2.categoryNameKey, getIntent().getStringExtra(MovieCategoryFragment2.categoryNameKey));
            arguments.putBoolean(MovieCategoryFragment2.lockedKey, getIntent().getBooleanExtra(MovieCategoryFragment2.lockedKey, false));
            MovieCategoryFragment2 fragment = new MovieCategoryFragment2();
            fragment.setArguments(arguments);
            androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction _transaction = fragmentManager.beginTransaction();
            // add rather than replace is used because the container is empty on a first creation.
            _transaction.add(R.id.movie_detail_container, fragment);
            _transaction.commit();
        }
    }
}
