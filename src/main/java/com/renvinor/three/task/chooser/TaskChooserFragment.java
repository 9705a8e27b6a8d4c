package com.renvinor.three.task.chooser;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.changelog.ui.HeaderListBinding;
import app.main.goals.DashboardViewModel;
import app.task.Task;
import app.task.TaskAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.renvinor.three.utils.UtilsKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import timber.log.Timber;

/**
 * Lets the user pick a {@link Task} from a grid.
 * Picking one stores it as the selected task in the {@link DashboardViewModel}
 * and navigates back.
 *
 * This fragment also opens the screens to add a new task and,
 * when there are tasks to edit, to edit the custom ones.
 */
public final class TaskChooserFragment extends BottomSheetDialogFragment {
    /** The instance providing data for this screen, shared with the activity. */
    public final Lazy viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        HeaderListBinding binding = HeaderListBinding.inflate(inflater);

        final class TaskSelectedHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object item) {
                Task task = (Task) item;
                if (Timber.treeCount() > 0) {
                    Timber.d((Throwable) null, "Task has been selected " + task);
                }

                // The choice is posted to the view model shared with the activity before leaving,
                // so the screen returned to can read it.
                TaskChooserFragment.this.getViewModel().selectedTask.setValue(task);
                NavHostFragment.findNavController(TaskChooserFragment.this).navigateUp();
                return Unit.INSTANCE;
            }

            TaskSelectedHandler() {
                super(1);
            }
        }

        TaskAdapter adapter = new TaskAdapter(
                new TaskSelectedHandler());
        // Clears any earlier choice each time the view is built, so a stale task from a previous
        // visit is never read back as a new pick.
        getViewModel().selectedTask.setValue(null);
        Context context = getContext();
        FragmentActivity activity = requireActivity();
        // as many 100dp columns as fit the screen width
        int spanCount = (int) (UtilsKt.screenWidth(activity) / UtilsKt.dpToPx(100.0F, getContext()));
        GridLayoutManager manager = new GridLayoutManager(context, spanCount);
        RecyclerView itemList = binding.itemList;
        itemList.setLayoutManager(manager);
        // The grid's own size does not depend on its items, so list updates skip a full relayout.
        binding.itemList.setHasFixedSize(true);
        itemList.setAdapter(adapter);
        // The header opens the new task screen and the edit button opens the custom task screen,
        // matching NavClickListener's indices.
        binding.headerLayout.setOnClickListener(new NavClickListener(0, this));
        binding.editButton.setOnClickListener(new NavClickListener(1, this));
        // The grid shows every task, while the edit button's visibility follows the user's own
        // tasks.
        getViewModel().tasks
                .observe(getViewLifecycleOwner(), new ObserverHandler<>(0, adapter));
        getViewModel().userTasks
                .observe(getViewLifecycleOwner(), new ObserverHandler<>(1, binding));
        return binding.root;
    }

    public TaskChooserFragment() {
        final class ViewModelFactoryProducer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new DashboardViewModel.Factory(UtilsKt.requireApplication(TaskChooserFragment.this));
            }

            ViewModelFactoryProducer() {
                super(0);
            }
        }
        // The view model comes from the activity's store, not this fragment's, so its state
        // outlives this screen.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DashboardViewModel.class), new ViewModelStoreProvider(this),
                new ViewModelFactoryProducer());
    }

    public final DashboardViewModel getViewModel() {
        return (DashboardViewModel)viewModel.getValue();
    }
}
