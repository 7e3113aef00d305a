/*
 * Holds one season row. The holder finds the seasonTitle button and tags it with itself, so a
 * shared click listener can get the row back from the clicked view. It then attaches the adapter's
 * parentOrListener as that button's listener.
 */
package live.onlyp.hypersonic;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import live.onlyp.qcompdp.R;

public final class SeasonViewHolder extends RecyclerView.ViewHolder {
    public final View root;

    public final MaterialButton seasonButton;

    public SeasonViewHolder(CategoryAdapter adapter, ConstraintLayout root) {
        super(root);
        this.root = root;

        MaterialButton button = root.findViewById(R.id.seasonTitle);
        seasonButton = button;
        button.setTag(this);
        // The cast throws ClassCastException if parentOrListener is not a View.OnClickListener.
        button.setOnClickListener((View.OnClickListener) adapter.parentOrListener);
    }
}
