/*
 * Holds the task being edited on the icon screen as LiveData, starting from a given task or a
 * blank one. Beside it sits a savedTask value that starts empty. The nested factory builds the
 * model from the application's task repository and always takes the blank-task path.
 */
package app.task.ui;

import com.renvinor.three.MainApplication;

import app.task.Task;
import app.task.TaskCategory;
import app.task.TaskIcon;
import app.task.TaskRepository;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

final public class IconViewModel extends ViewModel {
    final public TaskRepository taskRepository;
    final public MutableLiveData<Task> savedTask;
    final public MutableLiveData<Task> task;

    public IconViewModel(TaskRepository taskRepository, Task task, int mask) {
        Task initialTask;
        // bit 2 of the mask means "task" was not given and a blank task is used
        if ((mask & 2) != 0) {
            // The blank task has id 0, an empty string, the READ icon's key, the PHYSICAL category
            // and false.
            initialTask = new Task(0, "", TaskIcon.READ.key, TaskCategory.PHYSICAL, false);
        } else {
            initialTask = task;
        }
        // The mask check runs before the null checks, so a null task with bit 2 set is replaced
        // rather than rejected, which the factory relies on.
        Intrinsics.checkNotNullParameter(taskRepository, "taskRepository");
        Intrinsics.checkNotNullParameter(initialTask, "task");
        this.taskRepository = taskRepository;
        this.task = new MutableLiveData<>(initialTask);
        // savedTask is created with no value, so its getValue returns null until something sets
        // it.
        this.savedTask = new MutableLiveData<>();
    }

    public static final class Factory implements ViewModelProvider.Factory {
        public final MainApplication application;

        public Factory(MainApplication application) {
            Intrinsics.checkNotNullParameter(application, "application");
            this.application = application;
        }

        @Override 
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            if (modelClass.isAssignableFrom(IconViewModel.class)) {
                return (T) new IconViewModel(this.application.getTaskRepository(), null, 2);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
