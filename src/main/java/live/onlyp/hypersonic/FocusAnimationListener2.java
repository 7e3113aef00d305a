package live.onlyp.hypersonic;

import static android.view.animation.AnimationUtils.loadAnimation;

import android.view.View;
import android.view.animation.Animation;

import live.onlyp.qcompdp.R;

public final class FocusAnimationListener2 implements View.OnFocusChangeListener {
    /**
     * Chosen once by the creator; decides which of the fragment's labels is animated alongside the
     * focused view.
     */
    public final int mode;
    public final ProfileFragment fragment;

    public FocusAnimationListener2(ProfileFragment profileFragment, int i) {
        mode = i;
        fragment = profileFragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The fragment must be attached when focus changes, because requireContext throws
        // otherwise. All four animations are loaded on every call, even though only two of them
        // are started.
        ProfileFragment f = fragment;
        switch (mode) {
            // Arrow cases do not fall through, so exactly one label is animated per focus change.
            case 0 -> {
                Animation scaleInAnimation = loadAnimation(f.requireContext(), R.anim.scale_in_profile);
                Animation scaleOutAnimation = loadAnimation(f.requireContext(), R.anim.scale_out_profile);
                Animation fadeInAnimation = loadAnimation(f.requireContext(), R.anim.fade_in_02);
                Animation fadeOutAnimation = loadAnimation(f.requireContext(), R.anim.fade_out_02);
                if (hasFocus) {
                    v.startAnimation(scaleInAnimation);
                    f.profile1Label.startAnimation(fadeInAnimation);
                    // Called on every focus gain, including each move from one profile to another.
                    f.backgroundCarousel.startAutoCycle();
                } else {
                    v.startAnimation(scaleOutAnimation);
                    f.profile1Label.startAnimation(fadeOutAnimation);
                }
            } case 1 -> {
                Animation scaleInAnimation = loadAnimation(f.requireContext(), R.anim.scale_in_profile);
                Animation scaleOutAnimation = loadAnimation(f.requireContext(), R.anim.scale_out_profile);
                Animation fadeInAnimation = loadAnimation(f.requireContext(), R.anim.fade_in_02);
                Animation fadeOutAnimation = loadAnimation(f.requireContext(), R.anim.fade_out_02);
                if (hasFocus) {
                    v.startAnimation(scaleInAnimation);
                    f.profile2Label.startAnimation(fadeInAnimation);
                    f.backgroundCarousel.startAutoCycle();
                } else {
                    v.startAnimation(scaleOutAnimation);
                    f.profile2Label.startAnimation(fadeOutAnimation);
                }
            } case 2 -> {
                Animation scaleInAnimation = loadAnimation(f.requireContext(), R.anim.scale_in_profile);
                Animation scaleOutAnimation = loadAnimation(f.requireContext(), R.anim.scale_out_profile);
                Animation fadeInAnimation = loadAnimation(f.requireContext(), R.anim.fade_in_02);
                Animation fadeOutAnimation = loadAnimation(f.requireContext(), R.anim.fade_out_02);
                if (hasFocus) {
                    v.startAnimation(scaleInAnimation);
                    f.profile3Label.startAnimation(fadeInAnimation);
                    f.backgroundCarousel.startAutoCycle();
                } else {
                    v.startAnimation(scaleOutAnimation);
                    f.profile3Label.startAnimation(fadeOutAnimation);
                }
            } case 3 -> {
                Animation scaleInAnimation = loadAnimation(f.requireContext(), R.anim.scale_in_profile);
                Animation scaleOutAnimation = loadAnimation(f.requireContext(), R.anim.scale_out_profile);
                Animation fadeInAnimation = loadAnimation(f.requireContext(), R.anim.fade_in_02);
                Animation fadeOutAnimation = loadAnimation(f.requireContext(), R.anim.fade_out_02);
                if (hasFocus) {
                    v.startAnimation(scaleInAnimation);
                    f.profile4Label.startAnimation(fadeInAnimation);
                    f.backgroundCarousel.startAutoCycle();
                } else {
                    v.startAnimation(scaleOutAnimation);
                    f.profile4Label.startAnimation(fadeOutAnimation);
                }
            } default -> {
                Animation scaleInAnimation = loadAnimation(f.requireContext(), R.anim.scale_in_profile);
                Animation scaleOutAnimation = loadAnimation(f.requireContext(), R.anim.scale_out_profile);
                // Unlike the four profile slots, the create-profile label uses the plain fade_in
                // and fade_out animations instead of the _02 variants.
                Animation fadeInAnimation = loadAnimation(f.requireContext(), R.anim.fade_in);
                Animation fadeOutAnimation = loadAnimation(f.requireContext(), R.anim.fade_out);
                if (hasFocus) {
                    v.startAnimation(scaleInAnimation);
                    f.createProfileLabel.startAnimation(fadeInAnimation);
                    f.backgroundCarousel.startAutoCycle();
                } else {
                    v.startAnimation(scaleOutAnimation);
                    f.createProfileLabel.startAnimation(fadeOutAnimation);
                }
            }
        }
    }
}
