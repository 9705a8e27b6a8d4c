/*
 * Holds the AchievementDao given at construction, rejecting null through Kotlin's parameter check.
 */
package app.achievement;

public final class AchievementRepository {
    public final AchievementDao achievementDao;

    public AchievementRepository(AchievementDao achievementDao) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(achievementDao, "achievementDao");
        this.achievementDao = achievementDao;
    }
}
