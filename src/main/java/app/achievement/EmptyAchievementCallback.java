package app.achievement;

import h.m;
import h.r.b.l;

// callback that accepts an achievement and does nothing with it
public final class EmptyAchievementCallback extends h.r.c.k implements l<Achievement, m> {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final EmptyAchievementCallback INSTANCE = new EmptyAchievementCallback();

    public EmptyAchievementCallback() {
        super(1);
    }

    @Override
    public m p(Achievement achievement) {
        h.r.c.j_2.e(achievement, "it");
        return m.a;
    }
}
