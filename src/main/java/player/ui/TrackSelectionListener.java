/*
 * Declares one callback that receives items, a TrackGroupList and three size-related values.
 */
package player.ui;

import java.util.List;

public interface TrackSelectionListener {
    void onTracksChanged(List items, TrackGroupList groups, float size, int sizeType, float fraction);
}
