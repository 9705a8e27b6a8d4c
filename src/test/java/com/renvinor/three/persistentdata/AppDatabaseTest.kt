/*
 * Tests the Room database on its own. A freshly created instance is seeded in the background with
 * system tasks, a row per stat and 34 achievements. A goal for today round-trips through the goal
 * DAO, including the task and category rankings for the day. The migration test builds a version-1
 * schema by hand with the framework SQLite API, opens it through Room with MIGRATION_1_2 and
 * checks that stats and achievements appear while the old goal survives. Every DAO call goes
 * through io, on Dispatchers.IO.
 */
package com.renvinor.three.persistentdata

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import app.database.DatabaseMigrations
import app.goal.Goal
import app.stats.AchievementStat
import app.task.TaskCategory
import app.time.endOfDay
import app.time.startOfDay
import com.renvinor.three.AppTestRunner
import com.renvinor.three.waitFor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(AppTestRunner::class)
class AppDatabaseTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs a suspending or blocking DAO call off the main thread and returns its result
     * synchronously.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun freshDatabaseIsSeededAndAGoalForTodayRoundTrips() {
        val db = AppDatabase.getInstance(app, CoroutineScope(SupervisorJob()))
        // The seed runs in the background after the first open; achievements are written last.
        waitFor { io { db.achievementDao.observeTotalCount().first() } == 34 }

        val system = io { db.taskDao.observeTasks().first() }.filter { it.system }
        // 13 + 9 + 11 = 33 seeded system tasks, grouped by category.
        assertEquals(mapOf(TaskCategory.PERSONAL to 13, TaskCategory.INTELLECTUAL to 9, TaskCategory.PHYSICAL to 11),
            system.groupingBy { it.category }.eachCount())
        val walk = system.single { it.name == "walk" }
        assertEquals("Walk", walk.getDisplayName(app))
        // There is one stat row for each AchievementStat value.
        assertEquals(AchievementStat.values().toSet(), io { db.statDao.getAllStats() }.map { it.stat }.toSet())
        // The achievement ids run from 1 to 34 without gaps.
        assertEquals((1..34).toList(), io { db.achievementDao.observeAchievements().first() }.map { it.achievementId }.sorted())

        val now = Date()
        io { db.goalDao.insertGoal(Goal(0, now, walk)) }
        // Today may hold goals from other tests in this process, so the stored goal is picked by
        // its task.
        val stored = io { db.goalDao.getGoalsForDay(now) }.single { it.task == walk }
        // The stored date comes back equal to the Date inserted.
        assertEquals(now, stored.date)
        val (start, end) = now.startOfDay() to now.endOfDay()
        assertEquals(1, io { db.goalDao.observeTaskRankings(start, end).first() }.single { it.task == walk }.count)
        // Other physical goals may exist today, so the category count is only required to be at
        // least 1.
        assertTrue(io { db.goalDao.getCategoryRankings(start, end).first() }.any { it.category == TaskCategory.PHYSICAL && it.count >= 1 })

        // Room deletes by primary key, so the uid alone decides which row goes; the date and task
        // are ignored.
        io { db.goalDao.deleteGoal(Goal(stored.uid, Date(0), null)) }
        assertTrue(io { db.goalDao.getGoalsForDay(now) }.none { it.uid == stored.uid })
    }

    @Test
    fun migrationOneToTwoAddsStatsAndAchievementsAndKeepsGoals() {
        // A separate file, so the migration runs apart from the app's own database.
        val file = app.getDatabasePath("three-v1")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE `task` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `iconName` TEXT NOT NULL, `category` INTEGER NOT NULL, `system` INTEGER NOT NULL)")
            it.execSQL("CREATE TABLE `goal` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `task_uid` INTEGER, `task_name` TEXT, `task_iconName` TEXT, `task_category` INTEGER, `task_system` INTEGER)")
            // The date is bound as a parameter. The other values are stored raw as version 1 kept
            // them.
            it.execSQL("INSERT INTO goal (date, task_uid, task_name, task_iconName, task_category, task_system) VALUES (?, 7, 'read', 'read', 2, 1)", arrayOf(Date().time))
            // Setting user_version to 1 makes Room run the 1 to 2 migration when it opens the
            // file.
            it.version = 1
        }
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "three-v1").addMigrations(DatabaseMigrations.MIGRATION_1_2).build()
        // After the migration, 20 stat rows are expected.
        assertEquals(20, io { db.statDao.getAllStats() }.size)
        assertEquals(34, io { db.achievementDao.observeTotalCount().first() })
        assertEquals("read", io { db.goalDao.getGoalsForDay(Date()) }.single().task!!.name)
        // This instance was built here, not shared, so the test closes it.
        db.close()
    }
}
