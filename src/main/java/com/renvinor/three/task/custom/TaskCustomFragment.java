/*
 * Builds the list screen for picking and deleting tasks: it inflates ListScreenBinding, puts a
 * TaskCustomAdapter in the RecyclerView and fills it from DashboardViewModel.userTasks through
 * TaskListObserver. Two lazily created view models back it: DashboardViewModel in the activity's
 * store, and TaskViewModel in this fragment's store. The edit, delete and back buttons use
 * ActionClickListener. Edit toggles TaskViewModel.editMode, whose observer switches the adapter's
 * selection mode and the button states, while SelectedTasksHandler copies the adapter's selection
 * back into TaskViewModel and shows or hides delete.
 */
package com.renvinor.three.task.custom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.changelog.ui.ListScreenBinding;
import app.main.goals.DashboardViewModel;
import app.task.Task;
import app.task.adapter.TaskCustomAdapter;
import app.task.adapter.TaskItem;
import app.task.adapter.TaskViewModel;

import com.renvinor.proday.R;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class TaskCustomFragment extends Fragment {

    /**
     * Resolved from the activity's ViewModelStore (ViewModelStoreProvider kind 0) with
     * DashboardViewModel.Factory, so the task list is kept for the activity's life, beyond this
     * fragment and its views.
     */
    public final Lazy tasksViewModel;

    /**
     * Uses this fragment's own store. It holds the edit-mode flag (editMode) and the selected
     * tasks.
     */
    public final Lazy customViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // A fresh binding is made on each call, so every listener and observer below is attached
        // again whenever the view is recreated.
        ListScreenBinding binding = ListScreenBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, "FragmentTaskCustomBinding.inflate(inflater)");

        // The handler receives the adapter's selected tasks as a list of Task and pushes them to
        // the fragment's view model.
        TaskCustomAdapter adapter = new TaskCustomAdapter(new SelectedTasksHandler(binding));
        RecyclerView recyclerView = binding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "this");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        ((DashboardViewModel) tasksViewModel.getValue()).userTasks.observe(getViewLifecycleOwner(), new TaskListObserver(adapter, binding));

        // Each button gets its own ActionClickListener holding this fragment; the number picks the
        // action in onClick.
        binding.editButton.setOnClickListener(new ActionClickListener(0, this));
        binding.deleteButton.setOnClickListener(new ActionClickListener(1, this));
        binding.backButton.setOnClickListener(new ActionClickListener(2, this));

        ((TaskViewModel) customViewModel.getValue()).editMode.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override public void onChanged(Boolean editMode) {
                Intrinsics.checkNotNullExpressionValue(editMode, "editMode");
                boolean selectionMode = editMode.booleanValue();
                // Only a real change of mode rebuilds the adapter state; an equal value, such as
                // one delivered again, leaves the current selection untouched.
                if (selectionMode != adapter.selectionMode) {
                    adapter.selectionMode = selectionMode;
                    // Switching mode in either direction clears every selected item before the
                    // change is announced.
                    adapter.selectedItems.clear();
                    adapter.notifySelectionChanged();
                    // Items are changed in place, so the full notifyDataSetChanged below is what
                    // makes every visible row redraw with the new flag.
                    for (TaskItem taskItem : adapter.getCurrentList()) {
                        taskItem.selectable = adapter.selectionMode;
                    }
                    adapter.notifyDataSetChanged();
                }
                // Leaving edit mode always hides delete. Inside edit mode its
                // visibility is left to SelectedTasksHandler.
                binding.deleteButton.setVisibility(editMode ? binding.deleteButton.getVisibility() : View.GONE);
                // The edit button doubles as cancel: it shows the cancel text while edit mode is
                // on and the edit text otherwise.
                binding.editButton.setText(editMode ? getString(R.string.cancel) : getString(R.string.edit));

            }
        });
        ConstraintLayout root = binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }


    /**
     * Copies the adapter's selection into customViewModel.selectedTasks. It shows the delete
     * button only while at least one task is selected.
     */
    class SelectedTasksHandler extends Lambda<Unit> implements Function1<List<? extends Task>, Unit> {
        private final ListScreenBinding binding;

        SelectedTasksHandler(ListScreenBinding binding) {
            super(1);
            this.binding = binding;
        }

        @Override
        public Unit invoke(List<? extends Task> selectedTasks) {
            Intrinsics.checkNotNullParameter(selectedTasks, "selectedTasks");
            // The list goes to the fragment-scoped TaskViewModel, the same instance
            // ActionClickListener hands to DeleteSelectedTasksJob.
            TaskViewModel viewModel = getCustomViewModel(TaskCustomFragment.this);
            ((MutableLiveData) viewModel.selectedTasks).setValue(selectedTasks);
            ImageButton deleteButton = binding.deleteButton;
            Intrinsics.checkNotNullExpressionValue(deleteButton, "binding.btnDelete");
            deleteButton.setVisibility(selectedTasks.isEmpty() ? View.GONE : View.VISIBLE);
            return Unit.INSTANCE;
        }
    }

    /**
     * Both view models are only described here; createViewModelLazy resolves each on its first
     * getValue, which happens in onCreateView, after the fragment is attached and requireActivity
     * can succeed.
     */
    public TaskCustomFragment() {
        ViewModelFactoryProvider tasksFactory = new ViewModelFactoryProvider(0, this);
        tasksViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DashboardViewModel.class), new ViewModelStoreProvider(0, this), tasksFactory);
        ViewModelFactoryProvider customFactory = new ViewModelFactoryProvider(1, this);
        FragmentProvider customOwner = new FragmentProvider(this);
        // FragmentProvider returns this fragment, so this view model is bound to the fragment, not
        // the activity.
        customViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TaskViewModel.class), new ViewModelStoreProvider(1, customOwner), customFactory);
    }

    /**
     * Static accessor used by ActionClickListener and SelectedTasksHandler; once the lazy is
     * resolved, each call returns the same cached instance.
     */
    public static final TaskViewModel getCustomViewModel(TaskCustomFragment fragment) {
        return (TaskViewModel) fragment.customViewModel.getValue();
    }
}
