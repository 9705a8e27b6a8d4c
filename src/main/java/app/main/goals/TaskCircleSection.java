/*
 * Describes one section of the goals circle: a goal, an optional icon bitmap, a context, and the
 * path, center and paint used to draw it. The constructor follows the default-argument bitmask
 * pattern, putting fresh objects in place of flagged arguments. It then sets up the paint from the
 * goal's task category. Equality, hashing and the text form all cover the same six fields.
 */
package app.main.goals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import app.goal.Goal;
import app.ktx.FragmentExtKt;
import app.task.Task;
import app.task.TaskCategory;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaskCircleSection {
    @NotNull
    public final Goal goal;
    @Nullable
    public Bitmap icon;
    @NotNull
    public final Context context;
    @NotNull
    public Path path;
    @NotNull
    public PointF center;
    @NotNull
    public final Paint paint;

    /**
     * With defaults 0x38 all three objects are new and the ones passed may be null; with 0x18 the
     * paint passed in is used, so it must be non-null; with 0 all three passed objects are stored
     * as given.
     */
    public TaskCircleSection(@NotNull Goal goal, @Nullable Bitmap icon, @NotNull Context context, @Nullable Path path, @Nullable PointF center, @Nullable Paint paint, int defaults) {
        // each set bit of defaults creates a new path, center or paint in place of the one passed
        Path sectionPath;
        if ((defaults & 8) != 0) {
            sectionPath = new Path();
        } else {
            sectionPath = path;
        }
        PointF sectionCenter;
        if ((defaults & 0x10) != 0) {
            sectionCenter = new PointF();
        } else {
            sectionCenter = center;
        }
        Paint sectionPaint;
        // Needs bit 0x20 or a paint. Paint is dereferenced right below, so a null paint makes the
        // constructor throw NullPointerException.
        if ((defaults & 0x20) != 0) {
            sectionPaint = new Paint();
        } else {
            sectionPaint = paint;
        }
        this.goal = goal;
        this.icon = icon;
        this.context = context;
        this.path = sectionPath;
        this.center = sectionCenter;
        this.paint = sectionPaint;
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        Task task = this.goal.task;
        TaskCategory category;
        // Falls back to NONE when the goal has no task or the task has no category, so the paint
        // still gets a color.
        if (task == null || (category = task.category) == null) {
            category = TaskCategory.NONE;
        }
        // getColorRes gives a resource id, which ContextCompat resolves to a color against this
        // context.
        this.paint.setColor(androidx.core.content.ContextCompat.getColor(this.context, category.getColorRes()));
        // A blur radius of 12 with no offset spreads a gray shadow evenly around the section.
        this.paint.setShadowLayer(12.0F, 0.0F, 0.0F, Color.GRAY);
    }

    /**
     * icon, path and center are public and can be reassigned, so changing them after a section is
     * placed in a hash-based collection changes its equals and hashCode results.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TaskCircleSection)) {
            return false;
        } else {
            TaskCircleSection section = (TaskCircleSection) other;
            return Intrinsics.areEqual(this.goal, section.goal) && Intrinsics.areEqual(this.icon, section.icon) && Intrinsics.areEqual(this.context, section.context) && Intrinsics.areEqual(this.path, section.path) && Intrinsics.areEqual(this.center, section.center) && Intrinsics.areEqual(this.paint, section.paint);
        }
    }

    @Override
    public int hashCode() {
        // The result is goal*31^5 + icon*31^4 + context*31^3 + path*31^2 + center*31 + paint, in
        // int arithmetic that wraps, with each null field counting as 0.
        Goal goal = this.goal;
        int hash =  31 * (goal != null ? goal.hashCode() : 0);

        Bitmap icon = this.icon;
        hash = (icon != null ? hash + icon.hashCode() : hash) * 31;

        Context context = this.context;
        hash = (context != null ? hash + context.hashCode() : hash) * 31;

        Path path = this.path;
        hash = (path != null ? hash + path.hashCode() : hash) * 31;

        PointF center = this.center;
        hash = (center != null ? hash + center.hashCode() : hash) * 31;

        Paint paint = this.paint;
        return paint != null ? hash + paint.hashCode() : hash;
    }

    @NotNull
    @Override
    public String toString() {
        // Each field is printed through its own toString, and a null icon prints as "null".
        return FragmentExtKt.newBuilder("TaskCircleSection(goal=").append(goal).append(", icon=").append(icon).append(", context=")
                .append(context).append(", path=").append(path).append(", center=").append(center).append(", paint=").append(paint)
                .append(")").toString();
    }

}
