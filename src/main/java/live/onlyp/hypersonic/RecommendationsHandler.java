package live.onlyp.hypersonic;

import listeners.ActionListener;
import listeners.ItemListener;

public final class RecommendationsHandler implements ItemListener, ActionListener {
    public final RecommendationsActivity activity;

    public RecommendationsHandler(RecommendationsActivity activity) {
        this.activity = activity;
    }
}
