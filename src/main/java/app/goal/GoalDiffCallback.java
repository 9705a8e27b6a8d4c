package app.goal;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Goals with the same uid count as the same list item, whatever their date or task. areContentsTheSame is passed
 * the whole goals.
 */
public final class GoalDiffCallback extends DiffUtil.ItemCallback<Goal> {

    public static final GoalDiffCallback INSTANCE = new GoalDiffCallback();

    @Override
    public boolean areItemsTheSame(Goal oldItem, Goal newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.uid == newItem.uid;
    }

    @Override
    public boolean areContentsTheSame(Goal oldItem, Goal newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
