/*
 * Declares the goal-table operations that GoalDaoImpl implements: suspending insert and delete
 * that take a Continuation, blocking reads for one day, the earliest goal and the distinct task
 * uids, and Flows of goals, task rankings, category rankings and per-day counts that re-emit when
 * the goal table changes.
 */
package app.goal;

import app.task.TaskCategory;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import java.util.Date;
import java.util.List;

public interface GoalDao {
    Object deleteGoal(Goal goal, Continuation<? super Unit> continuation);

    Flow<List<CategoryRanking>> getCategoryRankings(Date start, Date end);

    Goal getFirstGoal();

    List<Goal> getGoalsForDay(Date day);

    List<Integer> getTaskUids();

    Object insertGoal(Goal goal, Continuation<? super Unit> continuation);

    Flow<List<GoalsDayResume>> observeDailyResumes(Date start, Date end, TaskCategory category);

    Flow<List<Goal>> observeGoalsForDay(Date day);

    Flow<List<TaskRanking>> observeTaskRankings(Date start, Date end);
}
