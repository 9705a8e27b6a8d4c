package app.achievement;

import app.stats.AchievementStat;
import app.stats.ProdayStatRepository;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

/**
 * Groups the achievement and stat repositories so that one object can be passed where both are
 * needed.
 */
public final class AchievementDependencies {
    public final AchievementRepository achievementRepository;
    public final ProdayStatRepository prodayStatRepository;

    public AchievementDependencies(AchievementRepository achievementRepository, ProdayStatRepository prodayStatRepository) {
        Intrinsics.checkNotNullParameter(achievementRepository, "achievementRepository");
        Intrinsics.checkNotNullParameter(prodayStatRepository, "prodayStatRepository");
        this.achievementRepository = achievementRepository;
        this.prodayStatRepository = prodayStatRepository;
    }

    /**
     * Moves the not yet completed achievements of each changed stat to the stat's stored value:
     * progress is the share of the threshold reached, and reaching the threshold completes the
     * achievement with the current date.
     */
    public final void updateAchievements(List<AchievementStat> changes) {
        for (AchievementStat stat : changes) {
            int value = prodayStatRepository.getStatById(stat).value;
            for (Achievement achievement : achievementRepository.achievementDao.getAchievementsByStat(stat, false)) {
                achievement.progress = Math.min(1.0, (double) value / achievement.threshold);
                if (value >= achievement.threshold) {
                    achievement.completed = true;
                    achievement.dateCompleted = new Date();
                }
                achievementRepository.achievementDao.update(achievement);
            }
        }
    }
}
