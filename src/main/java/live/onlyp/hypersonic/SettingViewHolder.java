package live.onlyp.hypersonic;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import live.onlyp.qcompdp.R;

public final class SettingViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public SettingViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.settingName);
    }
}
