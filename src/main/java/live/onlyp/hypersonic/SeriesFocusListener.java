/*
 * Animates series items as they gain and lose TV focus, with action choosing which view it serves
 * and the owner's layoutType choosing the effect. Action 0 sits on the outer item: in layout 3 it
 * forwards focus to realItem, otherwise it scrolls layouts 1 and 2, scales the item and, in layout
 * 1, fades the cover image in or out. Any other action scales realItem. Unlike the movie listener,
 * it notifies no shared focus listener.
 */
package live.onlyp.hypersonic;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import live.onlyp.qcompdp.R;

public final class SeriesFocusListener implements View.OnFocusChangeListener {
    public final SeriesViewHolder holder;
    public final int action;

    public SeriesFocusListener(SeriesViewHolder holder, int action) {
        this.holder = holder;
        this.action = action;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Animation animation;
        switch (action) {
            case 0:
                if (holder.owner.layoutType == 3) {
                    if (hasFocus) {
                        holder.realItem.requestFocus();
                    }
                } else {
                    // Layouts 1 and 2 keep the focused item 100 pixels from the list start; the
                    // cast means those layouts must use a LinearLayoutManager.
                    if (holder.owner.layoutType == 1 || holder.owner.layoutType == 2) {
                        ((LinearLayoutManager) holder.owner.layoutManager).scrollToPositionWithOffset(holder.position, 100);
                    }
                    View view1 = holder.itemView;
                    if (hasFocus) {
                        animation = AnimationUtils.loadAnimation(view1.getContext(), R.anim.scale_in_tv);
                    } else {
                        animation = AnimationUtils.loadAnimation(view1.getContext(), R.anim.scale_out_tv);
                    }

                    if (holder.owner.layoutType == 1) {
                        ImageView imageView = holder.seriesCover;
                        // The cover becomes visible and fades in over 300 ms, and it fades out
                        // over 200 ms; UiTaskRunnable 1 runs only when the fade out has finished.
                        if (hasFocus) {
                            imageView.setVisibility(View.VISIBLE);
                            imageView.animate().alpha(1.0F)
                                    .setDuration(300);
                        } else {
                            imageView.animate().alpha(0.0F)
                                    .setDuration(200)
                                    .withEndAction(new UiTaskRunnable(1, holder));
                        }
                    }

                    view1.startAnimation(animation);
                    // Keeps the scaled size after the animation ends, until the opposite focus
                    // change starts a new one.
                    animation.setFillAfter(true);
                }
                break;
            default:
                View view2 = holder.realItem;
                if (hasFocus) {
                    animation = AnimationUtils.loadAnimation(view2.getContext(), R.anim.scale_in_tv);
                } else {
                    animation = AnimationUtils.loadAnimation(view2.getContext(), R.anim.scale_out_tv);
                }
                view2.startAnimation(animation);
                animation.setFillAfter(true);
        }
    }

}
