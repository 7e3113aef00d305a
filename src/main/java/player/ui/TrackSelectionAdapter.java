/*
 * Adapts a list of track entries for the player settings panel in one of two modes fixed at
 * construction. In mode 0, updateSelection stores the tracks and writes the summary in slot 1 of
 * the owner's settings adapter: none, auto, or the label of the first selected entry. In mode 1,
 * updateSelection switches the owner's track button icon and description between on and off, and
 * binding shows a check mark on each selected row. Binding always starts with TrackAdapterBase.
 */
package player.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import i1.PlayerImpl;

import live.onlyp.qcompdp.R;

import q6.ItemList;

import u1.TrackSelectionParams;

public final class TrackSelectionAdapter extends TrackAdapterBase {

    public int mode;
    public final PlayerSettingsView owner;

    public TrackSelectionAdapter(PlayerSettingsView owner, int mode) {
        super(owner);
        this.mode = mode;
        this.owner = owner;
    }

    public TrackSelectionAdapter(PlayerSettingsView owner, int mode, int unusedFlag) {
        // Any mode other than 1 collapses to 0, so for example 2 becomes 0.
        this(owner, mode != 1 ? 0 : 1);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
                bindTrackItem((TrackViewHolder)holder, position);
                break;
            default:
                bindTrackItem((TrackViewHolder)holder, position);
                break;
        }
    }

    @Override
    public final void bindTrackItem(TrackViewHolder viewHolder, int i) {
        switch (mode) {
            case 1:{
                super.bindTrackItem(viewHolder, i);
                // Row 0 is left to the base class, and row i shows track i - 1, so the list is
                // shifted by one leading row.
                if (i > 0) {
                    TrackItem trackInfo = (TrackItem) this.tracks.get(i - 1);
                    // trackSelected is indexed by the entry's trackIndex within its group info; an
                    // unchecked row keeps its check view laid out but INVISIBLE.
                    boolean z = trackInfo.info.trackSelected[trackInfo.trackIndex];
                    viewHolder.checkView.setVisibility(z ? View.VISIBLE : View.INVISIBLE);
                }
                break;
            }
            default:
                super.bindTrackItem(viewHolder, i);
                break;
        }
    }

    /**
     * Returns true as soon as any stored entry's group is a key in the overrides map; an empty
     * list gives false.
     */
    public final boolean hasOverride(TrackSelectionParams params) {
        for (int i = 0; i < this.tracks.size(); i++) {
            if (params.overrides.containsKey(((TrackItem) this.tracks.get(i)).info.group)) {
                return true;
            }
        }
        return false;
    }

    public final void updateSelection(ItemList trackGroups) {
        switch (mode) {
            case 0:
                // Stored before hasOverride runs, because that method scans this.tracks and not
                // its argument.
                this.tracks = trackGroups;
                // Reads the parameters from the owner's player, which must be a PlayerImpl or the
                // cast fails.
                TrackSelectionParams trackSelectionParameters = ((PlayerImpl) owner.player).getTrackSelectionParams();
                // Empty input shows the none text, and no override shows auto; if an override
                // exists but no entry is selected, slot 1 keeps its earlier text.
                if (trackGroups.isEmpty()) {
                    this.owner.settingsAdapter.subTexts[1] = this.owner.getResources().getString(R.string.exo_track_selection_none);
                    return;
                }else if (!hasOverride(trackSelectionParameters)) {
                    this.owner.settingsAdapter.subTexts[1] = this.owner.getResources().getString(R.string.exo_track_selection_auto);
                    return;
                }else {
                    for (int i = 0; i < trackGroups.size; i++) {
                        TrackItem trackInfo = (TrackItem) trackGroups.get(i);
                        if (trackInfo.info.trackSelected[trackInfo.trackIndex]) {
                            this.owner.settingsAdapter.subTexts[1] = trackInfo.label;
                            return;
                        }
                    }
                    return;
                }
            default:
                boolean trackSelectionSupported = false;
                int index = 0;
                while (true) {
                    // Stops at the first selected entry, so the flag is true only if some entry is
                    // selected and an empty list gives the off state.
                    if (index >= trackGroups.size) {
                        break;
                    }
                    TrackItem trackInfo = (TrackItem) trackGroups.get(index);
                    if (trackInfo.info.trackSelected[trackInfo.trackIndex]) {
                        trackSelectionSupported = true;
                        break;
                    }
                    index++;
                }

                // Without a track button the icon update is skipped, but the tracks are still
                // stored.
                ImageView icon = this.owner.trackButton;
                if (icon != null) {
                    icon.setImageDrawable(trackSelectionSupported ? owner.trackOnDrawable : owner.trackOffDrawable);
                    String contentDescription = trackSelectionSupported ? owner.trackOnDescription : owner.trackOffDescription;
                    owner.trackButton.setContentDescription(contentDescription);
                }
                this.tracks = trackGroups;
                break;
        }
    }

}
