/*
 * Holds one row of GoalDaoImpl.observeDailyResumes: a day string, a task category and the number
 * of goals on that day. The constructor also parses the day string into a LocalDate. Equality and
 * hashing use day, category and goalsDone; date is left out because it follows from day.
 */
package app.goal;

import app.ktx.FragmentExtKt;
import app.task.TaskCategory;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public final class GoalsDayResume {

    /**
     * Derived from day in the constructor, never passed in.
     */
    public final LocalDate date;
    public final String day;
    public final TaskCategory category;
    public final int goalsDone;

    public GoalsDayResume(String day, TaskCategory category, int goalsDone) {
        Intrinsics.checkNotNullParameter(day, "day");
        Intrinsics.checkNotNullParameter(category, "category");
        this.day = day;
        this.category = category;
        this.goalsDone = goalsDone;
        // The pattern MM-dd-yyyy matches the '%m-%d-%Y' text that the daily-resume SQL produces,
        // so month, day and four-digit year line up. A string in any other shape makes
        // LocalDate.parse throw DateTimeParseException out of this constructor.
        LocalDate date = LocalDate.parse(this.day, DateTimeFormatter.ofPattern("MM-dd-yyyy"));
        if (date == null) {
            date = LocalDate.MIN;
            Intrinsics.checkNotNullExpressionValue(date, "LocalDate.MIN");
        }
        this.date = date;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GoalsDayResume) {
                GoalsDayResume other = (GoalsDayResume) obj;
                if (Intrinsics.areEqual(this.day, other.day) && Intrinsics.areEqual(this.category, other.category) && this.goalsDone == other.goalsDone) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String day = this.day;
        int categoryHash = 0;
        int hashCode = (day != null ? day.hashCode() : 0) * 31;
        TaskCategory category = this.category;
        if (category != null) {
            categoryHash = category.hashCode();
        }
        return ((hashCode + categoryHash) * 31) + this.goalsDone;
    }

    @Override
    public String toString() {
        StringBuilder sb = FragmentExtKt.newBuilder("GoalsDayResume(day=");
        sb.append(this.day);
        sb.append(", category=");
        sb.append(this.category);
        sb.append(", goalsDone=");
        return FragmentExtKt.appendIntAndString(sb, this.goalsDone, ")");
    }
}
