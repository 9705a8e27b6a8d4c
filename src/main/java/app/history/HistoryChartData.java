/*
 * Holds one chart item per task category and reduces them to a summary for the history chart.
 * summarize stacks the items' per-day values into one list and counts the days whose total reaches
 * 3. It also finds the largest per-day stacked total. The items list is changed in place by
 * HistoryViewModel.upsertChartItem, so it must be mutable.
 */
package app.history;

import app.time.DateExtKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class HistoryChartData {

    public final List<HistoryChartItem> items;

    public HistoryChartData(List<HistoryChartItem> items) {
        this.items = items;
    }

    /**
     * Adds the lists day by day, starting from an empty list. Both sides are padded to the longer
     * length before zipping, because zip stops at the shorter input; for example [1, 2] and [3, 0]
     * give [4, 2].
     */
    private List<Double> zipLists(List<List<Double>> lists) {
        List<Double> result = (List) EmptyList.INSTANCE;
        for (List<Double> list : lists) {
            int max = Math.max(result.size(), list.size());
            Iterable<Double> paddedResult = DateExtKt.padWithZeros(result, max);
            Iterable<Double> paddedList = DateExtKt.padWithZeros(list, max);
            result = CollectionsKt.zip(paddedResult, paddedList, (first, second) -> first + second);
        }
        return result;
    }

    public HistoryChartSummary summarize() {
        List<Double> stackedData;
        // With one item the result is that item's own values list, not a copy.
        if (items.size() <= 0) stackedData = new ArrayList<>();
        else if (items.size() == 1) stackedData = items.get(0).values;
        else {
            ArrayList<List<Double>> groupValues = new ArrayList<>();
            for (HistoryChartItem item : items) {
                groupValues.add(item.values);
            }
            stackedData = zipLists(groupValues);
        }
        int daysCompleted = 0;
        // For example, stacked totals [4, 2] give one completed day out of two.
        for (double dayTotal : stackedData) if (dayTotal >= 3) daysCompleted++;
        int totalDays = stackedData.size();

        int maxCountPerGroup = 0;
        double maxStackValue = 0;

        for (HistoryChartItem item : items) {
            int size = item.values.size();
            if (size > maxCountPerGroup) maxCountPerGroup = size;
        }

        for (int i = 0; i < maxCountPerGroup; i++) {
            double sum = 0;
            for (HistoryChartItem item : items) {
                // Items with fewer days add nothing at this index.
                if (item.values.size() < i + 1) continue;
                sum += item.values.get(i);
            }
            if (sum > maxStackValue) maxStackValue = sum;
        }

        return new HistoryChartSummary(totalDays, daysCompleted, maxStackValue, stackedData);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HistoryChartData)) return false;
        HistoryChartData other = (HistoryChartData) o;
        return Objects.equals(items, other.items);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(items);
    }

    @Override
    public String toString() {
        return "HistoryChartData(items=" + items + ")";
    }
}
