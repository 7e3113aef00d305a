package live.onlyp.hypersonic;

import android.os.Bundle;

import live.onlyp.qcompdp.R;

public class SeriesCategoryActivity extends e.n_2 {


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
            fragment.K(arguments);
            androidx.fragment.app.l0_2 fragmentManager = l();
            androidx.fragment.app.a_2 _transaction = new androidx.fragment.app.a_2(fragmentManager);
            _transaction.e(R.id.movie_detail_container, fragment, null, 1);
            _transaction.d(false);
        }
    }
}
