package app.goal;

import app.dates.DateRange;
import app.task.TaskCategory;

import h.r.c.j_2;

import i.b.f2.b;

import java.util.List;

public final class GoalRepository {
    public final GoalDao goalDao;

    public GoalRepository(GoalDao goalDao) {
        j_2.e(goalDao, "goalDao");
        this.goalDao = goalDao;
    }

    /**
     * Passes the range's start and end straight to the DAO. The query includes both ends and
     * counts only goals of the given category.
     */
    public final b<List<GoalsDayResume>> observeDailyResumes(DateRange date_range, TaskCategory task_category) {
        j_2.e(date_range, "range");
        j_2.e(task_category, "category");
        return this.goalDao.observeDailyResumes(date_range.start, date_range.end, task_category);
    }
}
