package app.goal;

import app.task.TaskCategory;

import h.m;
import h.p.d_2;

import i.b.f2.b;

import java.util.Date;
import java.util.List;

/**
 * Access to the goal table. The ranking and resume methods take an inclusive start and end date.
 * The day methods take one day.
 */
public interface GoalDao {
    Object deleteGoal(Goal goal, d_2<? super m> continuation);

    b<List<CategoryRanking>> getCategoryRankings(Date date, Date date2);

    Goal getFirstGoal();

    List<Goal> getGoalsForDay(Date date);

    List<Integer> getTaskUids();

    Object insertGoal(Goal goal, d_2<? super m> continuation);

    b<List<GoalsDayResume>> observeDailyResumes(Date date, Date date2, TaskCategory task_category);

    b<List<Goal>> observeGoalsForDay(Date date);

    b<List<TaskRanking>> observeTaskRankings(Date date, Date date2);
}
