/*
 * Pairs one task category with its chart values, one number per day of the range, and compares by
 * both.
 */
package app.history;

import app.task.TaskCategory;

import java.util.List;
import java.util.Objects;

public final class HistoryChartItem {

    /**
     * Cleared and refilled in place by upsertChartItem, so the list passed in must support clear
     * and addAll.
     */
    public final List<Double> values;
    public final TaskCategory category;

    public HistoryChartItem(List<Double> data, TaskCategory category) {
        this.values = data;
        this.category = category;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HistoryChartItem)) return false;
        HistoryChartItem other = (HistoryChartItem) o;
        return Objects.equals(values, other.values) && Objects.equals(category, other.category);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(values) * 31 + Objects.hashCode(category);
    }

    @Override
    public String toString() {
        return "HistoryChartItem(data=" + values + ", category=" + category + ")";
    }
}
