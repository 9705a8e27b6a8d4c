package com.renvinor.three.task.chooser;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FragmentTasksChooserBinding;
import app.main.goals.DashboardViewModel;
import app.task.Task;
import app.task.TaskAdapter;

import e.n.b.p;

import h.m;
import h.r.b.l;
import h.r.c.k;
import h.r.c.r;

/**
 * Lets the user pick a {@link Task} from a grid.
 * Picking one stores it as the selected task in the {@link DashboardViewModel}
 * and navigates back.
 *
 * This fragment also opens the screens to add a new task and,
 * when there are tasks to edit, to edit the custom ones.
 */
public final class TaskChooserFragment extends d.c.a.a.h.e_2 {
    /** The instance providing data for this screen, shared with the activity. */
    public final h.b viewModel;

    @Override
    public View Q(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentTasksChooserBinding binding = FragmentTasksChooserBinding.inflate(inflater);

        final class TaskSelectedHandler extends k implements l {
            @Override
            public Object p(Object p1) {
                Task task = (Task) p1;
                if (j.a.a.b() > 0) {
                    j.a.a.a(null, "Task has been selected " + task);
                }

                // The choice is posted to the view model shared with the activity before leaving,
                // so the screen returned to can read it.
                TaskChooserFragment.this.getViewModel().selectedTask.k(task);
                e.i.b.e_2.D(TaskChooserFragment.this).f();
                return m.a;
            }

            TaskSelectedHandler() {
                super(1);
            }
        }

        TaskAdapter adapter = new TaskAdapter(
                new TaskSelectedHandler());
        // Clears any earlier choice each time the view is built, so a stale task from a previous
        // visit is never read back as a new pick.
        getViewModel().selectedTask.k(null);
        Context context = j();
        p activity = n0();
        // as many 100dp columns as fit the screen width
        int spanCount = (int) (e.s.a.C(activity) / e.s.a.k(100.0F, j()));
        GridLayoutManager manager = new GridLayoutManager(context, spanCount);
        RecyclerView recyclerTasks = binding.recyclerTasks;
        recyclerTasks.setLayoutManager(manager);
        // The grid's own size does not depend on its items, so list updates skip a full relayout.
        binding.recyclerTasks.setHasFixedSize(true);
        RecyclerView recyclerView = binding.recyclerTasks;
        recyclerView.setAdapter(adapter);
        // The header opens the new task screen and the edit button opens the custom task screen,
        // matching NavClickListener's indices.
        binding.headerLayout.setOnClickListener(new NavClickListener(0, this));
        binding.btnEdit.setOnClickListener(new NavClickListener(1, this));
        // The grid shows only the remaining tasks, while the edit button's visibility follows the
        // full task list.
        getViewModel().tasksRemaining
                .f(C(), new ObserverHandler<>(0, adapter));
        getViewModel().allTasks
                .f(C(), new ObserverHandler<>(1, binding));
        ConstraintLayout root = binding.root;
        return root;
    }

    public TaskChooserFragment() {
        final class ViewModelFactoryProducer extends k implements h.r.b.a {
            @Override
            public Object e() {
                return new DashboardViewModel.Factory(e.s.a.x(TaskChooserFragment.this));
            }

            ViewModelFactoryProducer() {
                super(0);
            }
        }
        // The view model comes from the activity's store, not this fragment's, so its state
        // outlives this screen.
        viewModel = e.i.b.e_2.y(this, r.a(DashboardViewModel.class), new ViewModelStoreProvider(this),
                new ViewModelFactoryProducer());
    }

    public final DashboardViewModel getViewModel() {
        return (DashboardViewModel)viewModel.getValue();
    }
}
