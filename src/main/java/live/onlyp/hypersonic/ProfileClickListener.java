/*
 * Opens MainActivity with the boolean extra open_profile_selector set to true.
 */
package live.onlyp.hypersonic;

import android.content.Intent;
import android.view.View;

/** The profile button of the recommendation pages: the home screen opens on the profile selector. */
public final class ProfileClickListener implements View.OnClickListener {
    public final int kind;

    public ProfileClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Every click builds a new Intent with no flags, so how MainActivity is launched rests on
        // its own launch settings.
        Intent intent = new Intent(view.getContext(), MainActivity.class);
        intent.putExtra("open_profile_selector", true);
        view.getContext().startActivity(intent);
    }
}
