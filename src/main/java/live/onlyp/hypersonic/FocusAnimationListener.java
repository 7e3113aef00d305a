/*
 * Animates movie items as they gain and lose TV focus, with action choosing which view it serves
 * and the owner's layoutType choosing the effect. Action 0 sits on the outer item: in layout 3 it
 * hands focus to realItem, otherwise it scrolls layouts 1 and 2 and scales the item. Any other
 * action scales realItem itself. Both scaling paths report focus gain to the owner's shared
 * focusListener.
 */
package live.onlyp.hypersonic;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import live.onlyp.qcompdp.R;

public final class FocusAnimationListener implements View.OnFocusChangeListener {
    public final MovieViewHolder holder;
    public final int action;

    public FocusAnimationListener(MovieViewHolder holder, int action) {
        this.holder = holder;
        this.action = action;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Animation animation;
        switch (action) {
            case 0:
                // In layout 3 the outer view only passes focus on, so the scaling comes from the
                // other action on realItem.
                if (holder.owner.layoutType == 3) {
                    if (hasFocus) {
                        holder.realItem.requestFocus();
                    }
                } else {
                    if (holder.owner.layoutType == 1 || holder.owner.layoutType == 2) {
                        // Keeps the focused item 100 pixels from the start of the list.
                        holder.owner.layoutManager.scrollToPositionWithOffset(holder.position, 100);
                    }
                    View view1 = holder.itemView;
                    if (hasFocus) {
                        animation = AnimationUtils.loadAnimation(view1.getContext(), R.anim.scale_in_tv);

                        //- focus listener
                        holder.owner.focusListener.onFocusChange(view, true);
                    } else {
                        animation = AnimationUtils.loadAnimation(view1.getContext(), R.anim.scale_out_tv);
                    }
                    view1.startAnimation(animation);
                    // setFillAfter keeps the scaled size after the animation ends, so the item
                    // stays enlarged until the next focus change starts the opposite animation.
                    animation.setFillAfter(true);
                }
                break;
            default:
                View view2 = holder.realItem;
                if (hasFocus) {
                    animation = AnimationUtils.loadAnimation(view2.getContext(), R.anim.scale_in_tv);

                    //- focus listener
                    holder.owner.focusListener.onFocusChange(holder.itemView, true);
                } else {
                    animation = AnimationUtils.loadAnimation(view2.getContext(), R.anim.scale_out_tv);
                }
                view2.startAnimation(animation);
                animation.setFillAfter(true);
        }
    }

}
