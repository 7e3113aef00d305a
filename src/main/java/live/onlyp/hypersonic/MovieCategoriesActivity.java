/*
 * Lists movie categories with fixed entries placed in front of the stored ones. On a layout with a
 * detail container, it also opens the first stored category in a fragment beside the list. The
 * two-pane flag is passed to CategoryListAdapter along with the list. Back always returns to
 * MainActivity and closes this screen.
 */
package live.onlyp.hypersonic;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.MovieCategory;
import live.onlyp.qcompdp.R;

import player.ui.ClickHandler;

public class MovieCategoriesActivity extends androidx.appcompat.app.AppCompatActivity {
    public static final int DEFAULT_POSITION = 0;
    public List categories;
    public boolean isTwoPane;
    public SharedPreferences prefs;

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_movie_categories);

        this.prefs = this.getSharedPreferences("IPTVHypersonicData", MODE_PRIVATE);

        // Two-pane mode depends only on whether the loaded layout contains the detail container.
        if (this.findViewById(R.id.movie_detail_container) != null) {
            this.isTwoPane = true;
        }

        ((LinearLayout) this.findViewById(R.id.search_side_button)).setOnClickListener(new ClickHandler(9, this));

        RecyclerView recyclerView = this.findViewById(R.id.movie_list);
        // The list must accept insertion at an index, since up to three entries are added at its
        // front.
        this.categories = DatabaseClient.getInstance(this).getAppDatabase().movieCategoryDao().getAllWithLockStatus();

        // Favorites entry, with id and category id 0, always at index 0.
        MovieCategory favoriteCategory = new MovieCategory();
        favoriteCategory.setId(0);
        favoriteCategory.setCategoryId(0);
        Drawable iconFavorites = getDrawable(R.drawable.movie_favorites);
        favoriteCategory.setIcon(iconFavorites);
        favoriteCategory.setName("Favoritos");
        categories.add(0, favoriteCategory);

        // Watched entry, with id -1, always at index 1.
        MovieCategory recentCategory = new MovieCategory();
        recentCategory.setId(-1);
        recentCategory.setCategoryId(-1);
        Drawable iconRecent = getDrawable(R.drawable.movie_watched);
        recentCategory.setIcon(iconRecent);
        recentCategory.setName("Assistidos");
        categories.add(1, recentCategory);

        MovieCategory catalogCategory = new MovieCategory();
        catalogCategory.setId(-2);
        catalogCategory.setCategoryId(-2);
        Drawable iconCatalog = getDrawable(R.drawable.movie_catalog);
        catalogCategory.setIcon(iconCatalog);
        catalogCategory.setName("Novidades");

        // The catalog entry, id -2, takes index 2 unless the moviesCatalogDisabled preference is
        // set.
        boolean catalogDisabled = prefs.getBoolean("moviesCatalogDisabled", false);
        if (!catalogDisabled) {
            categories.add(2, catalogCategory);
        }

        // Index of the first stored category: 3 behind three fixed entries, 2 when the catalog is
        // left out. With 4 stored categories and the catalog shown, the list has 7 entries and
        // index 3 is the first stored one.
        int initialCategoryIndex = catalogDisabled ? 2 : 3;

        // With no stored categories the size equals the index, so no fragment is opened.
        if (!this.categories.isEmpty() && this.categories.size() > initialCategoryIndex) {
            MovieCategory selectedCategory = (MovieCategory) this.categories.get(initialCategoryIndex);

            if (this.isTwoPane) {
                Bundle args = new Bundle();
                // Category id, name and lock flag travel as fragment arguments under the
                // fragment's own keys.
                args.putInt(MovieCategoryFragment.ARG_TYPE, selectedCategory.getCategoryId());
                args.putString(MovieCategoryFragment.ARG_NAME, selectedCategory.getName());
                args.putBoolean(MovieCategoryFragment.ARG_LOCKED, selectedCategory.isLocked());

                androidx.fragment.app.Fragment fragment = new MovieCategoryFragment();
                fragment.setArguments(args);

                FragmentManager fragmentManager = this.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // replace swaps out any fragment already in the container, including one restored
                // after recreation.
                transaction.replace(R.id.movie_detail_container, fragment);
                transaction.commit();
            }
        }

        recyclerView.setAdapter(new CategoryListAdapter(this, this.categories, this.isTwoPane));
    }
}
