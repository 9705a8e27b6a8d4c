/*
 * Tells RecyclerView's list diffing which achievements are the same entry and whether an entry
 * needs rebinding; the shared INSTANCE holds no state.
 */
package app.achievement;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class AchievementDiffCallback extends DiffUtil.ItemCallback<Achievement> {
    public static final AchievementDiffCallback INSTANCE = new AchievementDiffCallback();

    @Override
    public boolean areItemsTheSame(Achievement oldItem, Achievement newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Identity is the id alone, so a row whose progress changes stays the same item and is
        // redrawn in place.
        return oldItem.achievementId == newItem.achievementId;
    }

    @Override
    public boolean areContentsTheSame(Achievement oldItem, Achievement newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Compares with equals, so whatever Achievement.equals checks decides whether the row is
        // redrawn.
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
