/*
 * Drives the home screen end to end. Before each test, today's goals are deleted through the goal
 * DAO. A test then starts MainActivity, closes any changelog dialog, adds goals and waits for the
 * goals circle to show them. Touches are built as MotionEvents and dispatched straight to views.
 * After every gesture or navigation, the main looper is idled so posted work and fragment
 * transactions finish before the asserts. The @After hook destroys every started activity so none
 * carries into the next test.
 */
package com.renvinor.three

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.goal.Goal
import app.main.goals.DashboardViewModel
import app.task.Task
import app.task.TaskCategory
import com.renvinor.proday.R
import com.renvinor.three.ui.main.DailyGoalsDetailFragment
import com.renvinor.three.ui.main.GoalsCircle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date

@RunWith(AppTestRunner::class)
class HomeTest {
    @After
    fun closeApp() = StartedActivities.destroyAll()

    /**
     * A getter rather than a stored value, so every use reads the application of the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val goalDao get() = app.getGoalRepository().goalDao

    /**
     * The DAO read runs on Dispatchers.IO, off the test's main thread, and runBlocking hands the
     * list back synchronously.
     */
    private fun todaysGoals() = runBlocking(Dispatchers.IO) { goalDao.getGoalsForDay(Date()) }

    // the database outlives a test in this JVM: each test starts with no goals today
    @Before
    fun noGoalsToday() = runBlocking { todaysGoals().forEach { goalDao.deleteGoal(it) } }

    /**
     * The task uid is 100 plus the name's length: "Read a chapter" (14 characters) gets 114 and
     * "Go running" (10) gets 110. Two names of equal length would therefore share a uid.
     */
    private fun addGoal(name: String) = runBlocking {
        goalDao.insertGoal(Goal(0, Date(), Task(100 + name.length, name, "read", TaskCategory.INTELLECTUAL, false)))
    }

    /** Starts the app; once the unread changelogs have been handed to the home screen, closes their dialog. */
    private fun startHome(): MainActivity {
        val activity = StartedActivities.start(MainActivity::class.java)
        // Taking the view model with the activity as owner and the same factory gives the instance
        // the home screen itself observes.
        val dashboard = ViewModelProvider(activity, DashboardViewModel.Factory(app)).get(DashboardViewModel::class.java)
        // Once unreadChangelogs is non-null, the home screen has its changelogs, so the check of
        // the current destination below is not made too early.
        waitFor { dashboard.unreadChangelogs.value != null }
        val nav = navHost(activity).navController
        // The test only navigates up when the changelog destination is on top; otherwise the back
        // stack stays as it is.
        if (nav.currentDestination!!.id == R.id.changelogFragment) nav.navigateUp()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun navHost(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun touch(view: View, action: Int, x: Float, y: Float, downTime: Long) {
        // Every event of one gesture gets the same downTime. Each event comes from MotionEvent's
        // pool, so it is recycled after dispatch.
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    private fun tap(view: View, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, x, y, now)
        // DOWN and UP carry the same timestamp, so the gesture has no duration and counts as a
        // tap.
        touch(view, MotionEvent.ACTION_UP, x, y, now)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun homeShowsTodaysGoalsAndItsViewsOpenTheirScreens() {
        val activity = startHome()
        val circle = activity.findViewById<GoalsCircle>(R.id.goals_circle)
        assertTrue(circle.isShown)
        // The @Before hook removed today's goals, so the circle starts empty.
        assertEquals(0, circle.goalItems.size)

        addGoal("Read a chapter")
        addGoal("Go running")
        // The circle updates asynchronously after the database inserts, so the test waits instead
        // of asserting at once.
        waitFor { circle.goalItems.size == 2 }

        val nav = navHost(activity).navController
        // Runs the action and idles, then compares resource entry names so that a failure shows
        // names, not integers. It navigates back afterwards, so each check starts from home.
        fun opens(destination: Int, open: () -> Unit) {
            open()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(activity.resources.getResourceEntryName(destination),
                activity.resources.getResourceEntryName(nav.currentDestination!!.id))
            nav.navigateUp()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A tap at the exact centre lands on the "+", which opens the task chooser. The off-centre
        // tap in the other test opens today's goals instead.
        opens(R.id.taskChooserFragment) { tap(circle, circle.center.x, circle.center.y) }
        opens(R.id.historyFragment) { activity.findViewById<View>(R.id.imageButton).performClick() }
        opens(R.id.optionsFragment) { activity.findViewById<View>(R.id.imageButton3).performClick() }
        opens(R.id.achievementsFragment) { activity.findViewById<View>(R.id.txtDaysFromInstalltion).performClick() }

        // laid out smaller than its stroke, then back: the "+" is scaled from its original each time
        val plus = circle.addIcon
        // The original bounds are kept so the circle can be laid out at its real size again after
        // the shrink.
        val frame = listOf(circle.left, circle.top, circle.right, circle.bottom)
        circle.layout(0, 0, 10, 10)
        // In a 10x10 frame the scaled "+" is expected to be 1 pixel wide.
        assertEquals(1, circle.addIcon.width)
        circle.layout(frame[0], frame[1], frame[2], frame[3])
        // sameAs compares pixels, so the icon after the second layout must equal the first one.
        assertTrue(circle.addIcon.sameAs(plus))
    }

    @Test
    fun tappingTheCircleListsTodaysGoalsAndASwipeDeletesOne() {
        addGoal("Read a chapter")
        addGoal("Go running")
        addGoal("Call a friend")
        val activity = startHome()
        val circle = activity.findViewById<GoalsCircle>(R.id.goals_circle)
        // The goals were inserted before the start, so the circle should reach three items once
        // its data loads.
        waitFor { circle.goalItems.size == 3 }

        // a tap on the circle, away from the "+" in its middle, opens today's goals
        tap(circle, circle.center.x, circle.arcBounds.top + 20)
        val nav = navHost(activity).navController
        assertEquals(R.id.dailyGoalsDetailFragment, nav.currentDestination!!.id)
        // single() fails unless exactly one detail fragment is attached to the nav host.
        val detail = navHost(activity).childFragmentManager.fragments.filterIsInstance<DailyGoalsDetailFragment>().single()
        val list = detail.requireView().findViewById<RecyclerView>(R.id.listGoals)
        // Reads only the laid-out children, in screen order, so all goals must fit on screen for
        // the comparisons below.
        fun names() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }
        waitFor { list.childCount == 3 }
        assertEquals(listOf("Read a chapter", "Go running", "Call a friend"), names())

        // swipe the second card to the left, across the whole list
        val card = list.getChildAt(1)
        // The swipe starts 10 px inside the right edge, and each of the ten moves is a tenth of
        // the width further left. For a width of 1000 it starts at 990, and the last move is at
        // 990 - 1000 = -10, past the left edge.
        val startX = list.width - 10f
        val cardY = card.top + card.height / 2f
        val down = SystemClock.uptimeMillis()
        touch(list, MotionEvent.ACTION_DOWN, startX, cardY, down)
        for (step in 1..10) {
            // Ten milliseconds of looper time between moves lets the list handle each move before
            // the next one arrives.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            touch(list, MotionEvent.ACTION_MOVE, startX - step * list.width / 10f, cardY, down)
        }
        touch(list, MotionEvent.ACTION_UP, 0f, cardY, down)

        // The database is checked first. The adapter and the circle follow it and are awaited
        // separately below.
        waitFor { todaysGoals().size == 2 }
        // The swiped middle goal is gone, and the other two keep their order.
        assertEquals(listOf("Read a chapter", "Call a friend"), todaysGoals().map { it.task.name })
        waitFor { list.adapter!!.itemCount == 2 && circle.goalItems.size == 2 }
        waitFor { names() == listOf("Read a chapter", "Call a friend") }
    }
}
