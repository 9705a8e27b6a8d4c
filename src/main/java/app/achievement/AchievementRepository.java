package app.achievement;

/**
 * Holds only the dao, and callers reach it through this field.
 */
public final class AchievementRepository {
    public final AchievementDao achievementDao;

    public AchievementRepository(AchievementDao achievementDao) {
        h.r.c.j_2.e(achievementDao, "achievementDao");
        this.achievementDao = achievementDao;
    }
}
