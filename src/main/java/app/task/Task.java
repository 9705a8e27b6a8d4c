package app.task;

import android.content.Context;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Entity(tableName = "task")
public final class Task {
    /**
     * A uid of 0 lets the database assign one on insert, because the DAO binds it through
     * nullif(?, 0).
     */
    @PrimaryKey(autoGenerate = true)
    public int uid;
    @ColumnInfo(name = "name")
    public String name;
    @ColumnInfo(name = "iconName")
    public String iconName;
    @ColumnInfo(name = "category")
    public TaskCategory category;
    @ColumnInfo(name = "system")
    public boolean system;

    // Component __________________________________________________________________________________________________

    public final String getDisplayName(Context context) {
        if (system) {
            // For system rows the name is a lookup key into TaskType.byName; a missing key falls
            // back to the TaskType.NONE label rather than failing.
            TaskType type = TaskType.byName.get(name);
            return context.getString((type == null ? TaskType.NONE : type).labelID);
        }
        return name;
    }

    public Task(int uid, String name, String iconName, TaskCategory category, boolean system) {
        this.uid = uid;
        this.name = name;
        this.iconName = iconName;
        this.category = category;
        this.system = system;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Task) {
                Task task = (Task) o;
                if (uid == task.uid && Objects.equals(name, task.name) && Objects.equals(iconName, task.iconName)
                        && Objects.equals(category, task.category) && system == task.system) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded into a running multiply-by-31; e.g. uid 1, null strings and
        // category, and system true give 31, 961, 29791, 923521, then 923522.
        int result = uid * 31;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        result = (result + (iconName != null ? iconName.hashCode() : 0)) * 31;
        result = (result + (category != null ? category.hashCode() : 0)) * 31;
        return result + (system ? 1 : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("Task(uid=").append(uid).append(", name=").append(name).append(", iconName=")
                .append(iconName).append(", category=").append(category).append(", system=").append(system)
                .append(")").toString();
    }
}
