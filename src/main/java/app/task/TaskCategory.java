/*
 * Lists the task categories and maps each one to a string resource for its label and a color
 * resource for its card background.
 */
package app.task;

import androidx.annotation.ColorRes;

import com.renvinor.proday.R;

import kotlin.NoWhenBranchMatchedException;

public enum TaskCategory {
    NONE,
    PHYSICAL,
    INTELLECTUAL,
    PERSONAL;

    public final int getLabelRes() {
        switch (this) {
            case NONE:
                return R.string.none;
            case PHYSICAL:
                return R.string.task_category_physical;
            case INTELLECTUAL:
                return R.string.task_category_intellectual;
            case PERSONAL:
                return R.string.task_category_personal;
            default:
                // This branch is unreachable while every constant has a case; a new constant needs
                // a case in both switches, or reaching it throws.
                throw new NoWhenBranchMatchedException();
        }
    }

    @ColorRes
    public final int getColorRes() {
        switch (this) {
            case NONE:
                return R.color.taskNoCategoryColor;
            case PHYSICAL:
                return R.color.taskPhysicalColor;
            case INTELLECTUAL:
                return R.color.taskIntellectualColor;
            case PERSONAL:
                return R.color.taskPersonalColor;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
