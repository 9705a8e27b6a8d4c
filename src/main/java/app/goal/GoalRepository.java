package app.goal;

import app.dates.DateRange;
import app.task.TaskCategory;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

public final class GoalRepository {
    public final GoalDao goalDao;

    public GoalRepository(GoalDao goalDao) {
        Intrinsics.checkNotNullParameter(goalDao, "goalDao");
        this.goalDao = goalDao;
    }

    /**
     * Passes the range's start and end straight to the DAO. The query includes both ends and
     * counts only goals of the given category.
     */
    public final Flow<List<GoalsDayResume>> observeDailyResumes(DateRange date_range, TaskCategory task_category) {
        Intrinsics.checkNotNullParameter(date_range, "range");
        Intrinsics.checkNotNullParameter(task_category, "category");
        return this.goalDao.observeDailyResumes(date_range.start, date_range.end, task_category);
    }
}
