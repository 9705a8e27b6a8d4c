package app.history;

import app.dates.DateRange;
import app.goal.GoalRepository;
import app.task.TaskCategory;

import e.p.i_2;

/** Maps a date range to the daily resumes of the category chosen by index. */
public final class CategoryRangeMapper<I, O> implements e.d.a.c.a {

    /**
     * 0 is intellectual, 1 personal, 2 physical. Any other value throws a NullPointerException on
     * the first mapping.
     */
    public final int index;
    /**
     * Must be a HistoryViewModel; the cast happens on every call, not at construction.
     */
    public final Object viewModel;

    public CategoryRangeMapper(int index, Object viewModel) { this.index = index; this.viewModel = viewModel; }

    @Override
    public final Object a(Object value) {
        switch (index) {
            case 0: {
                DateRange range = (DateRange) value;
                GoalRepository gr = ((HistoryViewModel) viewModel).goalRepository;
                return i_2.a(gr.observeDailyResumes(range, TaskCategory.INTELLECTUAL), null, 0L, 3);
            }

            case 1: {
                DateRange range = (DateRange) value;
                GoalRepository gr = ((HistoryViewModel) viewModel).goalRepository;
                return i_2.a(gr.observeDailyResumes(range, TaskCategory.PERSONAL), null, 0L, 3);
            }

            case 2: {
                DateRange range = (DateRange) value;
                GoalRepository gr = ((HistoryViewModel) viewModel).goalRepository;
                return i_2.a(gr.observeDailyResumes(range, TaskCategory.PHYSICAL), null, 0L, 3);
            }

            default: throw null;
        }
    }

}
