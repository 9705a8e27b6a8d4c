/*
 * Holds one stored goal: its row uid, the Date it belongs to and an optional Task, as written and
 * read by GoalDaoImpl and shown by GoalAdapter. Equality covers all three fields, while
 * GoalDiffCallback matches list items by uid alone and uses this equals to decide whether a card
 * must be rebound.
 */
package app.goal;

import app.ktx.FragmentExtKt;
import app.task.Task;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class Goal {

    public final Date date;
    public final Task task;
    public final int uid;

    public Goal(int uid, Date date, Task task) {
        Intrinsics.checkNotNullParameter(date, "date");
        this.uid = uid;
        this.date = date;
        // task may be null; the DAO stores that as NULL in all five task columns and reads it back
        // as null.
        this.task = task;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Goal) {
                Goal goal = (Goal) obj;
                if (this.uid == goal.uid && Intrinsics.areEqual(this.date, goal.date) && Intrinsics.areEqual(this.task, goal.task)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int uid = this.uid;
        Date date = this.date;
        int taskHash = 0;
        // Folds the fields in the order uid, date, task with multiplier 31: with uid 2, a date
        // hash d and a task hash t the result is (62 + d) × 31 + t.
        int hashCode = ((uid * 31) + (date != null ? date.hashCode() : 0)) * 31;
        Task task = this.task;
        if (task != null) {
            taskHash = task.hashCode();
        }
        return hashCode + taskHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = FragmentExtKt.newBuilder("Goal(uid=");
        sb.append(this.uid);
        sb.append(", date=");
        sb.append(this.date);
        sb.append(", task=");
        sb.append(this.task);
        sb.append(")");
        return sb.toString();
    }
}
