/*
 * Implements the Room database for the task, goal, stats and achievements tables by supplying the
 * schema callbacks, the invalidation tracker and the DAOs. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates the tables on a first open, checks each table's columns against the
 * expected layout, and on open stores the database and starts invalidation tracking before
 * notifying registered callbacks. Each DAO getter creates its implementation once, passing this
 * database, and caches it in a volatile field. clearAllTables empties all four tables in one
 * transaction and must run off the main thread.
 */
package com.renvinor.three.persistentdata;

import app.goal.GoalDao;
import app.goal.GoalDaoImpl;
import app.stats.ProdayStatDao;
import app.stats.ProdayStatDaoImpl;
import app.achievement.AchievementDaoImpl;
import app.achievement.AchievementDao;
import app.task.TaskDao;
import app.task.TaskDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The generated {@link AppDatabase} implementation holding the task, goal, stats and achievements tables.
 */
public final class AppDatabase_Impl extends AppDatabase {

  /**
   * Each DAO field stays null until its getter first runs and then holds the single shared
   * instance; volatile lets the unlocked first check in the getter see a fully built DAO created
   * on another thread.
   */
  public volatile TaskDao taskDao;
  public volatile GoalDao goalDao;

  public volatile ProdayStatDao statDao;

  public volatile AchievementDao achievementDao;

  /**
   * Creates the open helper that creates, opens and validates the database schema.
   * @param config the configuration the database is opened with
   * @return the open helper built by the configured factory
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 2 is the schema version that RoomOpenHelper compares with the version stored in the file
    // to choose between creating, migrating or just opening; the first string after the delegate
    // must equal the identity_hash row written by createAllTables, since the two are compared on
    // open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      // creates all tables
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes a repeated call harmless for tables already present; because uid
        // uses AUTOINCREMENT, SQLite never hands out the uid of a deleted row again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `task` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `iconName` TEXT NOT NULL, `category` INTEGER NOT NULL, `system` INTEGER NOT NULL)");
        // A goal carries a copy of its task in the task_-prefixed columns rather than a foreign
        // key, and these columns allow NULL so a goal row can exist with no task.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `goal` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `task_uid` INTEGER, `task_name` TEXT, `task_iconName` TEXT, `task_category` INTEGER, `task_system` INTEGER)");
        // One row per stat: stat is the primary key, so inserting a second row with the same stat
        // conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stats` (`stat` INTEGER NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`stat`))");
        // order is quoted with backticks because ORDER is an SQL keyword; progress is the only
        // REAL column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `achievements` (`id` INTEGER NOT NULL, `stat` INTEGER NOT NULL, `threshold` INTEGER NOT NULL, `order` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `progress` REAL NOT NULL, `dateCompleted` INTEGER NOT NULL, `notified` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps the table at a single row, overwriting the
        // stored hash instead of adding another.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ac1746fa9a534e6a48cda8ef9a29457d')");
      }

      // drops all tables
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped; room_master_table stays and its row is
        // overwritten when createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `task`");
        _db.execSQL("DROP TABLE IF EXISTS `goal`");
        _db.execSQL("DROP TABLE IF EXISTS `stats`");
        _db.execSQL("DROP TABLE IF EXISTS `achievements`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      // notifies the callbacks that the database was created
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so each loop checks it first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // keeps the opened database, starts invalidation tracking and notifies the callbacks
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and invalidation tracking initialised before any onOpen callback
        // runs, so callbacks see an opened database whose tracking is already set up.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // before a migration: drops the FTS sync triggers
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // None of the four tables is an FTS table, so this only removes FTS sync triggers that may
        // already exist in the file before migrating.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // after a migration: nothing to do
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // checks that every table matches its entity
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // Each expected column is name, type, notNull, primary-key position, default and origin;
        // position 1 marks the single primary-key column and 0 every other. The map must match
        // what TableInfo.read finds, column for column.
        final HashMap<String, TableInfo.Column> _columnsTask = new HashMap<String, TableInfo.Column>(5);
        _columnsTask.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsTask.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTask.put("iconName", new TableInfo.Column("iconName", "TEXT", true, 0, null, 1));
        _columnsTask.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, 1));
        _columnsTask.put("system", new TableInfo.Column("system", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTask = new TableInfo("task", _columnsTask, _foreignKeysTask, _indicesTask);
        final TableInfo _existingTask = TableInfo.read(_db, "task");
        // Validation stops at the first table that differs and reports its expected and found
        // layouts; later tables are not checked.
        if (! _infoTask.equals(_existingTask)) {
          return new RoomOpenHelper.ValidationResult(false, "task(com.renvinor.three.task.Task).\n"
                  + " Expected:\n" + _infoTask + "\n"
                  + " Found:\n" + _existingTask);
        }
        final HashMap<String, TableInfo.Column> _columnsGoal = new HashMap<String, TableInfo.Column>(7);
        _columnsGoal.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsGoal.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        // The five task_ columns pass false for notNull, matching the CREATE statement that leaves
        // them nullable; true here would fail validation on every existing database.
        _columnsGoal.put("task_uid", new TableInfo.Column("task_uid", "INTEGER", false, 0, null, 1));
        _columnsGoal.put("task_name", new TableInfo.Column("task_name", "TEXT", false, 0, null, 1));
        _columnsGoal.put("task_iconName", new TableInfo.Column("task_iconName", "TEXT", false, 0, null, 1));
        _columnsGoal.put("task_category", new TableInfo.Column("task_category", "INTEGER", false, 0, null, 1));
        _columnsGoal.put("task_system", new TableInfo.Column("task_system", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGoal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGoal = new TableInfo("goal", _columnsGoal, _foreignKeysGoal, _indicesGoal);
        final TableInfo _existingGoal = TableInfo.read(_db, "goal");
        if (! _infoGoal.equals(_existingGoal)) {
          return new RoomOpenHelper.ValidationResult(false, "goal(com.renvinor.three.goal.Goal).\n"
                  + " Expected:\n" + _infoGoal + "\n"
                  + " Found:\n" + _existingGoal);
        }
        final HashMap<String, TableInfo.Column> _columnsStats = new HashMap<String, TableInfo.Column>(2);
        // stat is primary-key position 1, matching PRIMARY KEY(`stat`) in createAllTables.
        _columnsStats.put("stat", new TableInfo.Column("stat", "INTEGER", true, 1, null, 1));
        _columnsStats.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStats = new TableInfo("stats", _columnsStats, _foreignKeysStats, _indicesStats);
        final TableInfo _existingStats = TableInfo.read(_db, "stats");
        if (! _infoStats.equals(_existingStats)) {
          return new RoomOpenHelper.ValidationResult(false, "stats(com.renvinor.three.stats.ProdayStat).\n"
                  + " Expected:\n" + _infoStats + "\n"
                  + " Found:\n" + _existingStats);
        }
        final HashMap<String, TableInfo.Column> _columnsAchievements = new HashMap<String, TableInfo.Column>(8);
        _columnsAchievements.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAchievements.put("stat", new TableInfo.Column("stat", "INTEGER", true, 0, null, 1));
        _columnsAchievements.put("threshold", new TableInfo.Column("threshold", "INTEGER", true, 0, null, 1));
        _columnsAchievements.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsAchievements.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, 1));
        _columnsAchievements.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, 1));
        _columnsAchievements.put("dateCompleted", new TableInfo.Column("dateCompleted", "INTEGER", true, 0, null, 1));
        _columnsAchievements.put("notified", new TableInfo.Column("notified", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAchievements = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAchievements = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAchievements = new TableInfo("achievements", _columnsAchievements, _foreignKeysAchievements, _indicesAchievements);
        final TableInfo _existingAchievements = TableInfo.read(_db, "achievements");
        if (! _infoAchievements.equals(_existingAchievements)) {
          return new RoomOpenHelper.ValidationResult(false, "achievements(com.renvinor.three.stats.achievement.Achievement).\n"
                  + " Expected:\n" + _infoAchievements + "\n"
                  + " Found:\n" + _existingAchievements);
        }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ac1746fa9a534e6a48cda8ef9a29457d", "082aa778acc3974727da6da6e46457e3");
    // The helper opens the file under config.name with the RoomOpenHelper as its callback, so
    // create, migrate and open events all pass through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Creates the invalidation tracker
   * @return a tracker observing the database tables for updates.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty; the listed names are
    // the four tables created above, the only ones whose changes observers can be told about.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "task","goal","stats","achievements");
  }

  /**
   * The type converters each DAO requires.
   * @return a map from every DAO class to its required type converters, which are none.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TaskDao.class, Collections.emptyList());
    _typeConvertersMap.put(GoalDao.class, Collections.emptyList());
    _typeConvertersMap.put(ProdayStatDao.class, Collections.emptyList());
    _typeConvertersMap.put(AchievementDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All four deletes share one transaction: if any of them throws, endTransaction in finally
    // runs without setTransactionSuccessful and every delete is rolled back.
    try {
      super.beginTransaction();
      // DELETE removes rows but keeps the schema and leaves sqlite_sequence alone, so for task and
      // goal, if the largest uid was 7, the next insert still gets 8.
      _db.execSQL("DELETE FROM `task`");
      _db.execSQL("DELETE FROM `goal`");
      _db.execSQL("DELETE FROM `stats`");
      _db.execSQL("DELETE FROM `achievements`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  /**
   * The task table dao
   * @return the lazily created {@link TaskDaoImpl}
   */
  @Override
  public TaskDao getTaskDao() {
    // Fast path without locking once the DAO exists; the second check inside the lock stops two
    // threads that both saw null from creating two instances.
    if (taskDao != null) {
      return taskDao;
    } else {
      synchronized(this) {
        if(taskDao == null) {
          taskDao = new TaskDaoImpl(this);
        }
        return taskDao;
      }
    }
  }

  /**
   * The stats table dao
   * @return the lazily created {@link ProdayStatDaoImpl}
   */
  @Override
  public ProdayStatDao getStatDao() {
    // Same double-checked creation as getTaskDao, for the stats table.
    if (statDao != null) {
      return statDao;
    } else {
      synchronized(this) {
        if(statDao == null) {
          statDao = new ProdayStatDaoImpl(this);
        }
        return statDao;
      }
    }
  }


  /**
   * The goal table dao
   * @return the lazily created {@link GoalDaoImpl}
   */
  @Override
  public GoalDao getGoalDao() {
    // Same double-checked creation, for the goal table.
    if (goalDao != null) {
      return goalDao;
    } else {
      synchronized(this) {
        if(goalDao == null) {
          goalDao = new GoalDaoImpl(this);
        }
        return goalDao;
      }
    }
  }


  /**
   * The achievements table dao
   * @return the lazily created {@link AchievementDaoImpl}
   */
  @Override
  public AchievementDao getAchievementDao() {
    // Same double-checked creation, for the achievements table.
    if (achievementDao != null) {
      return achievementDao;
    } else {
      synchronized(this) {
        if(achievementDao == null) {
          achievementDao = new AchievementDaoImpl(this);
        }
        return achievementDao;
      }
    }
  }
}
