/*
 * Draws a block of text onto a Canvas in one of two ways: from prepared StaticLayouts, with an
 * optional background box and edge effect, or by scaling a ready bitmap into set bounds. The
 * constructor fixes edge width, shadow sizes and line spacing from the theme and screen density.
 * All other fields are public and must be filled by the caller before draw, including both
 * layouts, offsets, colors and edgeType. Both drawing passes share a single TextPaint, so draw
 * clears its shadow when it finishes.
 */
package player.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class OutlinedTextRenderer {
    /**
     * Positions 0 and 1 here match the indices the constructor reads from the TypedArray.
     */
    private static final int[] TEXT_ATTRIBUTES = {android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier};
    public Bitmap bitmap;
    public Rect bitmapBounds;
    public final Paint bitmapPaint;
    public Layout.Alignment alignment;
    public final Paint backgroundPaint;
    public int backgroundColor;
    public int backgroundPadding;
    public float marginLeft;
    public float marginRight;
    public float translationY;
    public float translationX;
    public float marginTop;
    public int maxWidth;
    public int textWidth;
    public int edgeColor;
    public int edgeType;
    public CharSequence text;
    public StaticLayout textLayout;
    public final TextPaint textPaint;
    public float textSize;
    public int textHeight;
    public int textColor;
    public int highlightColor;
    public final float edgeWidth;
    public final float lineSpacingExtra;
    public final float lineSpacingMultiplier;
    public int offsetX;
    public int viewWidth;
    public float spacingAdd;
    public int maxLines;
    public StaticLayout outlineLayout;
    public int gravity;
    public final float shadowRadius;
    public final float shadowOffset;
    public int offsetY;
    public int viewHeight;

    public OutlinedTextRenderer(Context context) {
        TypedArray a = context.obtainStyledAttributes(null, TEXT_ATTRIBUTES, 0, 0);
        lineSpacingExtra = a.getDimensionPixelSize(0, 0);
        lineSpacingMultiplier = a.getFloat(1, 1.0F);
        a.recycle();
        // Two density-independent pixels rounded to whole pixels: at 480 dpi, 480 * 2 / 160 = 6
        // px, and at 160 dpi it is 2 px; the shadow radius and offset reuse this value.
        edgeWidth = Math.round(context.getResources().getDisplayMetrics().densityDpi * 2.0F / 160.0F);
        shadowRadius = edgeWidth;
        shadowOffset = shadowRadius;
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
    }

    /**
     * clip true draws from the text layouts; false scales the bitmap into bitmapBounds.
     */
    public final void draw(Canvas canvas, boolean clip) {
        if (clip) {
            StaticLayout textLayout = this.textLayout;
            StaticLayout outlineLayout = this.outlineLayout;
            // Nothing is drawn unless both layouts are set; the save and restore pair keeps the
            // offset translation from reaching the caller's canvas.
            if (textLayout != null && outlineLayout != null) {
                int saveCount = canvas.save();
                canvas.translate(offsetX, offsetY);
                if (Color.alpha(backgroundColor) > 0) {
                    Paint paint = this.backgroundPaint;
                    paint.setColor(backgroundColor);
                    // The rectangle spans the layout width plus backgroundPadding on each side and
                    // the layout's full height, in coordinates already shifted by offsetX and
                    // offsetY.
                    canvas.drawRect(-backgroundPadding, 0.0F, textLayout.getWidth() + backgroundPadding,
                            textLayout.getHeight(), paint);
                }
                // Type 1 draws outlineLayout with textPaint set to a round-joined stroke in
                // edgeColor, and the fill pass at the end then draws textLayout in textColor.
                if (edgeType == 1) {
                    textPaint.setStrokeJoin(Paint.Join.ROUND);
                    textPaint.setStrokeWidth(edgeWidth);
                    textPaint.setColor(edgeColor);
                    textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    outlineLayout.draw(canvas);
                } else {
                    if (edgeType == 2) {
                        // Type 2 leaves a drop shadow in edgeColor on the paint, shifted down and
                        // right by shadowOffset, for the final fill pass.
                        textPaint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, edgeColor);
                    } else if (edgeType == 3 || edgeType == 4) {
                        // Types 3 and 4 draw outlineLayout with a shadow shifted up-left by half
                        // the radius and keep a down-right shadow for the final fill; -1 is opaque
                        // white, so type 3 puts white at top-left and edgeColor at bottom-right,
                        // and type 4 does the reverse.
                        boolean raised = edgeType == 3;
                        int topLeftColor = raised ? -1 : edgeColor;
                        int bottomRightColor = raised ? edgeColor : -1;
                        float offset = shadowRadius / 2.0F;
                        textPaint.setColor(textColor);
                        textPaint.setStyle(Paint.Style.FILL);
                        textPaint.setShadowLayer(shadowRadius, -offset, -offset, topLeftColor);
                        outlineLayout.draw(canvas);
                        textPaint.setShadowLayer(shadowRadius, offset, offset, bottomRightColor);
                    }
                }

                textPaint.setColor(textColor);
                textPaint.setStyle(Paint.Style.FILL);
                textLayout.draw(canvas);
                // Clearing the shadow keeps an effect from edge types 2 to 4 from carrying into a
                // later draw that uses another type.
                textPaint.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
                canvas.restoreToCount(saveCount);
            }
        } else {
            // getClass throws NullPointerException if bitmapBounds or bitmap is null, before
            // drawBitmap runs; the null source rect makes the whole bitmap scale to fit the
            // bounds.
            bitmapBounds.getClass();
            bitmap.getClass();
            canvas.drawBitmap(bitmap, null, bitmapBounds, bitmapPaint);
        }
    }
}
