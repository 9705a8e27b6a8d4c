/*
 * Supplies the switchMap function that turns a date range into a LiveData stream of daily resumes
 * for one category. The index picks the category as 0 intellectual, 1 personal, 2 physical; any
 * other index throws a NullPointerException. The view model's repository is read on each call. Its
 * flow for the range is wrapped with asLiveData, so switchMap can drop the old stream whenever the
 * range changes.
 */
package app.history;

import app.dates.DateRange;
import app.goal.GoalRepository;
import app.task.TaskCategory;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.FlowLiveDataConversions;

/** Maps a date range to the daily resumes of the category chosen by index. */
public final class CategoryRangeMapper<I, O> implements Function1 {

    public final int index;
    public final Object viewModel;

    public CategoryRangeMapper(int index, Object viewModel) { this.index = index; this.viewModel = viewModel; }

    @Override
    public final Object invoke(Object value) {
        switch (index) {
            case 0: {
                DateRange range = (DateRange) value;
                GoalRepository repository = ((HistoryViewModel) viewModel).goalRepository;
                return FlowLiveDataConversions.asLiveData(repository.observeDailyResumes(range, TaskCategory.INTELLECTUAL));
            }

            case 1: {
                DateRange range = (DateRange) value;
                GoalRepository repository = ((HistoryViewModel) viewModel).goalRepository;
                return FlowLiveDataConversions.asLiveData(repository.observeDailyResumes(range, TaskCategory.PERSONAL));
            }

            case 2: {
                DateRange range = (DateRange) value;
                GoalRepository repository = ((HistoryViewModel) viewModel).goalRepository;
                return FlowLiveDataConversions.asLiveData(repository.observeDailyResumes(range, TaskCategory.PHYSICAL));
            }

            default: throw null;
        }
    }

}
