/*
 * Deletes the view model's currently selected tasks through the DAO, and can be used as a suspend
 * (CoroutineScope) -> Unit; a null or empty selection does nothing.
 */
package app.task.adapter

import app.task.deleteTasks
import kotlinx.coroutines.CoroutineScope

class DeleteSelectedTasksJob(private val viewModel: TaskViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val selectedTasks = viewModel.selectedTasks.value
        if (!selectedTasks.isNullOrEmpty()) {
            viewModel.taskRepository.taskDao.deleteTasks(*selectedTasks.toTypedArray())
        }
    }
}
