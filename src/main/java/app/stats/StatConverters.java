/*
 * Maps AchievementStat to its ordinal and back; an ordinal outside 0 to 19 throws
 * ArrayIndexOutOfBoundsException.
 */
package app.stats;

public final class StatConverters {
    public final AchievementStat fromOrdinal(int ordinal) {
        return AchievementStat.values()[ordinal];
    }

    public final int toOrdinal(AchievementStat value) {
        return value.ordinal();
    }
}
