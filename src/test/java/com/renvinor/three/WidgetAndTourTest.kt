/*
 * Covers the first-launch tour and the home-screen widget. Before each test the options DataStore
 * is cleared, so the app starts as on a fresh install. startTour starts MainActivity, catches the
 * tour intent it sends and starts TourActivity with that intent through StartedActivities, because
 * Robolectric only records started activities. Each tour test checks through firstTime, read from
 * the options repository, that finishing or skipping stored the flag. The widget test writes two
 * goals for today, creates a widget through the shadow AppWidgetManager and reads its bars from
 * the views it renders.
 */
package com.renvinor.three

import android.appwidget.AppWidgetManager
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.goal.Goal
import app.main.goals.DashboardViewModel
import app.options.OptionsDataStoreKt
import app.options.UpdateFirstTimeAction
import app.task.Task
import app.task.TaskCategory
import com.renvinor.proday.R
import com.renvinor.three.goal.widget.WidgetDailyBar
import com.renvinor.three.persistentdata.AppDatabase
import com.renvinor.three.tour.TourActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date

@RunWith(AppTestRunner::class)
class WidgetAndTourTest {
    @After
    fun closeApp() = StartedActivities.destroyAll()

    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    /**
     * Reads the flag through the repository's flow, so it sees what the tour stored, not a cached
     * screen value.
     */
    private fun firstTime() = runBlocking { app.getOptionsRepository().options.first().firstTime }

    // A fresh install: the options store (one per process) holds no first_time=false.
    @Before
    fun freshInstall() = runBlocking {
        // Clearing removes every key, first_time included, so MainActivity treats the launch as a
        // first one.
        OptionsDataStoreKt.getDataStore(app).edit { it.clear() }
        // runBlocking would otherwise return the edit's result, which makes this a non-void
        // method, and JUnit rejects a non-void @Before.
        Unit
    }

    private fun startTour(): TourActivity {
        val main = StartedActivities.start(MainActivity::class.java)
        var started: android.content.Intent? = null
        // nextStartedActivity consumes the intent it returns. The elvis keeps a found intent when
        // waitFor calls the condition once more in its final assert; without it that call would
        // read null and fail.
        waitFor { started = started ?: shadowOf(main).nextStartedActivity; started != null }
        assertEquals(TourActivity::class.java.name, started!!.component!!.className)
        // The recorded intent is passed on, so the tour gets whatever extras MainActivity put in
        // it.
        val tour = StartedActivities.start(TourActivity::class.java, started)
        shadowOf(Looper.getMainLooper()).idle()
        return tour
    }

    private fun pageTitle(tour: TourActivity): CharSequence {
        // Waits until the current page's view has been inflated.
        waitFor { tour.findViewById<TextView>(R.id.tour_page_title) != null }
        val pager = tour.findViewById<ViewPager2>(R.id.view_pager)
        // ViewPager2's fragment adapter tags each page "f" plus its item id, which with default
        // ids is its position, so this finds the page on screen.
        val page = tour.supportFragmentManager.findFragmentByTag("f" + pager.currentItem)!!
        return page.requireView().findViewById<TextView>(R.id.tour_page_title).text
    }

    @Test
    fun firstLaunchShowsTourNextFinishesItAndLaterLaunchesSkipIt() {
        val tour = startTour()
        assertEquals(app.getString(R.string.tour_page_title_1), pageTitle(tour))
        val next = tour.findViewById<Button>(R.id.btn_right)
        // After each click, pages 2 to 4 are checked against tour_page_title_2 to
        // tour_page_title_4, looked up by name.
        for (i in 2..4) {
            next.performClick()
            // One second of looper time lets the page change settle before the title is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(app.getString(app.resources.getIdentifier("tour_page_title_$i", "string", app.packageName)), pageTitle(tour))
        }
        assertFalse(tour.isFinishing)
        // The fifth click, on the last page, finishes the tour and stores first_time as false.
        next.performClick()
        waitFor { tour.isFinishing }
        assertFalse(firstTime())

        val again = StartedActivities.start(MainActivity::class.java)
        // Uses the default factory. Once options is non-null, the stored options have been read,
        // so no launch below means the tour was skipped, not still pending.
        val options = ViewModelProvider(again)[DashboardViewModel::class.java].options
        waitFor { options.value != null }
        assertNull(shadowOf(again).nextStartedActivity)
    }

    @Test
    fun skipFinishesTheTourAtOnce() {
        val tour = startTour()
        tour.findViewById<Button>(R.id.btn_left).performClick()
        waitFor { tour.isFinishing }
        // Skip works from the first page; the pager never moved.
        assertEquals(0, tour.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        assertFalse(firstTime())
    }

    @Test
    fun widgetShowsTodaysGoalsAsBars() {
        // Today's goals are replaced through the database directly, on Dispatchers.IO, so the
        // widget sees exactly these two.
        val dao = AppDatabase.getInstance(app, CoroutineScope(SupervisorJob())).goalDao
        runBlocking(Dispatchers.IO) {
            dao.getGoalsForDay(Date()).forEach { dao.deleteGoal(it) }
            dao.insertGoal(Goal(0, Date(), Task(100, "Swim", "walk", TaskCategory.PHYSICAL, false)))
            dao.insertGoal(Goal(0, Date(), Task(101, "Read", "learning", TaskCategory.INTELLECTUAL, false)))
        }
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        // Creating the widget for WidgetDailyBar starts the update that fills the bars.
        val id = manager.createWidget(WidgetDailyBar::class.java, R.layout.widget_daily_bar)
        val bars = listOf(R.id.btn_widget_daily_bar_1, R.id.btn_widget_daily_bar_2, R.id.btn_widget_daily_bar_3)
            .map { { manager.getViewFor(id).findViewById<android.view.View>(it) } }
        // The update sets the bars one after the other on a worker thread, bar 3's click last: wait for all of it.
        waitFor { bars.all { it().contentDescription != null } && bars[2]().hasOnClickListeners() }

        val goals = runBlocking(Dispatchers.IO) { dao.getGoalsForDay(Date()) }
        // The first two bars are matched against the goals in the order getGoalsForDay returns
        // them. The set check below covers the names regardless of order.
        for (i in 0..1) {
            assertEquals(goals[i].task.name, bars[i]().contentDescription)
            assertEquals(ContextCompat.getColor(app, goals[i].task.category.colorRes), (bars[i]().background as ColorDrawable).color)
        }
        assertEquals(setOf("Swim", "Read"), goals.map { it.task.name }.toSet())
        // The third bar has no goal: it shows the empty description and the background colour.
        assertEquals(app.getString(R.string.widget_content_description_empty), bars[2]().contentDescription)
        assertEquals(ContextCompat.getColor(app, R.color.backgroundColor), (bars[2]().background as ColorDrawable).color)
        bars[0]().performClick()
        // The click's start is recorded on the application's shadow, not the activity's, because
        // no activity is running.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
