package app.achievement;

import app.stats.ProdayStatRepository;

/**
 * Groups the achievement and stat repositories so that one object can be passed where both are
 * needed.
 */
public final class AchievementDependencies {
    public final AchievementRepository achievementRepository;
    public final ProdayStatRepository prodayStatRepository;

    public AchievementDependencies(AchievementRepository achievementRepository, ProdayStatRepository prodayStatRepository) {
        h.r.c.j_2.e(achievementRepository, "achievementRepository");
        h.r.c.j_2.e(prodayStatRepository, "prodayStatRepository");
        this.achievementRepository = achievementRepository;
        this.prodayStatRepository = prodayStatRepository;
    }
}
