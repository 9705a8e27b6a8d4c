/*
 * Reacts to a new list of daily resumes for one task category by turning it into a chart item and
 * storing it in the history view model's chart data. The index picks the category: 0 intellectual,
 * 1 personal, 2 physical. Each branch reads the view model's current date range, builds the item
 * with buildChartItem and passes it to upsertChartItem, which replaces that category's values or
 * adds the item.
 */
package app.history;

import app.dates.DateRange;
import app.goal.GoalsDayResume;
import app.task.TaskCategory;

import androidx.lifecycle.Observer;

import java.util.List;
import java.util.Objects;

/** Puts the daily resumes of the category chosen by index into the chart data. */
public final class CategoryObserver<T> implements Observer {

    /**
     * Set at construction and never changed; any value other than 0, 1 or 2 makes onChanged throw
     * a NullPointerException.
     */
    public final int index;
    /**
     * Cast to HistoryViewModel in every branch, so an object of another type fails with a
     * ClassCastException.
     */
    public final Object viewModel;

    public CategoryObserver(int index, Object viewModel) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object value) {
        switch (index) {
            case 0: {
                HistoryViewModel vm = (HistoryViewModel) viewModel;
                List<GoalsDayResume> resumes = (List<GoalsDayResume>) value;
                DateRange currentRange = vm.currentDateRange.getValue();
                Objects.requireNonNull(currentRange);
                HistoryViewModel.upsertChartItem(vm,
                        HistoryViewModel.buildChartItem(vm, currentRange, resumes, TaskCategory.INTELLECTUAL));
                return;
            }

            case 1: {
                HistoryViewModel vm = (HistoryViewModel) viewModel;
                List<GoalsDayResume> resumes = (List<GoalsDayResume>) value;
                DateRange currentRange = vm.currentDateRange.getValue();
                Objects.requireNonNull(currentRange);
                HistoryViewModel.upsertChartItem(vm,
                        HistoryViewModel.buildChartItem(vm, currentRange, resumes, TaskCategory.PERSONAL));
                return;
            }
            case 2: {
                HistoryViewModel vm = (HistoryViewModel) viewModel;
                List<GoalsDayResume> resumes = (List<GoalsDayResume>) value;
                DateRange currentRange = vm.currentDateRange.getValue();
                Objects.requireNonNull(currentRange);
                HistoryViewModel.upsertChartItem(vm,
                        HistoryViewModel.buildChartItem(vm, currentRange, resumes, TaskCategory.PHYSICAL));
                return;
            }

            default: throw null;
        }
    }
}
