/*
 * Lists every channel category with its lock status in a vertical list. On view creation it
 * inflates fragment_locks, reads the categories from the app database through the category DAO,
 * and passes them to a CategoryAdapter built with mode 0.
 */
package live.onlyp.hypersonic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.qcompdp.R;

public class LocksFragment2 extends androidx.fragment.app.Fragment {
    public View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_locks, container, false);
        this.rootView = layout;
        // The DAO call returns the List directly, so the query runs on the thread calling
        // onCreateView, and a large category table delays the screen.
        List<ChannelCategory> categories = DatabaseClient.getInstance(layout.getContext()).getAppDatabase().channelCategoryDao().getAllWithLockStatus();
        RecyclerView recyclerView = this.rootView.findViewById(R.id.categoriesLockRecyclerView);
        // The returned context is discarded; the layout manager below uses the fragment's own
        // context instead.
        this.rootView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new CategoryAdapter(0, categories));
        return this.rootView;
    }
}
