/*
 * Receives each new DashboardViewModel.userTasks list, wraps every Task in a TaskItem and submits
 * the result to the TaskCustomAdapter, then shows the empty-list placeholder only when there are
 * no tasks. New items take the adapter's current selectionMode, so a list that arrives during edit
 * mode is already selectable.
 */
package com.renvinor.three.task.custom;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import app.changelog.ui.ListScreenBinding;
import app.task.Task;
import app.task.adapter.TaskCustomAdapter;
import app.task.adapter.TaskItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TaskListObserver<T> implements Observer {
    public final TaskCustomAdapter adapter;

    public final ListScreenBinding binding;

    @Override
    public void onChanged(Object it) {
        List<Task> tasks = (List) it;
        Intrinsics.checkNotNullExpressionValue(tasks, "tasks");
        // wrap each task with the adapter's current selection mode
        ArrayList<TaskItem> items = new ArrayList<>();
        for (Task task : tasks) {
            // Reading adapter.selectionMode here keeps new rows consistent with the editMode
            // observer, which sets the same flag on items already in the list.
            items.add(new TaskItem(task, adapter.selectionMode, false));
        }
        adapter.submitList(items);
        ViewGroup layoutNoData = binding.noDataLayout;
        Intrinsics.checkNotNullExpressionValue(layoutNoData, "binding.layoutNoData");
        // The placeholder appears only for an empty list.
        layoutNoData.setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public TaskListObserver(TaskCustomAdapter adapter, ListScreenBinding binding) {
        this.adapter = adapter;
        this.binding = binding;
    }
}
