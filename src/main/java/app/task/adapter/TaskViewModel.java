/*
 * Holds the custom task list's state as a ViewModel, so the state outlives configuration changes.
 * It keeps the task repository and exposes editMode and selectedTasks as observable values. The
 * nested factory builds the view model with the repository taken from MainApplication.
 */
package app.task.adapter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.task.Task;
import app.task.TaskRepository;

import com.renvinor.three.MainApplication;

import java.util.Collections;
import java.util.List;

/**
 * State of the custom task list: the edit-mode flag (editMode, false until toggled) and the
 * tasks selected in edit mode.
 */
public final class TaskViewModel extends ViewModel {
    public final TaskRepository taskRepository;
    public final MutableLiveData<Boolean> editMode = new MutableLiveData<>(false);
    /**
     * selectedTasks is exposed as read-only LiveData but backed by a MutableLiveData that starts
     * with an empty list.
     */
    public final LiveData<List<Task>> selectedTasks = new MutableLiveData<>(Collections.emptyList());

    public TaskViewModel(TaskRepository taskRepository) {
        this.taskRepository = taskRepository;
    }

    public static final class TaskViewModelFactory implements ViewModelProvider.Factory {
        public final MainApplication application;

        public TaskViewModelFactory(MainApplication application) {
            this.application = application;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // isAssignableFrom accepts TaskViewModel or any supertype of it. Any other requested
            // class throws IllegalArgumentException.
            if (modelClass.isAssignableFrom(TaskViewModel.class)) {
                return (T) new TaskViewModel(application.getTaskRepository());
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
