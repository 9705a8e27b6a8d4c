/*
 * Application object that owns the app-wide dependencies: a database, the repositories built on
 * its DAOs, and helpers that combine them to update stats and achievements. Each dependency is
 * created lazily on first access, so the database opens only when something that needs it is first
 * used. On process start it schedules the next reminder and applies the stored night mode before
 * any screen is shown.
 */
package com.renvinor.three

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import app.changelog.ChangelogRepository
import app.goal.GoalRepository
import app.options.OptionsRepository
import app.reminder.ReminderNotifier
import app.stats.ProdayStatRepository
import app.stats.ProdayStatsDependencies
import app.stats.updateStatsNow
import app.achievement.AchievementDependencies
import app.achievement.AchievementRepository
import app.task.TaskRepository
import com.renvinor.three.persistentdata.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class MainApplication : Application() {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others in this scope,
     * which is handed to the database.
     */
    private val appScope = CoroutineScope(SupervisorJob())

    private val database by lazy {
        AppDatabase.getInstance(this, appScope)
    }

    /**
     * JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getTaskRepository function below.
     */
    @get:JvmName("taskRepository") private val taskRepository by lazy {
        TaskRepository(database.taskDao)
    }

    @get:JvmName("goalRepository") val goalRepository by lazy {
        GoalRepository(database.goalDao)
    }

    private val prodayStatRepository by lazy {
        ProdayStatRepository(this, database.statDao)
    }

    /**
     * Not a delegate: the field holds the Lazy itself, so callers must read value, and only that
     * first read creates the repository.
     */
    @JvmField val changelogRepository = lazy {
        ChangelogRepository.getInstance(this)
    }

    @get:JvmName("optionsRepository") private val optionsRepository by lazy {
        OptionsRepository.getInstance(this)
    }

    @get:JvmName("achievementRepository") private val achievementRepository by lazy {
        AchievementRepository(database.achievementDao)
    }

    @get:JvmName("reminderNotifier") val reminderNotifier by lazy {
        ReminderNotifier(this)
    }

    private val statsUpdater by lazy {
        ProdayStatsDependencies(getGoalRepository(), prodayStatRepository)
    }

    private val achievementUpdater by lazy {
        AchievementDependencies(getAchievementRepository(), prodayStatRepository)
    }

    // Updates the stats and feeds the changed ones into the achievement progress
    suspend fun updateStats() {
        // Both helpers are built on the same prodayStatRepository instance.
        statsUpdater.updateStatsNow { changes ->
            achievementUpdater.updateAchievements(changes)
        }
    }

    override fun onCreate() {
        super.onCreate()
        getReminderNotifier().scheduleNextReminder(true)
        
        // Apply the stored appearance as the default night mode
        runBlocking {
            val initialOptions = getOptionsRepository().options.first()
            AppCompatDelegate.setDefaultNightMode(initialOptions.appearance)
        }
    }

    fun getReminderNotifier(): ReminderNotifier {
        return reminderNotifier
    }

    fun getTaskRepository(): TaskRepository {
        return taskRepository
    }

    fun getAchievementRepository(): AchievementRepository {
        return achievementRepository
    }

    fun getGoalRepository(): GoalRepository {
        return goalRepository
    }

    fun getOptionsRepository(): OptionsRepository {
        return optionsRepository
    }
}
