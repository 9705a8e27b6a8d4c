/*
 * Tests the options sheet, the changelogs and the daily reminder. Setup first waits until the
 * reminder enqueued by the app's start has rescheduled itself with a delay. It then installs the
 * test WorkManager and clears the options and changelog DataStores. Stores are written through
 * store(), on Dispatchers.IO while the main looper keeps running. Screens are reached through the
 * nav host, and screen() waits for the wanted fragment type with a view. The reminder is observed
 * as unique work "DailyReminderWork" and as notification id 30 on the shadow NotificationManager.
 * Teardown drains the looper, destroys the activities and resets the process-wide night mode.
 */
package com.renvinor.three.options

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.changelog.ChangelogAdapter
import app.changelog.ChangelogRepository
import app.changelog.LastVersionCollector
import app.changelog.PreferenceKeys
import app.changelog.changelogDatastore
import app.goal.Goal
import app.main.goals.DashboardViewModel
import app.options.OptionsKeys
import app.options.getDataStore
import app.task.Task
import app.task.TaskCategory
import com.renvinor.proday.R
import com.renvinor.three.AppUpdatedLegacyReceiver
import com.renvinor.three.DeviceBootReceiver
import com.renvinor.three.MainActivity
import com.renvinor.three.MainApplication
import com.renvinor.three.changelog.ChangelogFragment
import com.renvinor.three.dailyreminder.DailyReminderWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.renvinor.three.AppTestRunner
import com.renvinor.three.waitFor
import com.renvinor.three.StartedActivities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration
import java.util.Date

@RunWith(AppTestRunner::class)
class OptionsJobsTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val changelogs get() = ChangelogRepository.getInstance(app)
    /**
     * Set by startApp; screen() and openOptions() read it, so startApp must run before them.
     */
    private lateinit var activity: MainActivity

    private fun options() = runBlocking { app.getOptionsRepository().options.first() }
    private fun lastRead() = runBlocking { changelogs.preferenceFlow.first().lastVersion }
    /**
     * get() blocks on WorkManager's future and returns every WorkInfo queued under that unique
     * name.
     */
    private fun reminderWork() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("DailyReminderWork").get()
    private fun reminder(): Notification? = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(30)
    /**
     * Storing a high version marks changelogs up to it as read. Other tests read the same key back
     * through lastRead.
     */
    private fun setLastRead(version: Int) = store { app.changelogDatastore.edit { it[PreferenceKeys.lastVersionKey] = version } }

    /** Writes a store off the main thread, running the main looper meanwhile (a write queued by the app may need it). */
    private fun store(write: suspend () -> Unit) {
        // The job runs in a new scope not tied to the test. waitFor keeps idling the main looper
        // until the job completes, for 5 s at most, so a write that needs the main thread can
        // still finish.
        val job = CoroutineScope(Dispatchers.IO).launch { write() }
        waitFor { job.isCompleted }
    }

    /** The destination on screen once it is of type [T] with a view. */
    private inline fun <reified T : Fragment> screen(): T {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // lastOrNull() is the fragment on top. The wait needs both the type and a view, so find()
        // on the result has a view.
        waitFor { host.childFragmentManager.fragments.lastOrNull().let { it is T && it.view != null } }
        return host.childFragmentManager.fragments.last() as T
    }

    private fun <V : View> Fragment.find(id: Int): V = requireView().findViewById(id)

    private fun startApp() {
        activity = StartedActivities.start(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openOptions(): OptionsFragment {
        // The options button only exists once the home screen is inflated.
        waitFor { activity.findViewById<View>(R.id.imageButton3) != null }
        activity.findViewById<View>(R.id.imageButton3).performClick()
        return screen()
    }

    private fun ChangelogFragment.versions(): List<String> {
        val list = find<RecyclerView>(R.id.list_changelogs)
        waitFor { list.adapter!!.itemCount > 0 }
        // The versions come from the adapter's submitted list, in the order shown.
        return (list.adapter as ChangelogAdapter).currentList.map { it.version }
    }

    private fun goalsToday(count: Int) = runBlocking(Dispatchers.IO) {
        val dao = app.getGoalRepository().goalDao
        dao.getGoalsForDay(Date()).forEach { dao.deleteGoal(it) }
        // Inserts count goals with task uids 100 upwards, named "Goal 0", "Goal 1" and so on.
        repeat(count) { dao.insertGoal(Goal(0, Date(), Task(100 + it, "Goal $it", "walk", TaskCategory.PHYSICAL, false))) }
    }

    /**
     * Calls doWork directly instead of going through WorkManager's queue. The test then expects
     * the worker to have queued its own next run.
     */
    private suspend fun runReminderWorker() = withContext(Dispatchers.Default) { // as WorkManager runs it
        TestListenableWorkerBuilder<DailyReminderWorker>(app).build().doWork()
    }

    @Before
    fun freshInstall() {
        // the start's immediate reminder runs on WorkManager's threads and reschedules itself: let it settle first
        waitFor { reminderWork().any { it.initialDelayMillis > 0 } }
        // From here on, the work info comes from the test WorkManager, where queued work runs
        // synchronously.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // Both stores are emptied in one write. With no read version stored, every changelog
        // counts as unread at the next start.
        store { app.getDataStore().edit { it.clear() }; app.changelogDatastore.edit { it.clear() } }
    }

    @After
    fun closeApp() {
        // Lets the app's queued store writes finish on the main looper (the stores outlive the test) and
        // destroys the activities, so their view models stop observing the stores.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        // Destroying the activities also stops their view models from observing the stores.
        StartedActivities.destroyAll()
        // The default night mode is static on AppCompatDelegate and outlives the test, so it goes
        // back to following the system.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun optionsSheetShowsVersionTogglesReminderAndStoresAppearance() {
        // 99 is above every changelog's version code, so no changelog dialog covers the home
        // screen.
        setLastRead(99)
        // stored as the sheet's first opening stores it: a click while that write is still on its way would
        // be echoed back by the switch (the sheet's observer sets it, and its listener stores what it is set to)
        store { app.getDataStore().edit { it[OptionsKeys.dailyReminderKey] = true } }
        // Queues the reminder work that the switch is later expected to cancel.
        app.getReminderNotifier().scheduleNextReminder(false) // as the start does
        startApp()
        val sheet = openOptions()
        assertEquals("1.2", sheet.find<TextView>(R.id.app_version).text.toString())
        val switch = sheet.find<SwitchCompat>(R.id.switch_daily_reminder)
        waitFor { switch.isChecked }

        // Turning the switch off stores dailyReminderEnabled as false and cancels the unique work.
        switch.performClick()
        waitFor { !options().dailyReminderEnabled }
        // isNotEmpty() is needed because all() would also pass on an empty list.
        waitFor { reminderWork().isNotEmpty() && reminderWork().all { it.state == WorkInfo.State.CANCELLED } }

        sheet.find<View>(R.id.layout_appearance).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1) // light, dark, system
        // Index 1 of the dialog is dark, stored as MODE_NIGHT_YES and applied right away.
        waitFor { options().appearance == AppCompatDelegate.MODE_NIGHT_YES }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // a new start applies the stored appearance
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Calling onCreate again stands for a new start in the same process. The stored appearance
        // overrides the NO set just before.
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The wait keeps the restart's reminder run from reaching the next test's setup.
        waitFor { reminderWork().any { it.initialDelayMillis > 0 } } // the start's reminder has run and rescheduled
    }

    @Test
    fun unreadChangelogsOpenAtStartOkMarksThemReadOptionsShowsAll() {
        startApp()
        // Setup cleared the read version, so all three changelogs are unread and their dialog
        // opens at start.
        val dialog = screen<ChangelogFragment>()
        assertEquals(listOf("1.2", "1.1", "1.0"), dialog.versions())
        val list = dialog.find<RecyclerView>(R.id.list_changelogs)
        val adapter = list.adapter as ChangelogAdapter
        // Creates and binds a holder for position 2 by hand, so the oldest entry can be checked
        // whether or not the list laid it out.
        val oldest = adapter.onCreateViewHolder(list, 0).also { adapter.onBindViewHolder(it, 2) }.binding // 1.0: only "new" entries
        assertEquals(View.VISIBLE, oldest.layoutNew.visibility)
        assertEquals(View.GONE, oldest.layoutFix.visibility)
        assertTrue(oldest.txtNew.text.startsWith("• "))

        dialog.find<View>(R.id.btn_ok).performClick()
        // OK stores the highest version code, 3, so nothing is unread any more.
        waitFor { lastRead() == 3 }

        startApp()
        val unread = ViewModelProvider(activity, DashboardViewModel.Factory(app)).get(DashboardViewModel::class.java).unreadChangelogs
        // After the second start the unread list is empty, not null, so the dashboard's decision
        // has been made.
        waitFor { unread.value?.isEmpty() == true }
        assertFalse(screen<Fragment>() is ChangelogFragment)
        openOptions().find<View>(R.id.btn_changelog).performClick()
        // The options sheet lists every changelog, read or not.
        assertEquals(listOf("1.2", "1.1", "1.0"), screen<ChangelogFragment>().versions())
    }

    @Test
    fun onlyNewerChangelogsAreUnreadAndTheReadVersionNeverGoesDown() {
        setLastRead(2)
        // With 2 stored as read, only version code 3 is still unread.
        assertEquals(listOf(3), runBlocking { changelogs.unreadChangelogsFlow.first() }.map { it.versionCode })
        store { LastVersionCollector(changelogs).emit(1) }
        // Emitting 1 does not lower the stored value: it stays at 2.
        assertEquals(2, lastRead())
        store { LastVersionCollector(changelogs).emit(3) }
        // Emitting 3 raises the read version, so the unread list is empty.
        assertTrue(runBlocking { changelogs.unreadChangelogsFlow.first() }.isEmpty())
    }

    @Test
    fun workerPostsMissingGoalsCancelsWhenAllDoneAndSchedulesTheNextRun() = runBlocking {
        goalsToday(1)
        runReminderWorker()
        // With one goal today and three expected, the worker titles the notification "2 goals
        // missing today".
        assertEquals("2 goals missing today", reminder()!!.extras.getString(Notification.EXTRA_TITLE))
        // The worker has queued its next run.
        assertTrue(reminderWork().any { it.state == WorkInfo.State.ENQUEUED })

        goalsToday(3)
        runReminderWorker()
        // With three goals today nothing is missing, and the notification is cancelled.
        assertNull(reminder())
    }

    @Test
    fun receiversRescheduleTheReminderOnlyForThisApp() {
        goalsToday(0)
        // A replaced-package broadcast for another package queues no reminder work.
        AppUpdatedLegacyReceiver().onReceive(app, Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:other.app")))
        assertTrue(reminderWork().isEmpty())

        DeviceBootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        waitFor { reminder() != null && reminderWork().any { it.state == WorkInfo.State.ENQUEUED } }
        // With no goals today the title counts all three as missing.
        assertEquals("3 goals missing today", reminder()!!.extras.getString(Notification.EXTRA_TITLE))
    }
}
