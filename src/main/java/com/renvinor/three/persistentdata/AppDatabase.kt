/*
 * Builds and caches the app's single Room database holding Task, ProdayStat and Achievement
 * tables, and fills a freshly created database with its starting rows. getInstance builds the
 * database once under a lock and stores it in a volatile field. The nested callback reads that
 * field from Room's onCreate hook and launches populateDatabase in the caller's coroutine scope.
 * populateDatabase clears tasks, then inserts a fixed task list, one stat row per AchievementStat
 * value and a fixed achievement list, in that order, through the three DAOs. Seeding happens only
 * on creation, not on later opens.
 */
package com.renvinor.three.persistentdata

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.DatabaseMigrations
import app.goal.GoalDao
import app.stats.AchievementStat
import app.stats.ProdayStat
import app.stats.ProdayStatDao
import app.achievement.Achievement
import app.achievement.AchievementDao
import app.task.Task
import app.task.TaskCategory
import app.task.TaskDao
import app.task.TaskIcon
import app.task.TaskType
import app.task.insertTasks
import app.stats.insertStats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Room builds one table per listed entity at schema version 1; with exportSchema true, Room also
 * writes the schema to a JSON file at build time when a schema location is configured.
 */
@Database(
    entities = [Task::class, ProdayStat::class, Achievement::class],
    version = 1,
    exportSchema = true
)
/**
 * Abstract because Room generates the concrete subclass and its DAO accessors; callers obtain it
 * through getInstance rather than constructing it.
 */
abstract class AppDatabase: RoomDatabase() {
    /**
     * Room returns generated implementations for these accessors. populateDatabase uses taskDao,
     * statDao and achievementDao; goalDao is not used in this file.
     */
    abstract val taskDao: TaskDao
    abstract val statDao: ProdayStatDao
    abstract val goalDao: GoalDao
    abstract val achievementDao: AchievementDao

    /**
     * Holds the process-wide cached instance and the only code path that creates it.
     */
    companion object {
        /**
         * Volatile makes a reference written inside the lock visible to threads that read it in
         * getInstance's unlocked fast path, so a second thread doesn't build a second database.
         */
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * Every migration here is passed to the builder, so Room can apply it when an existing
         * file's version needs upgrading.
         */
        private val migrations = arrayOf<Migration>(
            DatabaseMigrations.MIGRATION_1_2
        )

        /**
         * The scope matters only on the first call, the one that builds the database; later calls
         * return the cached instance, and their scope is never used.
         */
        fun getInstance(context: Context, scope: CoroutineScope): AppDatabase {
            // Fast path: once instance is set, the call returns without taking the lock.
            return instance ?: synchronized(this) {
                // Second check under the lock, for a thread that waited while another built the
                // database; because synchronized is inline, this return leaves getInstance itself.
                instance?.let { return it }
                // Using applicationContext keeps the long-lived singleton from holding an Activity
                // or other short-lived context. The database file is named "three".
                val inst = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "three"
                ).addMigrations(*migrations)
                    .addCallback(
                        AppDatabaseCallBack(
                            scope
                        )
                    )
                    .build()
                // The field is set before any caller can use the database, so the onCreate
                // callback can read it through instance.
                instance = inst
                // The synchronized block's value, which getInstance returns.
                inst
            }
        }
    }


    /**
     * Keeps the coroutine scope given to the first getInstance call, so seeding runs in that
     * scope.
     */
    private class AppDatabaseCallBack(
        private val scope: CoroutineScope
    ): Callback() {
        /**
         * Room calls this only when it creates the database file, not on later opens. If instance
         * is still null here, the let body is skipped and nothing is seeded. The db argument is
         * not used; all writes go through the singleton's DAOs.
         */
        override fun onCreate(db: SupportSQLiteDatabase) {
            instance?.let { database ->
                scope.launch {
                    // Launched rather than run inline, so the open that triggered onCreate does
                    // not wait for seeding; a read made right after creation can find the tables
                    // still empty.
                    populateDatabase(database.taskDao, database.statDao, database.achievementDao)
                }
            }
        }

        /**
         * Runs on every open and deliberately does nothing; seeding belongs to onCreate alone.
         */
        override fun onOpen(db: SupportSQLiteDatabase) {
        }

        /**
         * A suspend function, so the DAO calls run inside the coroutine launched by onCreate. Only
         * the task table is cleared first; stat and achievement rows are inserted without
         * clearing.
         */
        suspend fun populateDatabase(taskDao: TaskDao, statDao: ProdayStatDao, achievementDao: AchievementDao) {
            // Delete all content here.
            taskDao.clearTasks()
            // Thirty-three tasks, grouped by category: 13 PERSONAL, 9 INTELLECTUAL, then 11
            // PHYSICAL, each with isAutoremove true and id 0. The name and icon strings are the
            // matching enum constant's name in lower case, for example TaskType.LISTEN_MUSIC
            // becomes "listen_music" and TaskIcon.LISTEN_MUSIC becomes "listen_music".
            val tasks = arrayOf(
                Task(
                    id = 0,
                    name = TaskType.CLEAN.name.lowercase(),
                    iconName = TaskIcon.CLEAN.name.lowercase(),
                    category = TaskCategory.PERSONAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.MARKET.name.lowercase(),
                    iconName = TaskIcon.MARKET.name.lowercase(),
                    category = TaskCategory.PERSONAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.MEDITATION.name.lowercase(),
                    iconName = TaskIcon.MEDITATION.name.lowercase(),
                    category = TaskCategory.PERSONAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.LISTEN_MUSIC.name.lowercase(),
                    iconName = TaskIcon.LISTEN_MUSIC.name.lowercase(),
                    category = TaskCategory.PERSONAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.ORGANIZE_WEEK.name.lowercase(),
                    iconName = TaskIcon.ORGANIZE_WEEK.name.lowercase(),
                    category = TaskCategory.PERSONAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.SOCIAL.name.lowercase(),
                    iconName = TaskIcon.SOCIAL.name.lowercase(),
                    category = TaskCategory.PERSONAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.PROJECT_PERSONAL.name.lowercase(),
                    iconName = TaskIcon.PROJECT_PERSONAL.name.lowercase(),
                    category = TaskCategory.PERSONAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.DRAW.name.lowercase(),
                    iconName = TaskIcon.DRAW.name.lowercase(),
                    category = TaskCategory.PERSONAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.SING.name.lowercase(),
                    iconName = TaskIcon.SING.name.lowercase(),
                    category = TaskCategory.PERSONAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.DOITYOURSELF.name.lowercase(),
                    iconName = TaskIcon.DOITYOURSELF.name.lowercase(),
                    category = TaskCategory.PERSONAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.VOLUNTEERING.name.lowercase(),
                    iconName = TaskIcon.VOLUNTEERING.name.lowercase(),
                    category = TaskCategory.PERSONAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.PHOTOGRAPHY.name.lowercase(),
                    iconName = TaskIcon.PHOTOGRAPHY.name.lowercase(),
                    category = TaskCategory.PERSONAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.FAMILY.name.lowercase(),
                    iconName = TaskIcon.FAMILY.name.lowercase(),
                    category = TaskCategory.PERSONAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.READ.name.lowercase(),
                    iconName = TaskIcon.READ.name.lowercase(),
                    category = TaskCategory.INTELLECTUAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.WRITING.name.lowercase(),
                    iconName = TaskIcon.WRITING.name.lowercase(),
                    category = TaskCategory.INTELLECTUAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.LEARNING.name.lowercase(),
                    iconName = TaskIcon.LEARNING.name.lowercase(),
                    category = TaskCategory.INTELLECTUAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.MUSICAL_INSTRUMENT.name.lowercase(),
                    iconName = TaskIcon.MUSICAL_INSTRUMENT.name.lowercase(),
                    category = TaskCategory.INTELLECTUAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.LEARNING_LANGUAGE.name.lowercase(),
                    iconName = TaskIcon.LEARNING_LANGUAGE.name.lowercase(),
                    category = TaskCategory.INTELLECTUAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.MUSEUM.name.lowercase(),
                    iconName = TaskIcon.MUSEUM.name.lowercase(),
                    category = TaskCategory.INTELLECTUAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.PODCAST.name.lowercase(),
                    iconName = TaskIcon.PODCAST.name.lowercase(),
                    category = TaskCategory.INTELLECTUAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.DICTION.name.lowercase(),
                    iconName = TaskIcon.DICTION.name.lowercase(),
                    category = TaskCategory.INTELLECTUAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.COURSE.name.lowercase(),
                    iconName = TaskIcon.COURSE.name.lowercase(),
                    category = TaskCategory.INTELLECTUAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.SPORT.name.lowercase(),
                    iconName = TaskIcon.SPORT.name.lowercase(),
                    category = TaskCategory.PHYSICAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.RUN.name.lowercase(),
                    iconName = TaskIcon.RUN.name.lowercase(),
                    category = TaskCategory.PHYSICAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.YOGA.name.lowercase(),
                    iconName = TaskIcon.YOGA.name.lowercase(),
                    category = TaskCategory.PHYSICAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.DANCE.name.lowercase(),
                    iconName = TaskIcon.DANCE.name.lowercase(),
                    category = TaskCategory.PHYSICAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.GYM.name.lowercase(),
                    iconName = TaskIcon.GYM.name.lowercase(),
                    category = TaskCategory.PHYSICAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.SWIMMING.name.lowercase(),
                    iconName = TaskIcon.SWIMMING.name.lowercase(),
                    category = TaskCategory.PHYSICAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.CYCLING.name.lowercase(),
                    iconName = TaskIcon.CYCLING.name.lowercase(),
                    category = TaskCategory.PHYSICAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.TENNIS.name.lowercase(),
                    iconName = TaskIcon.TENNIS.name.lowercase(),
                    category = TaskCategory.PHYSICAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.FISHING.name.lowercase(),
                    iconName = TaskIcon.FISHING.name.lowercase(),
                    category = TaskCategory.PHYSICAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.CROSSFIT.name.lowercase(),
                    iconName = TaskIcon.CROSSFIT.name.lowercase(),
                    category = TaskCategory.PHYSICAL,
                    isAutoremove = true
                ),
                Task(
                    id = 0,
                    name = TaskType.WALK.name.lowercase(),
                    iconName = TaskIcon.WALK.name.lowercase(),
                    category = TaskCategory.PHYSICAL,
                    isAutoremove = true
                ),
                )
            // The spread operator passes the array's elements to the vararg insertTasks, an
            // extension imported from app.task.
            taskDao.insertTasks(*tasks)
            // Built from the enum, so a new AchievementStat constant gets its row with no change
            // here.
            val stats = mutableListOf<ProdayStat>()
            // values() yields the constants in declaration order, so one ProdayStat per constant
            // is added in that order.
            AchievementStat.values().forEach {
                // Each row pairs the constant with 0 as its second argument.
                stats.add(
                    ProdayStat(
                        it, 0)
                )
            }
            // toTypedArray turns the list into an array so it can be spread into the vararg
            // insertStats extension from app.stats.
            statDao.insertStats(*stats.toTypedArray())
            // Ids are given explicitly, 1 to 34 in list order, and entries are grouped by stat.
            // The third argument rises within each group: DAY_COMPLETED goes 1, 7, 30, 60; the
            // MAX_COMBO_DAY groups go 3, 7, 30; UNIQUE_TASK goes 15, 30.
            val achievements = arrayOf(
                Achievement(1, AchievementStat.DAY_COMPLETED, 1),
                Achievement(2, AchievementStat.DAY_COMPLETED, 7),
                Achievement(3, AchievementStat.DAY_COMPLETED, 30),
                Achievement(4, AchievementStat.DAY_COMPLETED, 60),
                Achievement(5, AchievementStat.DAY_SUPERDAY, 1),
                Achievement(6, AchievementStat.DAY_SUPERDAY, 7),
                Achievement(7, AchievementStat.DAY_SUPERDAY, 30),
                Achievement(8, AchievementStat.DAY_TRIS, 1),
                Achievement(9, AchievementStat.DAY_TRIS, 7),
                Achievement(10, AchievementStat.DAY_TRIS, 30),
                Achievement(11, AchievementStat.DAY_TRIS, 60),
                Achievement(12, AchievementStat.PHYSICAL_TRIS, 1),
                Achievement(13, AchievementStat.PHYSICAL_TRIS, 7),
                Achievement(14, AchievementStat.PHYSICAL_TRIS, 30),
                Achievement(15, AchievementStat.PERSONAL_TRIS, 1),
                Achievement(16, AchievementStat.PERSONAL_TRIS, 7),
                Achievement(17, AchievementStat.PERSONAL_TRIS, 30),
                Achievement(18, AchievementStat.MIND_TRIS, 1),
                Achievement(19, AchievementStat.MIND_TRIS, 7),
                Achievement(20, AchievementStat.MIND_TRIS, 30),
                Achievement(21, AchievementStat.MAX_COMBO_DAY, 3),
                Achievement(22, AchievementStat.MAX_COMBO_DAY, 7),
                Achievement(23, AchievementStat.MAX_COMBO_DAY, 30),
                Achievement(24, AchievementStat.MAX_COMBO_DAY_MIND, 3),
                Achievement(25, AchievementStat.MAX_COMBO_DAY_MIND, 7),
                Achievement(26, AchievementStat.MAX_COMBO_DAY_MIND, 30),
                Achievement(27, AchievementStat.MAX_COMBO_DAY_PERSONAL, 3),
                Achievement(28, AchievementStat.MAX_COMBO_DAY_PERSONAL, 7),
                Achievement(29, AchievementStat.MAX_COMBO_DAY_PERSONAL, 30),
                Achievement(30, AchievementStat.MAX_COMBO_DAY_PHYSICAL, 3),
                Achievement(31, AchievementStat.MAX_COMBO_DAY_PHYSICAL, 7),
                Achievement(32, AchievementStat.MAX_COMBO_DAY_PHYSICAL, 30),
                Achievement(33, AchievementStat.UNIQUE_TASK, 15),
                Achievement(34, AchievementStat.UNIQUE_TASK, 30),
            )
            // All 34 achievement rows go through achievementDao.insert in a single call.
            achievementDao.insert(*achievements)
        }
    }
}

/** The seed's named-argument form of the Java Task constructor; isAutoremove is its system flag. */
private fun Task(id: Int, name: String, iconName: String, category: TaskCategory, isAutoremove: Boolean): Task =
    Task(id, name, iconName, category, isAutoremove)
