/*
 * Robolectric tests drive the task flow from the home screen: picking a task in the chooser grid
 * adds it to today's goals, the new-task screen saves a custom task only once it has a name, and
 * the custom list deletes selected tasks in edit mode. Before each test the database must hold a
 * system task. openChooser then clears today's goals and all user tasks, inserts the given ones,
 * starts MainActivity, closes any changelog screen and taps "+". Database writes, navigation and
 * list layout finish after the call that starts them, so the helpers and assertions poll with
 * waitFor and idle the main looper.
 */
package com.renvinor.three.task

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.main.goals.DashboardViewModel
import app.task.Task
import app.task.TaskAdapter
import app.task.TaskCategory
import app.task.TaskIcon
import app.task.ui.IconAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.renvinor.proday.R
import com.renvinor.three.MainActivity
import com.renvinor.three.MainApplication
import com.renvinor.three.task.chooser.TaskChooserFragment
import com.renvinor.three.task.custom.TaskCustomFragment
import com.renvinor.three.task.tasknew.TaskNewFragment
import com.renvinor.three.ui.main.GoalsCircle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.renvinor.three.AppTestRunner
import com.renvinor.three.waitFor
import com.renvinor.three.StartedActivities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(AppTestRunner::class)
class TaskJobsTest {
    /**
     * Runs after every test, even a failing one, so no activity outlives the test that started it.
     */
    @After
    fun closeApp() = StartedActivities.destroyAll()

    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val taskDao get() = app.getTaskRepository().taskDao
    private lateinit var activity: MainActivity

    /**
     * first() takes the flow's current emission as a snapshot, blocking the test thread until the
     * DAO emits.
     */
    private fun userTasks() = runBlocking { taskDao.observeUserTasks().first() }
    private fun todaysGoals() = runBlocking { app.getGoalRepository().goalDao.observeGoalsForDay(Date()).first() }

    /** The destination on screen (the last fragment the NavHostFragment holds) once it is of type [T] with a view. */
    private inline fun <reified T : Fragment> screen(): T {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Navigation commits its fragment transactions later, so this polls until the last child
        // is a T whose view exists; a fragment of another type there keeps it waiting.
        waitFor { host.childFragmentManager.fragments.lastOrNull().let { it is T && it.view != null } }
        return host.childFragmentManager.fragments.last() as T
    }

    private fun <V : View> Fragment.find(id: Int): V = requireView().findViewById(id)

    private fun RecyclerView.clickRow(position: Int) {
        // A row not yet laid out has no view holder, so this waits for the RecyclerView to bind
        // it.
        waitFor { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Runs what the click posted to the main thread, such as a navigation or a list update,
        // before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts the app on the home screen with only [custom] as user tasks, and opens the chooser with "+". */
    private fun openChooser(vararg custom: Task): TaskChooserFragment {
        val goals = todaysGoals() // at most three goals a day: start with none
        runBlocking {
            goals.forEach { app.getGoalRepository().goalDao.deleteGoal(it) }
            // With every user task deleted first, the chooser later lists only the system tasks
            // plus those passed in.
            taskDao.deleteTasks(userTasks().toTypedArray())
            custom.forEach { taskDao.insertTask(it) }
        }
        activity = StartedActivities.start(MainActivity::class.java)
        val dashboard = ViewModelProvider(activity, DashboardViewModel.Factory(app)).get(DashboardViewModel::class.java)
        waitFor { dashboard.unreadChangelogs.value != null } // the unread changelogs open their dialog first: close it
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The changelog screen opens only when there are unread changelogs, so it is closed only
        // when it is the current destination.
        if (nav.currentDestination!!.id == R.id.changelogFragment) nav.navigateUp()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.btnCreateGoal).performClick()
        val chooser = screen<TaskChooserFragment>()
        val grid = chooser.find<RecyclerView>(R.id.recycler_tasks)
        // More rows than custom tasks means system tasks have arrived too: with two custom tasks
        // this waits for at least three rows.
        waitFor { (grid.adapter?.itemCount ?: 0) > custom.size }
        return chooser
    }

    /**
     * Polls until at least one system task is in the database, so no test runs against an unseeded
     * one.
     */
    @Before
    fun seeded() = waitFor { runBlocking { taskDao.observeTasks().first() }.any { it.system } }

    @Test
    fun pickingATaskAddsItAsTodaysGoal() {
        val chooser = openChooser()
        val grid = chooser.find<RecyclerView>(R.id.recycler_tasks)
        // the grid offers every task; with no custom task the edit button is hidden
        assertEquals(runBlocking { taskDao.observeTasks().first() }, (grid.adapter as TaskAdapter).currentList)
        assertEquals(View.GONE, chooser.find<View>(R.id.btn_edit).visibility)
        val picked = (grid.adapter as TaskAdapter).currentList[1]
        waitFor { grid.getChildAt(1)?.let { it.width > 0 && it.height == it.width } == true } // square rows
        // Counted rather than assumed to be zero, so the check below only needs one more goal for
        // this task than before.
        val before = todaysGoals().count { it.task?.uid == picked.uid }

        grid.clickRow(1)

        waitFor { todaysGoals().count { it.task?.uid == picked.uid } == before + 1 }
        // Picking a task closes the chooser, and the new goal then shows in the home screen's
        // goals circle.
        assertFalse(chooser.isAdded)
        waitFor { activity.findViewById<GoalsCircle>(R.id.goals_circle).goalItems.any { it.goal.task?.uid == picked.uid } }
    }

    @Test
    fun newCustomTaskIsSavedOnlyWithAName() {
        openChooser().find<View>(R.id.header_layout).performClick()
        val screen = screen<TaskNewFragment>()
        // its view made again, as on a return to it, keeps every category and icon
        screen.parentFragmentManager.beginTransaction().detach(screen).commitNow()
        screen.parentFragmentManager.beginTransaction().attach(screen).commitNow()
        val save = screen.find<Button>(R.id.btn_save)
        val name = screen.find<TextInputLayout>(R.id.txt_task_name).editText!!
        val tabs = screen.find<TabLayout>(R.id.tab_category)
        val icons = screen.find<RecyclerView>(R.id.lst_icons)
        waitFor { (icons.adapter?.itemCount ?: 0) > 0 }
        // The screen offers one tab and one icon fewer than each enum has values.
        assertEquals(TaskCategory.values().size - 1, tabs.tabCount)
        assertEquals(TaskIcon.values().size - 1, icons.adapter!!.itemCount)
        waitFor { icons.getChildAt(0)?.let { it.width > 0 && it.height == it.width } == true } // square tiles

        tabs.getTabAt(1)!!.select()
        // TabLayout selects tab 0 when it is first added, so tab 1 is picked before it to make
        // choosing tab 0 a real selection rather than a reselection.
        tabs.getTabAt(0)!!.select() // physical
        icons.clickRow(2)
        val icon = (icons.adapter as IconAdapter).selectedIcon!!.icon
        assertFalse(save.isEnabled) // an empty name is refused
        name.setText("Piano")
        assertTrue(save.isEnabled)
        save.performClick()

        // The task is written after the click returns, hence the wait before reading it.
        waitFor { userTasks().any { it.name == "Piano" } }
        val saved = userTasks().single { it.name == "Piano" }
        assertEquals(icon.key, saved.iconName)
        assertEquals(TaskCategory.PHYSICAL, saved.category)
        assertFalse(saved.system)
        waitFor { activity.findViewById<View>(R.id.btnCreateGoal) != null }
        activity.findViewById<View>(R.id.btnCreateGoal).performClick()
        val grid = screen<TaskChooserFragment>().find<RecyclerView>(R.id.recycler_tasks)
        waitFor { (grid.adapter as TaskAdapter).currentList.any { it.uid == saved.uid } }
    }

    @Test
    fun customListDeletesTheSelectedTasksInEditMode() {
        val chooser = openChooser(
            Task(0, "Chess", "learning", TaskCategory.INTELLECTUAL, false),
            Task(0, "Garden", "clean", TaskCategory.PERSONAL, false))
        waitFor { chooser.find<View>(R.id.btn_edit).visibility == View.VISIBLE }
        chooser.find<View>(R.id.btn_edit).performClick()
        val screen = screen<TaskCustomFragment>()
        val list = screen.find<RecyclerView>(R.id.lst_tasks_custom)
        val edit = screen.find<TextView>(R.id.btn_edit)
        val delete = screen.find<View>(R.id.btn_delete)
        @Suppress("UNCHECKED_CAST")
        fun rows() = (list.adapter as ListAdapter<app.task.adapter.TaskItem, *>).currentList.map { it.task.name }
        waitFor { rows().size == 2 } // user tasks only, no system task

        list.clickRow(0) // not in edit mode: selects nothing
        assertEquals(View.GONE, delete.visibility)
        edit.performClick()
        assertEquals(activity.getString(R.string.cancel), edit.text)
        // The name is taken before deleting, to check afterwards that exactly this row is gone.
        val removed = rows()[0]
        list.clickRow(0)
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()

        // Waits until the database and the list agree and one row is left, since the deletion and
        // the list update both run later.
        waitFor { userTasks().map { it.name } == rows() && rows().size == 1 }
        assertFalse(removed in rows())
        // With one task left the no-data layout stays hidden; deleting the last row below must
        // show it.
        assertEquals(View.GONE, screen.find<View>(R.id.layout_no_data).visibility)
        list.clickRow(0)
        delete.performClick()
        waitFor { userTasks().isEmpty() && screen.find<View>(R.id.layout_no_data).visibility == View.VISIBLE }
    }
}
