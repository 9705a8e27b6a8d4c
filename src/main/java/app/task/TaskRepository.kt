package app.task

class TaskRepository(val taskDao: TaskDao) {

    val tasks = taskDao.observeTasks()
    val userTasks = taskDao.observeUserTasks()

    suspend fun insert(task: Task): Task {
        // A positive uid means the row already exists and is updated; otherwise the generated row
        // id is written back into the task.
        if (task.uid > 0)
            taskDao.updateTasks(task)
        else {
            task.uid = taskDao.insertTask(task).toInt()
        }
        return task
    }
}

// Spread forms of the TaskDao array methods (Kotlin sees the Java Continuation methods as suspend).
suspend fun TaskDao.insertTasks(vararg tasks: Task) = insertTasks(tasks)

suspend fun TaskDao.deleteTasks(vararg tasks: Task) = deleteTasks(tasks)
