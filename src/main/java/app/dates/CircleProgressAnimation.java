/*
 * An Android Animation that moves a CircleFill's progress from its value at construction toward a
 * target, updating the circle on every animation frame.
 */
package app.dates;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.renvinor.three.common.CircleFill;

import kotlin.jvm.internal.Intrinsics;

import app.ktx.FragmentExtKt;

public final class CircleProgressAnimation extends Animation {
    public final float targetProgress;
    public final CircleFill circle;
    public final float startProgress;

    public CircleProgressAnimation(CircleFill circle, float targetProgress) {
        Intrinsics.checkNotNullParameter(circle, "circle");
        this.circle = circle;
        this.targetProgress = targetProgress;
        // Captured once here, so the animation starts from whatever progress the circle had when
        // this object was built, not when the animation starts running.
        this.startProgress = circle.getProgress();
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        this.circle.setProgress(FragmentExtKt.lerp(this.targetProgress, this.startProgress, interpolatedTime, this.startProgress));
        this.circle.requestLayout();
    }
}
