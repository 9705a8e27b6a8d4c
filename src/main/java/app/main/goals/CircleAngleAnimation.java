/*
 * Animates a goals circle from the angle it had when this object was built to a target angle. Each
 * frame writes the interpolated angle back to the circle and asks the circle to lay out again.
 */
package app.main.goals;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import app.ktx.FragmentExtKt;
import com.renvinor.three.ui.main.GoalsCircle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CircleAngleAnimation extends Animation {
    public final GoalsCircle circle;
    public final float startAngle;
    public final int targetAngle;

    public CircleAngleAnimation(@NotNull GoalsCircle circle, int targetAngle) {
        this.circle = circle;
        this.targetAngle = targetAngle;
        // The start angle is read when the animation object is built, not when it begins running,
        // so the first frame overwrites any angle change made in between.
        this.startAngle = this.circle.getAngle();
    }

    @Override
    public void applyTransformation(float interpolatedTime, @Nullable Transformation t) {
        // With base equal to startAngle, this is start + (target - start) * time: going from 0 to
        // 120, an interpolated time of 0.25 gives 30.
        float angle = FragmentExtKt.lerp(this.targetAngle, this.startAngle, interpolatedTime, this.startAngle);
        this.circle.setAngle(angle);
        this.circle.requestLayout();
    }
}
