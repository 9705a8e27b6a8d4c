package app.task.adapter

class DeleteSelectedTasksJob(private val viewModel: TaskViewModel) {

    suspend fun run() {
        val selectedTasks = viewModel.selectedTasks.value
        // A null or empty selection skips the DAO call entirely.
        if (!selectedTasks.isNullOrEmpty()) {
            viewModel.taskRepository.taskDao.deleteTasks(*selectedTasks.toTypedArray())
        }
    }
}
