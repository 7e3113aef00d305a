/*
 * Shows the series categories with their lock switches. It inflates the locks layout, reads every
 * series category with its lock status from the app database, and hands that list to a
 * CategoryAdapter in mode 2 inside a vertical list.
 */
package live.onlyp.hypersonic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.SeriesCategory;
import live.onlyp.qcompdp.R;

public class CategoryLockFragment extends Fragment {
    public View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        rootView = inflater
            .inflate(R.layout.fragment_locks, container, false);

        // The query runs directly inside onCreateView, before the list is set up, so the view is
        // returned with its data already loaded.
        List<SeriesCategory> scats = DatabaseClient.getInstance(rootView.getContext()).getAppDatabase()
            .seriesCategoryDao().getAllWithLockStatus();

        RecyclerView rv1 = rootView.findViewById(R.id.categoriesLockRecyclerView);
        // vertical orientation
        rv1.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Mode 2 makes the adapter create SeriesCategoryHolder rows and cast each element to
        // SeriesCategory, which matches the list type read above.
        CategoryAdapter r1 = new CategoryAdapter(2, scats);
        rv1.setAdapter(r1);

        return rootView;
    }
}
