/*
 * Shows or hides the loading view of a LoadingActivity around an animation, with mode choosing the
 * moment. Mode 0 hides the view once the animation ends, and mode 1 shows it as the animation
 * starts. Every other event falls through to the adapter's empty default handling. The owner's
 * activity must be a LoadingActivity, since both cases cast it.
 */
package live.onlyp.hypersonic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class LoadingAnimatorListener extends AnimatorListenerAdapter{
    public final PlayerEventListener owner;
    public final int mode;

    public LoadingAnimatorListener(
        PlayerEventListener owner,
        int i
    ) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator){
        switch (mode) {
            case 0:
                ((LoadingActivity) (owner.activity)).loadingView
                .setVisibility(View.GONE);
                break;

                default:
                super.onAnimationEnd(animator);
        }
    }

    @Override
    public final void onAnimationStart(Animator a){
        switch (mode) {
            case 1:
                ((LoadingActivity) (owner.activity)).loadingView.setVisibility(View.VISIBLE);
                break;

            default:
            super.onAnimationStart(a);
        }
    }
}
