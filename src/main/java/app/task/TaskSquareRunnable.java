/*
 * Makes a card square by setting its layout height to its measured width; it runs after the
 * adapter posts it, so measuring is done.
 */
package app.task;

import android.view.ViewGroup;

public final class TaskSquareRunnable implements Runnable {
    public final TaskAdapter.TaskViewHolder holder;

    @Override
    public final void run() {
        ViewGroup.LayoutParams layoutParams = holder.itemBinding.getRoot().getLayoutParams();
        // setLayoutParams requests a new layout with this height; e.g. a card measured 320 pixels
        // wide gets height 320.
        layoutParams.height = holder.itemBinding.getRoot().getMeasuredWidth();
        holder.itemBinding.getRoot().setLayoutParams(layoutParams);
    }

    public TaskSquareRunnable(TaskAdapter.TaskViewHolder holder) {
        this.holder = holder;
    }
}
