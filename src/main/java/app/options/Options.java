/*
 * Immutable value holding the three user options, with equality, hashing and text all built from
 * the three fields.
 */
package app.options;

public final class Options {
    public final boolean firstTime;
    public final boolean dailyReminderEnabled;
    public final int appearance;

    public Options(boolean firstTime, boolean dailyReminderEnabled, int appearance) {
        this.firstTime = firstTime;
        this.dailyReminderEnabled = dailyReminderEnabled;
        this.appearance = appearance;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Options)) {
            return false;
        }
        Options other = (Options) o;
        // Compares every field, so two instances read at different times are equal when the
        // settings are unchanged.
        return firstTime == other.firstTime
                && dailyReminderEnabled == other.dailyReminderEnabled
                && appearance == other.appearance;
    }

    @Override
    public int hashCode() {
        // Booleans count as 1 or 0; for example true, false and appearance 2 give (1*31 + 0)*31 +
        // 2 = 963.
        int result = firstTime ? 1 : 0;
        result = result * 31 + (dailyReminderEnabled ? 1 : 0);
        return result * 31 + appearance;
    }

    @Override
    public String toString() {
        return "Options(firstTime=" + firstTime + ", dailyReminderEnabled=" + dailyReminderEnabled
                + ", appearance=" + appearance + ")";
    }
}
