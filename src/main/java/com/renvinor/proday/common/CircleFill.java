/*
 * Custom view that draws a circle with its lower part filled up to the fraction held in progress.
 * The constructor reads colors and a flag from theme attributes and sets up three paints;
 * onSizeChanged fits square bounds in the view and sets center and radius; updateArc turns
 * progress into a closed arc path inside those bounds. setProgress clamps the value, rebuilds the
 * path and redraws. onDraw paints the fill circle, then the arc path, then the border, so the
 * outline stays on top.
 */
package com.renvinor.proday.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import attrs.GoalsCircleAttrs;

import widget.CircleFillCompanion;

public final class CircleFill extends View {
    public static final CircleFillCompanion Companion = new CircleFillCompanion();

    public final Paint arcPaint;
    public final Paint borderPaint;
    public final RectF arcBounds;
    public final Paint fillPaint;
    public int circleColor;
    public int borderColor;
    public PointF center;
    public final Path arcPath;
    public float radius;
    public float progress;
    public boolean progressAnimation;

    public final void setProgress(float newProgress)
    {
        // Values outside 0 to 1 are clamped, so 1.4 becomes 1 and -0.2 becomes 0.
        progress = Math.min(1f, Math.max(0f, newProgress));

        updateArc();
        invalidate();
    }

    public final float getProgress()
    {
        return progress;
    }

    public final void updateArc()
    {
        float currentProgress = progress;

        // y of the chord that bounds the filled part of the circle
        float baseY = (center.y + radius - ((2* radius * currentProgress) - 1));
        // x of the chord's left end on the circle
        float baseX = (float) (center.x - Math.sqrt(Math.pow(radius, 2) - Math.pow(baseY - center.y, 2)));

        // atan gives radians, converted to degrees for addArc
        float angle = (float) Math.toDegrees((float) Math.atan((center.y - baseY) / (baseX - center.x)));

        // With radius 100 and center (110, 110) at progress 0.5: baseY = 111, baseX is about
        // 10.005 and angle about 0.57, so the arc starts near 179.43 degrees and sweeps about
        // -178.85, counterclockwise through the bottom; past 0.5 the angle turns negative and the
        // sweep goes beyond -180.
        float startAngle = 180f - angle;
        float sweepAngle = 2f * angle - 180f;

        // rewind drops the previous arc before the new one is added, and close joins the arc's
        // ends with the straight chord that tops the filled area.
        arcPath.rewind();
        arcPath.addArc(arcBounds, startAngle, sweepAngle);
        arcPath.close();
    }

    public CircleFill (final Context context, final AttributeSet attrs) {
        super(context, attrs);

        this.arcPaint = new Paint();
        this.fillPaint = new Paint();
        this.borderPaint = new Paint();
        this.center = new PointF(getWidth() / 2f, getHeight() / 2f);
        this.arcBounds = new RectF(0.0f, 0.0f, 0.0f, 0.0f);

        this.circleColor = -65536;
        this.borderColor = -65536;
        this.arcPath = new Path();

        int color = -16711936;

        // Indices 1, 3, 0 and 2 give the circle color, arc color, border color and animation flag,
        // and recycle in finally releases the array even if a read throws.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, GoalsCircleAttrs.circleFill, 0, 0);
        try {
            this.setColorCircle(array.getColor(1, this.circleColor));
            color = array.getColor(3, -16711936);
            this.setColorBorder(array.getColor(0, this.borderColor));
            this.progressAnimation = array.getBoolean(2, this.progressAnimation);
        }
        finally {
            array.recycle();
        }

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setStrokeWidth(1);
        fillPaint.setColor(this.circleColor);
        setZ(0 + 0f);

        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setStrokeWidth(10);
        arcPaint.setColor(color);
        setZ(1 + 0f);

        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1);
        borderPaint.setColor(this.borderColor);
        setZ(2 + 0f);
    }

    private final void setColorCircle(int color) {
        this.circleColor = color;
        this.fillPaint.setColor(color);
        this.requestLayout();
    }

    public final int getColorBorder() {
        return this.borderColor;
    }

    public final void setColorBorder(int color) {
        this.borderColor = color;
        this.borderPaint.setColor(color);
        this.requestLayout();
    }

    public final boolean getProgressAnimation() {
        return this.progressAnimation;
    }

    public final void setProgressAnimation(boolean value) {
        this.progressAnimation = value;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(center.x, center.y, (float) this.radius, fillPaint);
        canvas.drawPath(this.arcPath, arcPaint);
        canvas.drawCircle(center.x, center.y, (float) this.radius, borderPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        float shortestDimension = (float) (w < h ? w : h);
        // Leaves 20 pixels plus the fill stroke width as margin: a 240 by 200 view gives 200 - 21
        // = 179, radius 89.5, bounds from (30.5, 10.5) to (209.5, 189.5) and center (120, 100).
        float newSize = shortestDimension - (20 + fillPaint.getStrokeWidth());

        float w1 = (float) w / 2f;
        float h1 = (float) h / 2f;
        this.radius = newSize / 2f;

        this.arcBounds.left = w1 - this.radius;
        this.arcBounds.top = h1 - this.radius;

        this.arcBounds.right = arcBounds.left + newSize;
        this.arcBounds.bottom = arcBounds.top + newSize;
        this.center = new PointF((arcBounds.left + arcBounds.right) / 2f,
                (arcBounds.top + arcBounds.bottom) / 2f);

        // updateArc reads the center, radius and bounds set just above, so the path follows every
        // resize.
        updateArc();
    }
}
