package app.goal;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Goals with the same uid count as the same list item, whatever their date or task. b is passed
 * the whole goals.
 */
public final class GoalDiffCallback extends DiffUtil.ItemCallback<Goal> {

    public static final GoalDiffCallback INSTANCE = new GoalDiffCallback();

    @Override
    public boolean areItemsTheSame(Goal goal, Goal goal2) {
        Intrinsics.checkNotNullParameter(goal, "oldItem");
        Intrinsics.checkNotNullParameter(goal2, "newItem");
        return goal.uid == goal2.uid;
    }

    @Override
    public boolean areContentsTheSame(Goal goal, Goal goal2) {
        Intrinsics.checkNotNullParameter(goal, "oldItem");
        Intrinsics.checkNotNullParameter(goal2, "newItem");
        return Intrinsics.areEqual(goal, goal2);
    }
}
