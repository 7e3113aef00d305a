/*
 * Turns any editor action from the keyboard into a click on the search button.
 */
package live.onlyp.hypersonic;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

/** The keyboard's search or enter key runs the search button. */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final Button searchButton;

    public SearchEditorActionListener(Button searchButton) {
        this.searchButton = searchButton;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        searchButton.performClick();
        // Returning true marks the action as handled, so the keyboard's default behaviour for it
        // does not also run.
        return true;
    }
}
