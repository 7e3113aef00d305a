package live.onlyp.hypersonic;

import android.view.View;

public final class MainNavClickListener implements View.OnClickListener{
    public final int mode;
    public final ProfileFragment target;

    public MainNavClickListener(ProfileFragment profileFragment, int i) {
        mode = i;
        target = profileFragment;
    }

    @Override
    public void onClick(View v) {
        // These locals are the profile numbers 1 to 4, so mode 0 selects profile 2, not profile 1.
        int INDEX=1, NODE=2, EXTEND=3, PAIR=4;
        ProfileFragment f = target;
        switch (mode) {
            case 0 -> {
                f.saveSelectedProfile(NODE);
            } case 1 -> {
                f.saveSelectedProfile(EXTEND);
            } case 2 -> {
                f.saveSelectedProfile(PAIR);
            } case 3 -> {
                // First hidden profile slot, or 0 when all are shown
                int profileNumber;
                    // Slots are checked in the order 2, 3, 4 and slot 1 is never checked; with
                    // slot 2 shown and slot 3 hidden, the result is 3.
                    if (f.profile2Layout.getVisibility()==View.GONE) {
                        profileNumber = NODE;
                    } else if (f.profile3Layout.getVisibility()==View.GONE) {
                        profileNumber = EXTEND;
                    } else if (f.profile4Layout.getVisibility()==View.GONE) {
                        profileNumber = PAIR;
                    } else {
                        profileNumber = 0;
                    }
                    // This is the only call that passes true; when all slots are shown it receives
                    // profile number 0.
                    f.showRenameDialog(profileNumber, true);
            } case 4 -> {
                f.showRenameDialog(INDEX, false);
            } case 5 -> {
                f.showRenameDialog(NODE, false);
            } case 6 -> {
                f.showRenameDialog(EXTEND, false);
            } case 7 -> {
                f.showRenameDialog(PAIR, false);
            } default -> {
                f.saveSelectedProfile(INDEX);
            }
        }
    }
}
