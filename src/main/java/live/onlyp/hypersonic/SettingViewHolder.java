package live.onlyp.hypersonic;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import live.onlyp.qcompdp.R;

public final class SettingViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public SettingViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.settingName);
    }
}
