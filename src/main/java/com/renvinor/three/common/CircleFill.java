/*
 * Draws a circle that fills from the bottom up in proportion to a progress value between 0 and 1.
 * Size changes fix the radius, bounds and center, setProgress clamps the value, and both rebuild
 * the arc path, which onDraw paints between the circle fill and the border. Colors and the
 * animation flag come from styled attributes when the view is inflated.
 */
package com.renvinor.three.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.res.ResourceIds;

public final class CircleFill extends View {
    public final Paint fillPaint;
    public final Paint circlePaint;
    public final Paint borderPaint;
    public PointF center;
    public RectF bounds;
    public float progress;
    public float radius;
    public final Path arcPath;

    /**
     * Clamps to 0..1, so 1.4 stores 1 and -0.2 stores 0, then rebuilds the path.
     */
    public final void setProgress(float value) { this.progress = Math.min(1.0F, Math.max(0.0F, value)); this.updateArcPath(); }

    public final float getProgress() { return this.progress; }

    public boolean progressAnimation;

    public final boolean getProgressAnimation() { return this.progressAnimation; }
    public final void setProgressAnimation(boolean value) { this.progressAnimation = value; }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            // Drawn in layers: the circle fill, then the progress segment, then the border stroke
            // on top.
            canvas.drawCircle(this.center.x, this.center.y, this.radius, this.circlePaint);
            canvas.drawPath(this.arcPath, this.fillPaint);
            canvas.drawCircle(this.center.x, this.center.y, this.radius, this.borderPaint);
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Margin of the circle stroke width plus 20 pixels. Example: w=200, h=300 with stroke 1
        // gives minSize 179, radius 89.5, bounds 10.5,60.5 to 189.5,239.5 and center 100,150,
        // centered in the view.
        float offset = circlePaint.getStrokeWidth() + 20;

        float minSize;

        minSize = (w < h) ? (float)w : (float)h;

        minSize = minSize - offset;

        float divisor = (float)2;

        this.radius = minSize / divisor;
        this.bounds.left = (float)w / divisor - this.radius;
        this.bounds.top = (float)h / divisor - this.radius;
        this.bounds.right = this.bounds.left + minSize;
        this.bounds.bottom = this.bounds.top + minSize;
        this.center = new PointF((this.bounds.left + this.bounds.right) / divisor, (this.bounds.top + this.bounds.bottom) / divisor);
        this.updateArcPath();
    }

    // Rebuilds the filled segment: its chord rises from the bottom of the circle as progress grows
    public final void updateArcPath() {
        // Worked case with radius 100 and progress 0.5: chordY is center.y+1, secondPointX about
        // center.x-99.995 and degrees about 0.57, so the arc starts near 179.4 degrees and sweeps
        // about -178.9 degrees through the bottom; closing the path draws the chord.
        float chordY = this.center.y + this.radius - ((float)2 * this.radius * this.progress / (float)1 - (float)1);
        float secondPointX = this.center.x - (float)Math.sqrt(Math.pow(this.radius, (double)2.0F) - Math.pow(chordY - this.center.y, (double)2.0F));
        float degrees = (float)Math.toDegrees((float)Math.atan((this.center.y - chordY) / (secondPointX - this.center.x)));
        int halfTurn = 180;
        this.arcPath.rewind();
        this.arcPath.addArc(this.bounds, halfTurn - degrees, 2 * degrees - halfTurn);
        this.arcPath.close();
        this.invalidate();
    }

    public int circleColor;
    public int borderColor;

    public final int getColorBorder() { return this.borderColor; }

    public final void setColorBorder(int value) { this.borderColor = value; this.borderPaint.setColor(value); this.requestLayout(); }

    private void setColorCircle(int value) {
        this.circleColor = value;
        this.circlePaint.setColor(value);
        this.requestLayout();
    }


    public CircleFill(Context context, AttributeSet attributes) {
        super(context, attributes);
        this.fillPaint = new Paint();
        this.circlePaint = new Paint();
        this.borderPaint = new Paint();

        float divisor = (float)2;

        this.center = new PointF(getWidth() / divisor, getHeight() / divisor);
        this.bounds = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
        this.circleColor = -65536;
        this.borderColor = -65536;
        this.arcPath = new Path();

        // Attribute indices: 0 border color, 1 circle color, 2 progress animation flag, 3 fill
        // color; any missing one keeps the default given here.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributes, ResourceIds.circleFillAttrs, 0, 0);

        int fillColor;

        try {
            setColorCircle(typedArray.getColor(1, this.circleColor));

            fillColor = typedArray.getColor(3, -16711936);

            setColorBorder(typedArray.getColor(0, this.borderColor));

            this.setProgressAnimation(typedArray.getBoolean(2, this.progressAnimation));
        } finally {
            // recycle runs even if reading an attribute throws, returning the TypedArray to the
            // framework.
            typedArray.recycle();
        }

        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // This stroke width feeds the margin computed in onSizeChanged.
        circlePaint.setStrokeWidth(1.0F);
        circlePaint.setColor(this.circleColor);
        this.setZ((float)0);

        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setStrokeWidth(10.0F);
        this.fillPaint.setColor(fillColor);
        this.setZ((float)0 + (float)1);

        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(1.0F);
        this.borderPaint.setColor(this.borderColor);
        // Each setZ call overwrites the previous one, so the view ends with a Z value of 2.
        this.setZ((float)0 + (float)2);
    }
}
