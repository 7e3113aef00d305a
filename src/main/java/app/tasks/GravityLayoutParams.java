/*
 * Margin layout params that add an integer gravity to a view's size and margins. The gravity comes
 * from a default, from XML attributes, or from another instance of this type.
 */
package app.tasks;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import res.Styleables;

public abstract class GravityLayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity = 0;

    public GravityLayoutParams() {
        // Both sizes are -2, which is ViewGroup.LayoutParams.WRAP_CONTENT.
        super(-2, -2);
        // START | CENTER_VERTICAL
        this.gravity = 8388627;
    }

    public GravityLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.gravity = 0;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleables.layoutGravityAttrs);
        // Index 0 is the only entry of the attribute array. If the XML sets no gravity, the value
        // stays 0.
        this.gravity = obtainStyledAttributes.getInt(0, 0);
        obtainStyledAttributes.recycle();
    }

    public GravityLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        // Generic params have no gravity field, so only width and height carry over and gravity
        // stays 0.
        this.gravity = 0;
    }

    public GravityLayoutParams(GravityLayoutParams source) {
        super(source);
        this.gravity = 0;
        // Copies the source's gravity, so a copy keeps the alignment as well as the margins.
        this.gravity = source.gravity;
    }
}
