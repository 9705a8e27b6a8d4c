package app.achievement;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class AchievementDiffCallback extends DiffUtil.ItemCallback<Achievement> {
    public static final AchievementDiffCallback INSTANCE = new AchievementDiffCallback();

    @Override
    public boolean areItemsTheSame(Achievement achievement, Achievement achievement2) {
        Intrinsics.checkNotNullParameter(achievement, "oldItem");
        Intrinsics.checkNotNullParameter(achievement2, "newItem");
        return achievement.achievementId == achievement2.achievementId;
    }

    @Override
    public boolean areContentsTheSame(Achievement achievement, Achievement achievement2) {
        Intrinsics.checkNotNullParameter(achievement, "oldItem");
        Intrinsics.checkNotNullParameter(achievement2, "newItem");
        return Intrinsics.areEqual(achievement, achievement2);
    }
}
