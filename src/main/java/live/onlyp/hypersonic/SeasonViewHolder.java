package live.onlyp.hypersonic;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import live.onlyp.qcompdp.R;

public final class SeasonViewHolder extends androidx.recyclerview.widget.c1_2 {
    public final View root;

    public final MaterialButton seasonButton;

    public SeasonViewHolder(CategoryAdapter adapter, ConstraintLayout root) {
        super(root);
        this.root = root;

        MaterialButton button = (MaterialButton) root.findViewById(R.id.seasonTitle);
        seasonButton = button;
        button.setTag(this);
        button.setOnClickListener((View.OnClickListener) adapter.recyclerView);
    }
}
