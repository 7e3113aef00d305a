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

public class LocksFragment2 extends androidx.fragment.app.r {
    public View rootView;

    @Override
    public final void t(Bundle savedInstanceState) {
        super.t(savedInstanceState);
    }

    @Override
    public final View u(LayoutInflater inflater, ViewGroup container) {
        View layout = inflater.inflate(R.layout.fragment_locks, container, false);
        this.rootView = layout;
        List<ChannelCategory> categories = DatabaseClient.getInstance(layout.getContext()).getAppDatabase().channelCategoryDao().getAllWithLockStatus();
        RecyclerView recyclerView = this.rootView.findViewById(R.id.categoriesLockRecyclerView);
        this.rootView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        recyclerView.setAdapter(new CategoryAdapter(0, categories));
        return this.rootView;
    }
}
