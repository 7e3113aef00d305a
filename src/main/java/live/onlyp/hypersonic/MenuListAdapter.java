package live.onlyp.hypersonic;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.qcompdp.R;

import app.tasks.MultiActionClickListener;

public final class MenuListAdapter extends RecyclerView.Adapter {
    /**
     * 0 for the category list and 1 for the settings list; every switch treats any non-zero value
     * as the settings case.
     */
    public final int mode;

    /**
     * A List<ChannelCategory> in mode 0 and a String[] in mode 1.
     */
    public final Object items;
    /**
     * The SettingsActivity in mode 1; in mode 0 it is overwritten with the RecyclerView's parent
     * ViewGroup each time a holder is created.
     */
    public KeyEvent.Callback parent;
    public final View.OnClickListener clickListener;

    /**
     * Holds the ItemLongClickListener in mode 0; the settings constructor never sets it, so it
     * stays null there, and PasswordDialogClickListener2 reads it as a String.
     */
    public Object password;
    /**
     * The ItemSelectionListener in mode 0, or a Boolean in mode 1 that is true when the
     * net_menu_enabled resource is false.
     */
    public final Object netMenuHidden;

    public MenuListAdapter(List<ChannelCategory> categoryList, LivePlayerClickListener itemClickListener, ItemLongClickListener itemLongClickListener, ItemSelectionListener itemSelectionListener) {
        mode = 0;
        items = categoryList;
        clickListener = itemClickListener;
        password = itemLongClickListener;
        netMenuHidden = itemSelectionListener;
    }

    public MenuListAdapter(SettingsActivity activity, String[] setting_item_list) {
        mode = 1;
        items = setting_item_list;
        parent = activity;
        // One listener built over this adapter serves every settings row.
        clickListener = new MultiActionClickListener(10, this);
        netMenuHidden = !activity.getApplicationContext().getResources().getBoolean(R.bool.net_menu_enabled);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        switch (mode) {
            case 0 -> {
                this.parent = parent;
                LinearLayout itemView = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.channelcategory_itemlist, parent, false);
                // The holder gets this adapter, so its row handlers can reach the adapter's
                // listeners.
                return new CategoryViewHolder3(this, itemView );
            } default -> {
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_itemlist, parent, false);
                return new SettingViewHolder(row);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0 -> {
                String favoritosString = "FAVORITOS";
                String playbackString = "PLAYBACK";
                // The whole bind sits in a catch-all, so any exception, such as a null category
                // name or a database failure, leaves the row partly bound instead of crashing the
                // list.
                try {
                    ChannelCategory category = ((List<ChannelCategory>)items).get(position);

                    ((CategoryViewHolder3)holder).nameView.setText(category.getName());
                    View row = ((CategoryViewHolder3)holder).row;
                    ImageView lockIcon = ((CategoryViewHolder3)holder).lockIcon;
                    TextView channelCountView = ((CategoryViewHolder3)holder).channelCountView;
                    // A recycled row starts without the icon and count of the row it showed before.
                    lockIcon.setVisibility(View.GONE);
                    channelCountView.setText("");

                    // Known names get a fixed icon. The two named special rows show no count, the
                    // empty-name row counts every channel, and any other row counts only its own
                    // category's channels.
                    if(category.getName().equals(favoritosString)){
                        lockIcon.setImageDrawable(row.getResources().getDrawable(R.drawable.favorite));
                        lockIcon.setVisibility(View.VISIBLE);
                    } else if (category.getName().equals("")){
                        lockIcon.setImageDrawable(row.getResources().getDrawable(R.drawable.a_z));
                        lockIcon.setVisibility(View.VISIBLE);
                        int channelCount = DatabaseClient.getInstance(row.getContext()).getAppDatabase()
                                .channelDao().countTotal();
                        // The shown text is the count in parentheses, for example "(42)".
                        channelCountView.setText("("+channelCount+")");
                    } else if (category.getName().equals(playbackString)){
                        lockIcon.setImageDrawable(row.getResources().getDrawable(R.drawable.playback));
                        lockIcon.setVisibility(View.VISIBLE);
                    } else{
                        int channelCount = DatabaseClient.getInstance(row.getContext()).getAppDatabase()
                                .channelDao().countFromCategory(category.getCategoryId());
                        channelCountView.setText("("+channelCount+")");
                    }
                    // A category icon URL replaces whichever drawable was chosen above; Picasso
                    // loads it into the same ImageView.
                    if (category.getIconUrl() != null) {
                        Picasso.get().load(category.getIconUrl()).into(lockIcon);
                        lockIcon.setVisibility(View.VISIBLE);
                    }
                    // The locked state is checked last, so its padlock drawable is the final one
                    // set in this method.
                    if (category.isLocked()) {
                        lockIcon.setImageDrawable(row.getResources().getDrawable(R.drawable.padlock));
                        lockIcon.setVisibility(View.VISIBLE);
                    }
                    // Pointing the first row's up-focus at itself keeps a D-pad up press from
                    // moving focus above the list.
                    if (position == 0) {
                        ((CategoryViewHolder3)(holder)).row.setNextFocusUpId(((CategoryViewHolder3)(holder)).row.getId());
                    }
                } catch (Exception ignored) {
                }
            } default -> {
                // The netMenuHidden cast to boolean holds only in mode 1; a hidden row keeps its
                // position but takes no space.
                if ((boolean) netMenuHidden && ((String[])items)[position].equals("Rede")) {
                    ((SettingViewHolder)holder).itemView.setVisibility(View.GONE);
                } else {
                    // Visible rows are tagged with their index, so the one shared click listener
                    // can tell rows apart from the view alone.
                    String setting = ((String[])items)[position];
                    ((SettingViewHolder)holder).nameView.setText(setting);
                    ((SettingViewHolder)holder).itemView.setTag(position);
                    ((SettingViewHolder)holder).itemView.setOnClickListener(clickListener);
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0 -> {
                // The count comes from the underlying list or array, so hidden settings rows are
                // still counted.
                return ((List<ChannelCategory>)items).size();
            } default -> {
                return ((String[])items).length;
            }
        }
    }
}
