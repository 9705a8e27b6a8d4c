/*
 * Holds one row of the per-category goal count that GoalDaoImpl.getCategoryRankings reads: a task
 * category and how many goals in the date range had it. Equality and hashing use both fields, so
 * two rows match only when category and count both match.
 */
package app.goal;

import app.ktx.FragmentExtKt;
import app.task.TaskCategory;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryRanking {

    public final TaskCategory category;
    public final int count;

    public CategoryRanking(TaskCategory category, int count) {
        Intrinsics.checkNotNullParameter(category, "category");
        this.category = category;
        this.count = count;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CategoryRanking) {
                CategoryRanking other = (CategoryRanking) obj;
                if (Intrinsics.areEqual(this.category, other.category)) {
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
        TaskCategory category = this.category;
        // Combines the two fields as 31 × category hash + count; for example a category hash of 10
        // and a count of 3 give 313.
        return ((category != null ? category.hashCode() : 0) * 31) + this.count;
    }

    @Override
    public String toString() {
        StringBuilder sb = FragmentExtKt.newBuilder("CategoryRanking(category=");
        sb.append(this.category);
        sb.append(", count=");
        return FragmentExtKt.appendIntAndString(sb, this.count, ")");
    }
}
