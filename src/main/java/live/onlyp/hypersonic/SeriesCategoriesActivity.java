/*
 * Lists series categories from the local database, with three fixed entries placed in front:
 * Favoritos with id 0, Continue assistindo with id -1 and Novidades with id -2. When the layout
 * includes a detail container, the first database category is also opened in a
 * MovieCategoryFragment2 beside the list. The same layout and fragment as the movie categories
 * screen are reused. Pressing back starts MainActivity and closes this screen.
 */
package live.onlyp.hypersonic;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.SeriesCategory;
import live.onlyp.qcompdp.R;
import player.ui.ClickHandler;

public class SeriesCategoriesActivity extends androidx.appcompat.app.AppCompatActivity {
    public List categories;
    /**
     * True only when the inflated layout contains movie_detail_container.
     */
    public boolean hasDetailPane;

    @Override
    public final void onBackPressed() {
        // Back starts MainActivity explicitly and finishes this activity instead of relying on the
        // back stack.
        startActivity(new Intent(SeriesCategoriesActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_categories);

        if (findViewById(R.id.movie_detail_container) != null) {
            hasDetailPane = true;
        }

        findViewById(R.id.search_side_button).setOnClickListener(new ClickHandler(12, this));
        RecyclerView categoriesRecyclerView = findViewById(R.id.movie_list);
        // The returned list must accept add, since the three fixed entries are inserted into it
        // below.
        categories = DatabaseClient.getInstance(this).getAppDatabase().seriesCategoryDao().getAllWithLockStatus();

        SeriesCategory favoritos = new SeriesCategory();
        favoritos.setId(0);
        favoritos.setCategoryId(0);
        favoritos.setName("Favoritos");
        favoritos.setIcon(getDrawable(R.drawable.series_favorites));
        // Inserting at indexes 0, 1 and 2 shifts every database category by three, so the first
        // one ends up at index 3.
        categories.add(0, favoritos);

        SeriesCategory continueAssistindo = new SeriesCategory();
        continueAssistindo.setId(-1);
        continueAssistindo.setCategoryId(-1);
        continueAssistindo.setName("Continue assistindo");
        continueAssistindo.setIcon(getDrawable(R.drawable.series_watched));
        categories.add(1, continueAssistindo);

        SeriesCategory novidades = new SeriesCategory();
        novidades.setId(-2);
        novidades.setCategoryId(-2);
        novidades.setName("Novidades");
        novidades.setIcon(getDrawable(R.drawable.series_catalog));
        categories.add(2, novidades);

        if (!categories.isEmpty()) {
            // More than three entries means the database returned at least one category.
            if (categories.size() > 3) {
                
                // First category loaded from the database, after the three fixed entries
                SeriesCategory category = (SeriesCategory) categories.get(3);
                
                if (hasDetailPane) {
                    Bundle arguments = new Bundle();
                    // The fragment receives the category id, name and locked flag under the keys
                    // it defines.
                    arguments.putInt(MovieCategoryFragment2.categoryIdKey, category.getCategoryId());
                    arguments.putString(MovieCategoryFragment2.categoryNameKey, category.getName());
                    arguments.putBoolean(MovieCategoryFragment2.lockedKey, category.isLocked());

                    MovieCategoryFragment2 fragment = new MovieCategoryFragment2();
                    fragment.setArguments(arguments);
                    
                    androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
                    
                    FragmentTransaction _transaction = fragmentManager.beginTransaction();
                    
                    // replace swaps out any fragment already in the container.
                    _transaction.replace(R.id.movie_detail_container, fragment);
                    _transaction.commit();
                }
            }
        }

        // The adapter receives the full list, including the fixed entries, and the detail-pane
        // flag.
        categoriesRecyclerView.setAdapter(new CategoryListAdapter(this, categories, hasDetailPane));
    }
}
