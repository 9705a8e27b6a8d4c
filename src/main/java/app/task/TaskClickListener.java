/*
 * Click handler bound to each row; it passes the Task captured at bind time to the callback held
 * by its view holder.
 */
package app.task;

import android.view.View;

public final class TaskClickListener implements View.OnClickListener {
    public final TaskAdapter.TaskViewHolder viewHolder;
    public final Task task;

    @Override
    public final void onClick(View v) {
        viewHolder.onClick.invoke(task);
    }

    public TaskClickListener(TaskAdapter.TaskViewHolder viewHolder, Task task) {
        this.viewHolder = viewHolder;
        this.task = task;
    }
}
