package app.task.adapter;

import app.task.Task;

/**
 * One row of the custom task list: the task, whether rows can be selected (edit mode) and whether
 * this one is selected.
 */
public final class TaskItem {
    public final Task task;
    public boolean selectable;
    public boolean selected;

    public TaskItem(Task task, boolean selectable, boolean selected) {
        this.task = task;
        this.selectable = selectable;
        this.selected = selected;
    }
}
