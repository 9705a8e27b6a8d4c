/*
 * Carries the figures that summarize derives from chart data, compared by value across all four
 * fields.
 */
package app.history;

import java.util.List;
import java.util.Objects;

public final class HistoryChartSummary {

    /**
     * Number of days in the stacked data.
     */
    public final int totalDays;
    /**
     * Days whose stacked total is at least 3.
     */
    public final int daysCompleted;

    /** Max value of stacked data */
    public final double maxStackValue;

    /** Per-day values stacked across all categories */
    public final List<Double> stackedData;

    public HistoryChartSummary(int totalDays, int daysCompleted, double maxStackValue, List<Double> stackedData) {
        this.totalDays = totalDays;
        this.daysCompleted = daysCompleted;
        this.maxStackValue = maxStackValue;
        this.stackedData = stackedData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HistoryChartSummary)) return false;
        HistoryChartSummary other = (HistoryChartSummary) o;
        // Double.compare makes NaN count as equal to NaN and keeps 0.0 apart from -0.0.
        return totalDays == other.totalDays && daysCompleted == other.daysCompleted
                && Double.compare(maxStackValue, other.maxStackValue) == 0
                && Objects.equals(stackedData, other.stackedData);
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals with multiplier 31, so equal summaries hash
        // alike.
        int result = ((totalDays * 31 + daysCompleted) * 31 + Double.hashCode(maxStackValue)) * 31;
        return result + Objects.hashCode(stackedData);
    }

    @Override
    public String toString() {
        return "HistoryChartSummary(totalDays=" + totalDays + ", daysCompleted=" + daysCompleted
                + ", maxStackValue=" + maxStackValue + ", stackedData=" + stackedData + ")";
    }

}
