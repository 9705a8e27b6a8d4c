/*
 * Immutable holder for the last combo detection time; equality and hashing treat a null date as a
 * valid value, equal only to another null.
 */
package app.stats;

import java.util.Date;
import java.util.Objects;

public final class ProdayStatsOptions {
    public final Date comboLastDetect;

    public ProdayStatsOptions(Date comboLastDetect) {
        this.comboLastDetect = comboLastDetect;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProdayStatsOptions)) {
            return false;
        }
        ProdayStatsOptions other = (ProdayStatsOptions) o;
        return Objects.equals(comboLastDetect, other.comboLastDetect);
    }

    @Override
    public int hashCode() {
        // A null date hashes to 0; otherwise the Date's own hash of its millisecond time is used.
        return comboLastDetect != null ? comboLastDetect.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ProdayStatsOptions(comboLastDetect=" + comboLastDetect + ")";
    }
}
