/*
 * Applies the user's name, icon key and category to the view model's current task, marks it
 * non-system, saves it and publishes the result.
 */
package app.task.ui

import app.task.TaskCategory
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Saves the task in the view model's scope; the saved task is then set on savedTask. */
fun IconViewModel.saveTask(taskName: String, iconKey: String, category: TaskCategory) =
    viewModelScope.launch { SaveCustomTaskJob(this@saveTask, taskName, iconKey, category).run() }

class SaveCustomTaskJob(
    private val viewModel: IconViewModel,
    private val taskName: String,
    private val iconKey: String,
    private val category: TaskCategory,
) {
    suspend fun run() {
        // A null task throws here.
        val task = viewModel.task.value!!
        task.name = taskName
        task.iconName = iconKey
        task.category = category
        task.system = false
        // Updates when uid > 0; otherwise inserts and writes the new uid back.
        val savedTask =
            viewModel.taskRepository.insert(task)

        viewModel.savedTask.value = savedTask
    }
}
