/*
 * Immutable stat/value pair mirroring one row of the stats table, with equality and hashing over
 * both fields.
 */
package app.stats;

import java.util.Objects;

public final class ProdayStat {
    public final AchievementStat stat;
    public final int value;

    public ProdayStat(AchievementStat stat, int value) {
        this.stat = stat;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProdayStat)) {
            return false;
        }
        ProdayStat other = (ProdayStat) o;
        return Objects.equals(stat, other.stat) && value == other.value;
    }

    @Override
    public int hashCode() {
        // A null stat hashes as 0, so ProdayStat(null, 5) hashes to 5; otherwise the hash is the
        // enum's hash times 31 plus value.
        return (stat != null ? stat.hashCode() : 0) * 31 + value;
    }

    @Override
    public String toString() {
        return "ProdayStat(stat=" + stat + ", value=" + value + ")";
    }
}
