/* Stand-in for com.daasuu.bl.BubbleLayout of the BubbleLayout library (not served by any registry):
 * a FrameLayout drawn as a rounded bubble with an arrow on the chosen side. */
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private static final float ARROW = 16f;
    private static final float RADIUS = 12f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrowDirection arrowDirection = ArrowDirection.LEFT;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    /**
     * This stub reads no bubble attributes from attrs; the library takes arrow size, corner radius
     * and colour from them, while this stub fixes them at 16, 12 and white.
     */
    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
        applyPadding();
    }

    public void setArrowDirection(ArrowDirection direction) {
        arrowDirection = direction;
        applyPadding();
        invalidate();
    }

    private void applyPadding() {
        int a = (int) ARROW;
        setPadding(arrowDirection == ArrowDirection.LEFT ? a : 0, arrowDirection == ArrowDirection.TOP ? a : 0,
                arrowDirection == ArrowDirection.RIGHT ? a : 0, arrowDirection == ArrowDirection.BOTTOM ? a : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        RectF body = new RectF(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        Path path = new Path();
        path.addRoundRect(body, RADIUS, RADIUS, Path.Direction.CW);
        float cx = w / 2, cy = h / 2;
        switch (arrowDirection) {
            case LEFT:
                path.moveTo(body.left, cy - ARROW); path.lineTo(0, cy); path.lineTo(body.left, cy + ARROW); break;
            case RIGHT:
                path.moveTo(body.right, cy - ARROW); path.lineTo(w, cy); path.lineTo(body.right, cy + ARROW); break;
            case TOP:
                path.moveTo(cx - ARROW, body.top); path.lineTo(cx, 0); path.lineTo(cx + ARROW, body.top); break;
            default:
                path.moveTo(cx - ARROW, body.bottom); path.lineTo(cx, h); path.lineTo(cx + ARROW, body.bottom); break;
        }
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
