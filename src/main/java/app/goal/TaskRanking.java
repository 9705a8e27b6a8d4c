/*
 * Holds one row of GoalDaoImpl.observeTaskRankings: a task and how many goals in the range
 * referenced its uid. Equality and hashing use both fields.
 */
package app.goal;

import app.ktx.FragmentExtKt;
import app.task.Task;

import kotlin.jvm.internal.Intrinsics;

public final class TaskRanking {

    public final int count;
    public final Task task;

    /**
     * task must be non-null; passing null throws from checkNotNullParameter before any field is
     * set.
     */
    public TaskRanking(Task task, int count) {
        Intrinsics.checkNotNullParameter(task, "task");
        this.task = task;
        this.count = count;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TaskRanking) {
                TaskRanking other = (TaskRanking) obj;
                if (Intrinsics.areEqual(this.task, other.task)) {
                    if (this.count == other.count) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Task task = this.task;
        // Computed as 31 × task hash + count, the same scheme CategoryRanking uses.
        return ((task != null ? task.hashCode() : 0) * 31) + this.count;
    }

    @Override
    public String toString() {
        StringBuilder sb = FragmentExtKt.newBuilder("TaskRanking(task=");
        sb.append(this.task);
        sb.append(", count=");
        return FragmentExtKt.appendIntAndString(sb, this.count, ")");
    }
}
