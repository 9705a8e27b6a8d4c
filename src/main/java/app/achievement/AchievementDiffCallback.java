package app.achievement;

import e.s.c.q;

public final class AchievementDiffCallback extends q.d_2<Achievement> {
    public static final AchievementDiffCallback INSTANCE = new AchievementDiffCallback();

    @Override
    public boolean a(Achievement achievement, Achievement achievement2) {
        h.r.c.j_2.e(achievement, "oldItem");
        h.r.c.j_2.e(achievement2, "newItem");
        return achievement.achievementId == achievement2.achievementId;
    }

    @Override
    public boolean b(Achievement achievement, Achievement achievement2) {
        h.r.c.j_2.e(achievement, "oldItem");
        h.r.c.j_2.e(achievement2, "newItem");
        return h.r.c.j_2.a(achievement, achievement2);
    }
}
