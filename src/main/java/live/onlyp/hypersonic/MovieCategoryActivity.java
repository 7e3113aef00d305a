package live.onlyp.hypersonic;

import android.os.Bundle;

import live.onlyp.qcompdp.R;

public class MovieCategoryActivity extends e.n_2 {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_movie_category);

        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putInt(MovieCategoryFragment.ARG_TYPE, this.getIntent().getIntExtra(MovieCategoryFragment.ARG_TYPE, 0));
            arguments.putString(MovieCategoryFragment.ARG_NAME, this.getIntent().getStringExtra(MovieCategoryFragment.ARG_NAME));
            arguments.putBoolean(MovieCategoryFragment.ARG_LOCKED, this.getIntent().getBooleanExtra(MovieCategoryFragment.ARG_LOCKED, false));

            androidx.fragment.app.r fragment = new MovieCategoryFragment();
            fragment.K(arguments);

            androidx.fragment.app.l0_2 fragmentManager = this.l();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.e(R.id.movie_detail_container, fragment, null, 1);
            transaction.d(false);
        }

    }
}
