/*
 * Handles clicks on dialogs for several screens, with the behaviour picked by the mode. The
 * primary and secondary objects mean something different in each mode and are cast on every click.
 * Modes 0, 3 and the default read the text typed into the dialog layout's unlockPassword field and
 * compare it with the screen's stored password. On a match the live player clears its parental
 * lock flag and reselects its active category, and the two movie category fragments show their
 * sort buttons and hide their locked overlay. Mode 1 stores a locked record for a channel category
 * and then reselects the active category. Modes 2 and 4 start a prepared intent from the movie or
 * series activity.
 */
package live.onlyp.hypersonic;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;
import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.LockedChannelCategory;
import live.onlyp.qcompdp.R;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick: the values 0 to 4 each have their own case, and any other value
     * takes the default case.
     */
    public final int mode;
    /**
     * The screen in modes 0, 1, 3 and the default, and the Intent to start in modes 2 and 4.
     */
    public final Object primary;
    /**
     * The dialog layout in modes 0, 3 and the default, the selected ChannelCategory in mode 1, and
     * the activity that starts the intent in modes 2 and 4.
     */
    public final Object secondary;

    /**
     * Used for the fragment unlock dialogs: the fragment becomes primary and the inflated layout
     * becomes secondary.
     */
    public DialogClickListener(androidx.fragment.app.Fragment fragment, View dialogLayout, int mode) {
        this.mode = mode;
        this.primary = fragment;
        this.secondary = dialogLayout;
    }

    /**
     * The argument order differs from the other constructor: secondary comes first and primary
     * comes last.
     */
    public DialogClickListener(Object secondary, int mode, Object primary) {
        this.mode = mode;
        this.secondary = secondary;
        this.primary = primary;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                View dialogLayout = (View) this.secondary;
                LivePlayerActivity that = (LivePlayerActivity) this.primary;
                Intrinsics.checkNotNullParameter(that, "");
                Intrinsics.checkNotNullParameter(dialog, "dialog");

                View passwordView = dialogLayout.findViewById(R.id.unlockPassword);
                Intrinsics.checkNotNullExpressionValue(passwordView, "dialogLayout.findViewById(R.id.unlockPassword)");
                String enteredPassword = ((EditText) passwordView).getText().toString();
                String lockPassword = that.lockPassword;
                if (lockPassword == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lockPassword");
                    throw null;
                }
                // An exact, case-sensitive string comparison. A wrong entry changes nothing, and
                // the dialog is still dismissed below.
                if (Intrinsics.areEqual(enteredPassword, lockPassword)) {
                    that.parentalLockEnabled = false;
                    ChannelCategory activeCategory = that.activeCategory;
                    if (activeCategory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activeCategory");
                        throw null;
                    }
                    // The active category is selected again after the lock flag is set to false.
                    that.selectCategory(activeCategory);
                }
                // Runs on a match and on a mismatch alike.
                dialog.dismiss();
                return;
            }
            case 1: {
                ChannelCategory channelCategory = (ChannelCategory) this.secondary;
                LivePlayerActivity that = (LivePlayerActivity) this.primary;
                Intrinsics.checkNotNullParameter(channelCategory, "$selectedChannelCategory");
                Intrinsics.checkNotNullParameter(that, "");
                // The new row carries only the category id and a locked flag of true. The DAO
                // insert runs synchronously inside this click handler.
                LockedChannelCategory channelCategory2 = new LockedChannelCategory();
                channelCategory2.setCategoryId(channelCategory.getCategoryId());
                channelCategory2.setLocked(true);
                DatabaseClient.getInstance(that.getApplicationContext()).getAppDatabase().lockedChannelCategoryDao().insert(channelCategory2);
                ChannelCategory activeCategory = that.activeCategory;
                if (activeCategory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activeCategory");
                    throw null;
                }
                // The current category is selected again once the lock record is stored.
                that.selectCategory(activeCategory);
                return;
            }
            case 2: {
                MovieActivity that = (MovieActivity) this.secondary;
                Intent intent = (Intent) this.primary;
                String movieIdExtra = MovieActivity.movieIdExtra;

                Context context = that;
                // Starts the prepared intent. cancel is used instead of dismiss, so any cancel
                // listener attached to the dialog also fires.
                context.startActivity(intent);
                dialog.cancel();
                return;
            }
            case 3: {
                MovieCategoryFragment fragment = (MovieCategoryFragment) this.primary;
                View dialogLayout = (View) this.secondary;
                String argType = MovieCategoryFragment.ARG_TYPE;
                EditText passwordField = dialogLayout.findViewById(R.id.unlockPassword);
                String enteredPassword = passwordField.getText().toString();
                // The comparison is called on the typed text, so a null stored password gives
                // false and the screen stays locked.
                if (enteredPassword.equals(fragment.lockPassword)) {
                    fragment.newestButton.setVisibility(View.VISIBLE);
                    fragment.azButton.setVisibility(View.VISIBLE);
                    fragment.zaButton.setVisibility(View.VISIBLE);
                    // Together these four calls give the unlocked state: all three sort buttons
                    // are visible and the overlay is gone.
                    fragment.lockedOverlay.setVisibility(View.GONE);
                }
                dialog.dismiss();
                return;
            }
            case 4: {
                Context that = (SeriesActivity) this.secondary;
                Intent intent = (Intent) this.primary;
                String seriesNumExtra = SeriesActivity.EXTRA_SERIES_NUM;

                that.startActivity(intent);
                // cancel, as in mode 2, so the dialog's cancel listener also runs.
                dialog.cancel();
                return;
            }
            default: {
                MovieCategoryFragment2 fragment = (MovieCategoryFragment2) this.primary;
                View dialogLayout = (View) this.secondary;
                String categoryIdKey = MovieCategoryFragment2.categoryIdKey;

                EditText passwordField = dialogLayout.findViewById(R.id.unlockPassword);
                String enteredPassword = passwordField.getText().toString();
                // Same unlock steps as mode 3, but the stored password comes from the fragment's
                // password field.
                if (enteredPassword.equals(fragment.password)) {
                    fragment.newestButton.setVisibility(View.VISIBLE);
                    fragment.azButton.setVisibility(View.VISIBLE);
                    fragment.zaButton.setVisibility(View.VISIBLE);
                    fragment.lockedOverlay.setVisibility(View.GONE);
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
