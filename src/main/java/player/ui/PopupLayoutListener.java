/*
 * Reacts to layout changes of a view by resizing or reconfiguring a popup: kind 0 serves a
 * PlayerSettingsView's settings window, and any other kind serves a PopupPositioner. For kind 0, a
 * size change of the observed view resizes the showing window and anchors it again. For other
 * kinds, it compares the root view's free space with the center, left, right and bottom views and
 * flips the positioner's compact flag when the fit changes. It then posts PositionerRunnable work,
 * which runs after the current layout pass.
 */
package player.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public final class PopupLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public PopupLayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int newLeft, int newTop, int newRight, int newBottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int pad;
        switch (kind) {
            case 0: {
                PlayerSettingsView owner = (PlayerSettingsView) target;
                // Only a change of width or height counts; a move that keeps the same size is
                // ignored.
                if ((newRight - newLeft != oldRight - oldLeft) || (newBottom - newTop != oldBottom - oldTop)) {
                    PopupWindow popup = owner.settingsWindow;
                    if (popup.isShowing()) {
                        owner.updateSettingsWindowSize();
                        // Anchored to the view, the window's right edge sits settingsWindowMargin
                        // in from the owner's right edge and its bottom settingsWindowMargin above
                        // the anchor's bottom; -1 for width and height keeps the current size.
                        popup.update(view, (owner.getWidth() - popup.getWidth()) - owner.settingsWindowMargin, (-popup.getHeight()) - owner.settingsWindowMargin, -1, -1);
                    }
                }
                return;
            }
            default: {
                PopupPositioner owner2 = (PopupPositioner) target;
                View subWindow = owner2.rootView;
                // Width and height available inside the root view's padding.
                int usableWidth = subWindow.getWidth() - subWindow.getPaddingLeft() - subWindow.getPaddingRight();
                int usableHeight = subWindow.getHeight() - subWindow.getPaddingBottom() - subWindow.getPaddingTop();
                int bodyMeas = PopupPositioner.widthWithMargins(owner2.centerView);
                View body = owner2.centerView;
                // Center view width with its margins but without its own horizontal padding; a
                // missing center view counts as 0.
                int contentCapacity = bodyMeas - (body == null ? 0 : body.getPaddingLeft() + body.getPaddingRight());
                View body2 = owner2.centerView;
                if (body2 == null) {
                    pad = 0;
                } else {
                    pad = body2.getHeight();
                    ViewGroup.LayoutParams lp = body2.getLayoutParams();
                    if (lp instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                        pad += mlp.topMargin + mlp.bottomMargin;
                    }
                }
                View body3 = owner2.centerView;
                int contentHeight = pad - (body3 == null ? 0 : body3.getPaddingTop() + body3.getPaddingBottom());
                int meas = PopupPositioner.widthWithMargins(owner2.leftView);
                View body4 = owner2.rightView;
                int altRequired = PopupPositioner.widthWithMargins(body4);
                // The larger of the center content width and the left and right views side by
                // side; for example center 300 with left 120 and right 200 gives 320.
                int required = Math.max(contentCapacity, meas + altRequired);
                int overflowBodyHeight = owner2.bottomView == null ? 0 : owner2.bottomView.getHeight();
                if (owner2.bottomView != null) {
                    ViewGroup.LayoutParams lp2 = owner2.bottomView.getLayoutParams();
                    if (lp2 instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams mlp2 = (ViewGroup.MarginLayoutParams) lp2;
                        overflowBodyHeight += mlp2.topMargin + mlp2.bottomMargin;
                    }
                }
                // Compact when the usable width is not strictly larger than required, or the
                // height cannot hold the content plus twice the bottom view; for example usable
                // 500 with bottom 100 and content 300 needs more than 500, so 500 overflows.
                boolean overflow = usableWidth <= required || usableHeight <= (overflowBodyHeight * 2) + contentHeight;
                // The kind 5 runnable is posted only when compact actually flips, so repeated
                // layouts that keep the same fit do not queue it again.
                if (owner2.compact != overflow) {
                    owner2.compact = overflow;
                    view.post(new PositionerRunnable(owner2, 5));
                }
                // only a change of width triggers the relayout
                boolean relayoutNeeded = newRight - newLeft != oldRight - oldLeft;
                // Kind 6 is posted only while not compact; in compact mode a width change posts
                // nothing here.
                if (owner2.compact || !relayoutNeeded) {
                    return;
                }
                view.post(new PositionerRunnable(owner2, 6));
                return;
            }
        }
    }
}
