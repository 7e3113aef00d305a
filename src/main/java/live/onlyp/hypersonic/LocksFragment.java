/*
 * Shows the movie categories with their lock status, using CategoryAdapter in mode 1 on a vertical
 * list. A built entry with id and category id -2 is placed in front of the database rows, and its
 * locked flag comes from a boolean in shared preferences.
 */
package live.onlyp.hypersonic;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.MovieCategory;
import live.onlyp.qcompdp.R;
import util.Checks;

public class LocksFragment extends androidx.fragment.app.Fragment {
    public View lockRootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lockRootView = inflater.inflate(R.layout.fragment_locks, container, false);

        // Mode 0 is Context.MODE_PRIVATE. The preference file name and the key below come from
        // Checks.decode.
        SharedPreferences prefs = getActivity().getSharedPreferences(Checks.decode(new byte[]{}), 0);
        MovieCategory leadingCategory = new MovieCategory();
        // Both ids are -2, and this entry's lock state is read from preferences rather than from
        // the database.
        leadingCategory.setId(-2);
        leadingCategory.setCategoryId(-2);
        leadingCategory.setName(Checks.decode(new byte[]{}));
        leadingCategory.setLocked(prefs.getBoolean(Checks.decode(new byte[]{}), false));

        // The query runs synchronously while the view is being created.
        List<MovieCategory> categories = DatabaseClient.getInstance(lockRootView.getContext())
                .getAppDatabase()
                .movieCategoryDao()
                .getAllWithLockStatus();
        // Adding at index 0 puts the built entry first. This needs the list returned by the DAO to
        // be mutable.
        categories.add(0, leadingCategory);

        RecyclerView categoriesList = lockRootView.findViewById(R.id.categoriesLockRecyclerView);
        lockRootView.getContext();
        categoriesList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        categoriesList.setAdapter(new CategoryAdapter(1, categories));

        return lockRootView;
    }
}
