/*
 * Exercises history, statistics and achievements over the shared database. Tests write goals for
 * chosen days with putGoals and reset stats and achievements with resetStats. They then either
 * call app.updateStats directly or open a screen from a home button and read its views. Days are
 * counted from today or from a week start through day(offset). Tests that write goals clear those
 * days again in a finally block, since the database outlives each test. openFromHome marks every
 * changelog read before the start, so no dialog covers the home screen. The nav host's top
 * fragment is awaited until it has a view.
 */
package com.renvinor.three.stats

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.achievement.Achievement
import app.achievement.AchievementAdapter
import app.changelog.PreferenceKeys
import app.changelog.changelogDatastore
import app.dates.DateLabelFormatter
import app.goal.Goal
import app.history.HistoryViewModel
import app.history.Period
import app.stats.AchievementStat
import app.stats.ComboStatKeys
import app.stats.ProdayStat
import app.stats.insertStats
import app.stats.prodayStatsDataStore
import app.task.Task
import app.task.TaskCategory
import app.time.addDays
import app.time.endOfDay
import app.time.startOfDay
import app.time.startOfWeek
import app.time.toDate
import app.util.achievementTitle
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.google.android.material.tabs.TabLayout
import com.renvinor.proday.R
import com.renvinor.three.MainActivity
import com.renvinor.three.MainApplication
import com.renvinor.three.common.CircleFill
import com.renvinor.three.goal.ui.CategoryRankingView
import com.renvinor.three.history.HistoryFragment
import com.renvinor.three.persistentdata.AppDatabase
import com.renvinor.three.stats.achievement.AchievementDetailDialog
import com.renvinor.three.stats.achievement.AchievementsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import com.renvinor.three.AppTestRunner
import com.renvinor.three.waitFor
import com.renvinor.three.StartedActivities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(AppTestRunner::class)
class StatsJobsTest {
    @After
    fun closeApp() = StartedActivities.destroyAll()

    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val goalDao get() = app.goalRepository.goalDao
    private val achievementDao get() = app.getAchievementRepository().achievementDao
    private val statDao get() = AppDatabase.getInstance(app, CoroutineScope(SupervisorJob())).statDao
    private lateinit var activity: MainActivity

    /** Blocking DAO calls are refused on the main thread, as in the app. */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Moves from by offset days, forwards or backwards, and converts the result to a Date.
     */
    private fun day(offset: Long, from: Date = Date()) = addDays(from, offset).toDate()

    /**
     * Reads every task once and keeps the system tasks of one category.
     */
    private fun systemTasks(category: TaskCategory): List<Task> =
        io { app.getTaskRepository().taskDao.observeTasks().first() }.filter { it.system && it.category == category }

    /** Replaces the goals of [date]'s day with goals for [tasks]. */
    private fun putGoals(date: Date, vararg tasks: Task) = io {
        // Existing goals are deleted first, so a call with no tasks just empties the day; the
        // finally blocks use it that way.
        goalDao.getGoalsForDay(date).forEach { goalDao.deleteGoal(it) }
        tasks.forEach { goalDao.insertGoal(Goal(0, date, it)) }
    }

    /**
     * Maps each stat to its value. A stat without a row is missing from the map.
     */
    private fun stats() = io { statDao.getAllStats() }.associate { it.stat to it.value }

    /** Fresh stats: every counter and streak at [value], no detection stored, no achievement reached. */
    private fun resetStats(value: Int = 0) = io {
        // Every stat gets the same value; resetStats(5) lets the streak test resume from 5.
        statDao.setStats(AchievementStat.values().associateWith { value })
        app.prodayStatsDataStore.edit { it.remove(ComboStatKeys.comboLastDetectKey) }
        // Each achievement keeps its id, stat, threshold and order. The remaining fields are
        // written as false, 0.0, Date(0) and false.
        achievementDao.update(*achievementDao.observeAchievements().first()
            .map { Achievement(it.achievementId, it.stat, it.threshold, it.order, false, 0.0, Date(0), false) }
            .toTypedArray())
    }

    private inline fun <reified T : Fragment> screen(): T {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Waits until the top fragment is of type T and has a view.
        waitFor { host.childFragmentManager.fragments.lastOrNull().let { it is T && it.view != null } }
        return host.childFragmentManager.fragments.last() as T
    }

    private fun <V : View> Fragment.find(id: Int): V = requireView().findViewById(id)

    /** Starts the app with every changelog read (no dialog over the home screen) and taps a home button. */
    private fun openFromHome(buttonId: Int) {
        // Int.MAX_VALUE is above any version code, so every changelog counts as read.
        io { app.changelogDatastore.edit { it[PreferenceKeys.lastVersionKey] = Int.MAX_VALUE } }
        activity = StartedActivities.start(MainActivity::class.java)
        // The home buttons exist only once the home screen is inflated.
        waitFor { activity.findViewById<View>(buttonId) != null }
        activity.findViewById<View>(buttonId).performClick()
    }

    @Test
    fun historyShowsTheWeekChartAndRankingsFromTheHomeButton() {
        val weekStart = Date().startOfWeek()
        val (mind, personal, physical) = listOf(TaskCategory.INTELLECTUAL, TaskCategory.PERSONAL, TaskCategory.PHYSICAL)
            .map { systemTasks(it).first() }
        (0L..6L).forEach { putGoals(day(it, weekStart)) }
        // Day 0 gets three goals, day 1 two and day 2 one. Only day 0 counts as complete ("1/7").
        // Category totals are intellectual 3, personal 2 and physical 1.
        putGoals(day(0, weekStart), mind, personal, physical)
        putGoals(day(1, weekStart), mind, personal)
        putGoals(day(2, weekStart), mind)
        try {
            openFromHome(R.id.imageButton)
            val history = screen<HistoryFragment>()
            val label = history.find<TextView>(R.id.txt_current_period)
            val formatter = DateLabelFormatter(false, 1)
            val thisWeek = "${formatter.formatDate(weekStart, app)} - ${formatter.formatDate(day(6, weekStart), app)}"
            // The week tab, at position 1, is selected when history opens.
            assertEquals(1, history.find<TabLayout>(R.id.tap_period_type).selectedTabPosition)
            assertEquals(thisWeek, label.text.toString())
            val daysCompleted = history.find<TextView>(R.id.txt_days_completed)
            waitFor { daysCompleted.text.toString() == "1/7" }

            val chart = history.find<AAChartView>(R.id.chart)
            // The chart is ready once three of its series have names.
            waitFor { chart.aaOptions?.chartModel?.series?.count { (it as AASeriesElement).name != null } == 3 }
            val rankingView = history.find<CategoryRankingView>(R.id.view_category_ranking)
            waitFor { rankingView.ranking.size == 3 }
            assertEquals(setOf(TaskCategory.INTELLECTUAL to 3, TaskCategory.PERSONAL to 2, TaskCategory.PHYSICAL to 1),
                rankingView.ranking.map { it.category to it.count }.toSet())
            val rows = history.find<android.widget.LinearLayout>(R.id.layout_rankings_content)
            waitFor { rows.childCount == 3 }
            // Maps each ranked task's name to its count text, or to "" when the count is hidden.
            val counts = (0 until rows.childCount).map { rows.getChildAt(it) }.associate {
                it.findViewById<TextView>(R.id.txt_task_name).text.toString() to
                    it.findViewById<TextView>(R.id.txt_count).let { c -> if (c.visibility == View.VISIBLE) c.text.toString() else "" }
            }
            // The physical task appears once, and its count of 1 is expected to be hidden.
            assertEquals(mapOf(mind.getDisplayName(app) to "3", personal.getDisplayName(app) to "2",
                physical.getDisplayName(app) to ""), counts)

            val next = history.find<View>(R.id.btn_period_next)
            // The current week is the latest period, so next is hidden.
            assertEquals(View.INVISIBLE, next.visibility)
            history.find<View>(R.id.btn_period_previous).performClick()
            val lastWeek = "${formatter.formatDate(day(-7, weekStart), app)} - ${formatter.formatDate(day(-1, weekStart), app)}"
            // No goals are expected in last week, so the no-data layout shows.
            waitFor { label.text.toString() == lastWeek && history.find<View>(R.id.layout_no_data).visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, next.visibility)
            next.performClick()
            // Going forward again lands on this week and hides next once more.
            waitFor { label.text.toString() == thisWeek && next.visibility == View.INVISIBLE }

            history.find<TabLayout>(R.id.tap_period_type).getTabAt(2)!!.select()
            // Tab 2 switches to months, and the label shows the current month's full name in the
            // default locale.
            waitFor { label.text.toString() == SimpleDateFormat("MMMM", Locale.getDefault()).format(Date()) }
        } finally {
            (0L..2L).forEach { putGoals(day(it, weekStart)) }
        }
    }

    @Test
    fun periodsAreWholeWeeksAndMonthsAndNextStopsAtThePresent() {
        // Builds the view model directly, with no screen, to test its period arithmetic.
        val viewModel = HistoryViewModel(app.goalRepository)
        // 15 February 2024 at 13:30 in the default time zone; Locale.US only fixes the parsing.
        val feb15 = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse("2024-02-15 13:30")!!
        val weekStart = viewModel.computePeriodStart(feb15, Period.WEEKLY)
        // The week starts at midnight and ends at the end of the sixth day after.
        assertEquals(weekStart.startOfDay(), weekStart)
        assertEquals(day(6, weekStart).endOfDay(), viewModel.computePeriodEnd(feb15, Period.WEEKLY))
        // The parsed date lies within the seven days from weekStart.
        assertTrue(weekStart <= feb15 && day(7, weekStart) > feb15)
        // Leap-year February: the 1st at midnight to the 29th at 23:59:59.999.
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2024-02-01"), viewModel.computePeriodStart(feb15, Period.MONTHLY))
        // The month ends one millisecond before 1 March.
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2024-03-01")!!.time - 1,
            viewModel.computePeriodEnd(feb15, Period.MONTHLY).time)

        val current = viewModel.currentDateRange.value!!
        // Without a selected date the view model shows the current week, seven days long.
        assertEquals(7L, current.dayCount)
        // Nothing comes after the present week.
        assertNull(viewModel.nextDateRange.value)
        val previous = viewModel.previousDateRange.value!!
        // The previous period ends one millisecond before the current one starts.
        assertEquals(current.start.time - 1, previous.end.time)
        viewModel.setSelectedDate(previous.end)
        // Selecting a date in the previous week makes the current week its next period.
        assertEquals(current, viewModel.nextDateRange.value)
    }

    @Test
    fun updateStatsCountsThePastDaysAndAdvancesAchievementsOnce() {
        resetStats()
        val (mind, personal) = listOf(TaskCategory.INTELLECTUAL, TaskCategory.PERSONAL).map { systemTasks(it).first() }
        val physical = systemTasks(TaskCategory.PHYSICAL).take(3)
        // Day -3 and day -1 get one goal per category; day -2 gets three physical goals. That
        // gives three completed days, two mixed days and one all-physical day. Physical totals 1 +
        // 3 + 1 = 5. Every day has a physical goal, so that streak is 3, while the mind and
        // personal streaks break on day -2 and restart at 1.
        putGoals(day(-3), mind, personal, physical[0])
        putGoals(day(-2), *physical.toTypedArray())
        putGoals(day(-1), mind, personal, physical[0])
        try {
            // Called directly on Dispatchers.IO, not through a scheduled job.
            io { app.updateStats() }
            val expected = mapOf(
                AchievementStat.DAY_COMPLETED to 3, AchievementStat.DAY_SUPERDAY to 0, AchievementStat.DAY_TRIS to 2,
                AchievementStat.PHYSICAL_TRIS to 1, AchievementStat.MIND_TRIS to 0, AchievementStat.PERSONAL_TRIS to 0,
                AchievementStat.COMBO_DAY to 3, AchievementStat.MAX_COMBO_DAY to 3,
                AchievementStat.COMBO_DAY_PHYSICAL to 3, AchievementStat.MAX_COMBO_DAY_PHYSICAL to 3,
                AchievementStat.COMBO_DAY_MIND to 1, AchievementStat.MAX_COMBO_DAY_MIND to 1,
                AchievementStat.COMBO_DAY_PERSONAL to 1, AchievementStat.MAX_COMBO_DAY_PERSONAL to 1,
                AchievementStat.UNIQUE_TASK to 0, AchievementStat.CATEGORY_MIND_COMPLETED to 2,
                AchievementStat.CATEGORY_PERSONAL_COMPLETED to 2, AchievementStat.CATEGORY_PHYSICAL_COMPLETED to 5)
            assertEquals(expected, stats().filterKeys { it in expected })
            val dayCompleted = io { achievementDao.observeAchievements().first() }.filter { it.stat == AchievementStat.DAY_COMPLETED }
                .associateBy { it.threshold }
            // The 1-day threshold is reached, with a completion time within the last minute.
            assertTrue(dayCompleted[1]!!.completed && Date().time - dayCompleted[1]!!.dateCompleted.time < 60_000)
            assertFalse(dayCompleted[7]!!.completed)
            // 3 of 7 days gives progress 3/7 toward the 7-day threshold.
            assertEquals(3.0 / 7, dayCompleted[7]!!.progress, 1e-9)

            // The snapshot is compared after a second run. Equality shows that days already
            // counted are not counted again.
            val before = stats() to io { achievementDao.observeAchievements().first() }
            io { app.updateStats() }
            assertEquals(before, stats() to io { achievementDao.observeAchievements().first() })
        } finally {
            (1L..3L).forEach { putGoals(day(-it)) }
        }
    }

    @Test
    fun streaksResumeFromStoredValuesBreakOnShortDaysAndKeepTheirPeak() {
        // Every counter and streak starts at 5.
        resetStats(5)
        val tasks = listOf(TaskCategory.INTELLECTUAL, TaskCategory.PERSONAL, TaskCategory.PHYSICAL).map { systemTasks(it).first() }
        // Day -3 gets four goals (one per category plus a second physical task), day -2 two goals
        // and day -1 three.
        putGoals(day(-3), *(tasks + systemTasks(TaskCategory.PHYSICAL)[1]).toTypedArray())
        putGoals(day(-2), tasks[0], tasks[1])
        putGoals(day(-1), *tasks.toTypedArray())
        try {
            io { app.updateStats() }
            val stats = stats()
            // 5 stored + day -3 = 6 at the peak; day -2 (two goals) breaks it; day -1 starts again.
            assertEquals(1, stats[AchievementStat.COMBO_DAY])
            assertEquals(6, stats[AchievementStat.MAX_COMBO_DAY])
            // The super-day streak is expected at 0, while its peak keeps 6, the stored 5 plus day
            // -3.
            assertEquals(0, stats[AchievementStat.COMBO_SUPERDAY])
            assertEquals(6, stats[AchievementStat.MAX_COMBO_SUPERDAY])
            // Counters add to the stored value: two completed days, one super day.
            assertEquals(5 + 2, stats[AchievementStat.DAY_COMPLETED])
            assertEquals(5 + 1, stats[AchievementStat.DAY_SUPERDAY])
        } finally {
            (1L..3L).forEach { putGoals(day(-it)) }
        }
    }

    @Test
    fun updateStatsRunsWhileAStreakRowIsNotStoredYet() {
        resetStats()
        // Yesterday gets three physical goals.
        putGoals(day(-1), *systemTasks(TaskCategory.PHYSICAL).take(3).toTypedArray())
        // Raw SQL on the open helper deletes one stat row; the stat column holds the enum's
        // ordinal, as the bound argument shows.
        val db = AppDatabase.getInstance(app, CoroutineScope(SupervisorJob())).openHelper.writableDatabase
        io { db.execSQL("delete from stats where stat = ?", arrayOf(AchievementStat.MAX_COMBO_SUPERDAY.ordinal)) }
        try {
            io { app.updateStats() }
            // With that row missing, updateStats still finishes and sets the day streak to 1 from
            // the single three-goal day.
            assertEquals(1, stats()[AchievementStat.MAX_COMBO_DAY])
        } finally {
            // The row is put back with 0, so later tests find every stat.
            io { statDao.insertStats(ProdayStat(AchievementStat.MAX_COMBO_SUPERDAY, 0)) }
            putGoals(day(-1))
        }
    }

    @Test
    fun achievementDetailKeepsItsAchievementOverARotation() {
        resetStats()
        openFromHome(R.id.txtDaysFromInstalltion)
        val list = screen<AchievementsFragment>().find<RecyclerView>(R.id.recycler_achievements)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // The first listed achievement is kept, so its title can be compared after the recreation.
        val shown = (list.adapter as AchievementAdapter).currentList[0]
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        screen<AchievementDetailDialog>()

        // recreate replaces the activity. Storing the new instance makes screen() look at it.
        activity = StartedActivities.recreate(activity)
        val title = screen<AchievementDetailDialog>().find<TextView>(R.id.txt_achievement_detail_title)
        // The restored dialog still shows the achievement it opened with.
        waitFor { title.text.toString() == achievementTitle(shown, app).toString() }
    }

    @Test
    fun achievementsListFiltersAndDetailMarksNotified() {
        resetStats()
        val all = io { achievementDao.observeAchievements().first() }
        // The first achievement is completed and notified, the second completed but not notified,
        // the third half done and not completed.
        val seen = all[0]
        val unseen = all[1]
        val half = all[2]
        io {
            achievementDao.update(
                Achievement(seen.achievementId, seen.stat, seen.threshold, seen.order, true, 1.0, Date(), true),
                Achievement(unseen.achievementId, unseen.stat, unseen.threshold, unseen.order, true, 1.0, Date(), false),
                Achievement(half.achievementId, half.stat, half.threshold, half.order, false, 0.5, Date(0), false))
        }
        openFromHome(R.id.txtDaysFromInstalltion)
        val screen = screen<AchievementsFragment>()
        val list = screen.find<RecyclerView>(R.id.recycler_achievements)
        waitFor { list.adapter?.itemCount == 34 }
        // Two achievements are complete: seen and unseen.
        assertEquals("2", screen.find<TextView>(R.id.txt_achievements_completed).text.toString())
        assertEquals("34", screen.find<TextView>(R.id.txt_achievement_total).text.toString())
        // Counts the visible notified marks among the laid-out rows. Only the completed but not
        // yet notified achievement is expected to show one.
        fun marks() = (0 until list.childCount).count { list.getChildAt(it).findViewById<ImageView>(R.id.img_notified).visibility == View.VISIBLE }
        waitFor { list.childCount > 2 && marks() == 1 }
        val halfRow = (list.adapter as AchievementAdapter).currentList.indexOfFirst { it.achievementId == half.achievementId }
        // A progress of 0.5 is described as "50%".
        assertEquals("50%", list.findViewHolderForAdapterPosition(halfRow)!!.itemView
            .findViewById<CircleFill>(R.id.achievement_circle).contentDescription)
        // a circle already shown redraws when its progress is set
        val circle = list.getChildAt(0).findViewById<CircleFill>(R.id.achievement_circle)
        // The flag is cleared first, so only the setProgress call below can set it.
        shadowOf(circle).clearWasInvalidated()
        circle.setProgress(0.5f)
        assertTrue(shadowOf(circle).wasInvalidated())

        val filter = screen.find<View>(R.id.btn_filter)
        // Each click moves to the next filter: 2 rows, then 32, then all 34 again (2 + 32 = 34).
        for (count in listOf(2, 32, 34)) {
            filter.performClick()
            waitFor { list.adapter?.itemCount == count }
        }

        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        // Of the first two rows, the one with the mark is expected to be the unseen achievement.
        val position = (0 until 2).first { list.findViewHolderForAdapterPosition(it)!!.itemView
            .findViewById<ImageView>(R.id.img_notified).visibility == View.VISIBLE }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val dialog = screen<AchievementDetailDialog>()
        assertEquals(achievementTitle(unseen, app).toString(),
            dialog.find<TextView>(R.id.txt_achievement_detail_title).text.toString())
        dialog.find<View>(R.id.btn_achievement_detail_close).performClick()
        // Closing the dialog stores notified for that achievement, and its mark then disappears.
        waitFor { io { achievementDao.observeAchievements().first() }.first { it.achievementId == unseen.achievementId }.notified }
        waitFor { marks() == 0 }
    }
}
