/*
 * Tells ListAdapter how to diff Task lists: rows with the same uid are the same item, and an item
 * is redrawn only if any field differs.
 */
package app.task;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public final class TaskDiffCallback extends DiffUtil.ItemCallback<Task> {
    public static final TaskDiffCallback INSTANCE = new TaskDiffCallback();

    @Override
    public boolean areItemsTheSame(Task oldItem, Task newItem) {
        return oldItem.uid == newItem.uid;
    }

    @Override
    public boolean areContentsTheSame(Task oldItem, Task newItem) {
        return Objects.equals(oldItem, newItem);
    }

}
