package app.achievement;

/**
 * Holds only the dao, and callers reach it through this field.
 */
public final class AchievementRepository2 {
    public final AchievementRepository achievementDao;

    public AchievementRepository2(AchievementRepository achievementDao) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(achievementDao, "achievementDao");
        this.achievementDao = achievementDao;
    }
}
