package anim;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

/** Loads a view animation in the context of a fragment (the flag is not used). */
public final class AnimationLoader {
    public static Animation load(Fragment fragment, int id, boolean flag) {
        return AnimationUtils.loadAnimation(fragment.requireContext(), id);
    }
}
