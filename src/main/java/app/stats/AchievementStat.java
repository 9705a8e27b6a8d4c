/*
 * Lists the tracked statistics; the stats table stores each one by ordinal, so the order of these
 * 20 constants fixes which row each maps to.
 */
package app.stats;

public enum AchievementStat {
    DAY_COMPLETED,
    DAY_SUPERDAY,
    DAY_TRIS,
    MIND_TRIS,
    PHYSICAL_TRIS,
    PERSONAL_TRIS,
    CATEGORY_MIND_COMPLETED,
    CATEGORY_PERSONAL_COMPLETED,
    CATEGORY_PHYSICAL_COMPLETED,
    COMBO_DAY,
    COMBO_DAY_MIND,
    COMBO_DAY_PERSONAL,
    COMBO_DAY_PHYSICAL,
    COMBO_SUPERDAY,
    MAX_COMBO_DAY,
    MAX_COMBO_DAY_MIND,
    MAX_COMBO_DAY_PERSONAL,
    MAX_COMBO_DAY_PHYSICAL,
    MAX_COMBO_SUPERDAY,
    UNIQUE_TASK
}
