/*
 * Passes a DateRange's start and end, with a category, to GoalDao.observeDailyResumes and returns
 * its Flow of per-day goal counts unchanged; both arguments are null-checked first.
 */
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

    public final Flow<List<GoalsDayResume>> observeDailyResumes(DateRange range, TaskCategory category) {
        Intrinsics.checkNotNullParameter(range, "range");
        Intrinsics.checkNotNullParameter(category, "category");
        return this.goalDao.observeDailyResumes(range.start, range.end, category);
    }
}
