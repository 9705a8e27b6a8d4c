package com.renvinor.three.persistentdata;

import android.content.Context;

import app.goal.GoalDao;
import app.goal.GoalDaoImpl;
import app.stats.ProdayStatDao;
import app.stats.ProdayStatDaoImpl;
import app.achievement.AchievementDaoImpl;
import app.achievement.AchievementRepository;
import app.task.TaskDao;
import app.task.TaskDaoImpl;

import e.t.l;
import e.t.n;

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
   * Volatile so that the unlocked first read in each getter sees a fully built DAO; each getter
   * creates its DAO at most once per database.
   */
  public volatile TaskDao taskDao;
  public volatile GoalDao goalDao;

  public volatile ProdayStatDao statsDao;

  public volatile AchievementRepository achievementDao;

  /**
   * Creates the open helper that creates, opens and validates the database schema.
   * @param config the configuration the database is opened with
   * @return the open helper built by the configured factory
   */
  @Override
  public e.v.a.c d(e.t.f config) {
    // The identity hash passed with this callback must equal the one written into
    // room_master_table in the create step; change both together with any table change.
    final n _openCallback = new n(config, new n.a(2) {
      // creates all tables
      @Override
      public void a(e.v.a.b _db) {
        // These CREATE statements and the column checks in the validation step below must stay in
        // step: a column added here but not there fails validation on open.
        _db.k("CREATE TABLE IF NOT EXISTS `task` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `iconName` TEXT NOT NULL, `category` INTEGER NOT NULL, `system` INTEGER NOT NULL)");
        // The task_* columns have no NOT NULL, so a goal row can exist without its task fields;
        // the validation step marks them nullable to match.
        _db.k("CREATE TABLE IF NOT EXISTS `goal` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `task_uid` INTEGER, `task_name` TEXT, `task_iconName` TEXT, `task_category` INTEGER, `task_system` INTEGER)");
        _db.k("CREATE TABLE IF NOT EXISTS `stats` (`stat` INTEGER NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`stat`))");
        _db.k("CREATE TABLE IF NOT EXISTS `achievements` (`id` INTEGER NOT NULL, `stat` INTEGER NOT NULL, `threshold` INTEGER NOT NULL, `order` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `progress` REAL NOT NULL, `dateCompleted` INTEGER NOT NULL, `notified` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash has to stay identical to the first hash passed to the helper, so the schema
        // written here is the one later opens expect.
        _db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ac1746fa9a534e6a48cda8ef9a29457d')");
      }

      // drops all tables
      @Override
      public void b(e.v.a.b _db) {
        _db.k("DROP TABLE IF EXISTS `task`");
        _db.k("DROP TABLE IF EXISTS `goal`");
        _db.k("DROP TABLE IF EXISTS `stats`");
        _db.k("DROP TABLE IF EXISTS `achievements`");
        // Each registered entry is only null-checked after the drops; no method is called on it
        // here.
        if (AppDatabase_Impl.this.h_3 != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h_3.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.h_3.get(_i));
          }
        }
      }

      // notifies the callbacks that the database was created
      @Override
      public void c(e.v.a.b _db) {
        if (AppDatabase_Impl.this.h_3 != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h_3.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h_3.get(_i).a(_db);
          }
        }
      }

      // keeps the opened database, starts invalidation tracking and notifies the callbacks
      @Override
      public void d(e.v.a.b _db) {
        AppDatabase_Impl.this.a_4 = _db;
        AppDatabase_Impl.this.i(_db);
        if (AppDatabase_Impl.this.h_3 != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h_3.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h_3.get(_i).b(_db);
          }
        }
      }

      // before a migration: drops the FTS sync triggers
      @Override
      public void f(e.v.a.b _db) {
        e.t.u.b.a(_db);
      }

      // after a migration: nothing to do
      @Override
      public void e(e.v.a.b _db) {
      }

      // checks that every table matches its entity
      @Override
      public n.b g(
          e.v.a.b _db) {
        // In each column entry the boolean mirrors NOT NULL and the 1 marks the primary key
        // column. Any difference from the real table makes equals fail.
        final HashMap<String, e.t.u.d_2.a> _columnsTask = new HashMap<String, e.t.u.d_2.a>(5);
        _columnsTask.put("uid", new e.t.u.d_2.a("uid", "INTEGER", true, 1, null, 1));
        _columnsTask.put("name", new e.t.u.d_2.a("name", "TEXT", true, 0, null, 1));
        _columnsTask.put("iconName", new e.t.u.d_2.a("iconName", "TEXT", true, 0, null, 1));
        _columnsTask.put("category", new e.t.u.d_2.a("category", "INTEGER", true, 0, null, 1));
        _columnsTask.put("system", new e.t.u.d_2.a("system", "INTEGER", true, 0, null, 1));
        final HashSet<e.t.u.d_2.b> _foreignKeysTask = new HashSet<e.t.u.d_2.b>(0);
        final HashSet<e.t.u.d_2.d_3> _indicesTask = new HashSet<e.t.u.d_2.d_3>(0);
        final e.t.u.d_2 _infoTask = new e.t.u.d_2("task", _columnsTask, _foreignKeysTask, _indicesTask);
        final e.t.u.d_2 _existingTask = e.t.u.d_2.a(_db, "task");
        // On the first table that differs, validation stops and the message shows the expected and
        // found schemas side by side.
        if (! _infoTask.equals(_existingTask)) {
          return new n.b(false, "task(com.renvinor.three.task.Task).\n"
                  + " Expected:\n" + _infoTask + "\n"
                  + " Found:\n" + _existingTask);
        }
        final HashMap<String, e.t.u.d_2.a> _columnsGoal = new HashMap<String, e.t.u.d_2.a>(7);
        _columnsGoal.put("uid", new e.t.u.d_2.a("uid", "INTEGER", true, 1, null, 1));
        _columnsGoal.put("date", new e.t.u.d_2.a("date", "INTEGER", true, 0, null, 1));
        // Nullable, unlike the task table's own columns, because the goal table declares these
        // fields without NOT NULL.
        _columnsGoal.put("task_uid", new e.t.u.d_2.a("task_uid", "INTEGER", false, 0, null, 1));
        _columnsGoal.put("task_name", new e.t.u.d_2.a("task_name", "TEXT", false, 0, null, 1));
        _columnsGoal.put("task_iconName", new e.t.u.d_2.a("task_iconName", "TEXT", false, 0, null, 1));
        _columnsGoal.put("task_category", new e.t.u.d_2.a("task_category", "INTEGER", false, 0, null, 1));
        _columnsGoal.put("task_system", new e.t.u.d_2.a("task_system", "INTEGER", false, 0, null, 1));
        final HashSet<e.t.u.d_2.b> _foreignKeysGoal = new HashSet<e.t.u.d_2.b>(0);
        final HashSet<e.t.u.d_2.d_3> _indicesGoal = new HashSet<e.t.u.d_2.d_3>(0);
        final e.t.u.d_2 _infoGoal = new e.t.u.d_2("goal", _columnsGoal, _foreignKeysGoal, _indicesGoal);
        final e.t.u.d_2 _existingGoal = e.t.u.d_2.a(_db, "goal");
        if (! _infoGoal.equals(_existingGoal)) {
          return new n.b(false, "goal(com.renvinor.three.goal.Goal).\n"
                  + " Expected:\n" + _infoGoal + "\n"
                  + " Found:\n" + _existingGoal);
        }
        final HashMap<String, e.t.u.d_2.a> _columnsStats = new HashMap<String, e.t.u.d_2.a>(2);
        _columnsStats.put("stat", new e.t.u.d_2.a("stat", "INTEGER", true, 1, null, 1));
        _columnsStats.put("value", new e.t.u.d_2.a("value", "INTEGER", true, 0, null, 1));
        final HashSet<e.t.u.d_2.b> _foreignKeysStats = new HashSet<e.t.u.d_2.b>(0);
        final HashSet<e.t.u.d_2.d_3> _indicesStats = new HashSet<e.t.u.d_2.d_3>(0);
        final e.t.u.d_2 _infoStats = new e.t.u.d_2("stats", _columnsStats, _foreignKeysStats, _indicesStats);
        final e.t.u.d_2 _existingStats = e.t.u.d_2.a(_db, "stats");
        if (! _infoStats.equals(_existingStats)) {
          return new n.b(false, "stats(com.renvinor.three.stats.ProdayStat).\n"
                  + " Expected:\n" + _infoStats + "\n"
                  + " Found:\n" + _existingStats);
        }
        final HashMap<String, e.t.u.d_2.a> _columnsAchievements = new HashMap<String, e.t.u.d_2.a>(8);
        _columnsAchievements.put("id", new e.t.u.d_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsAchievements.put("stat", new e.t.u.d_2.a("stat", "INTEGER", true, 0, null, 1));
        _columnsAchievements.put("threshold", new e.t.u.d_2.a("threshold", "INTEGER", true, 0, null, 1));
        _columnsAchievements.put("order", new e.t.u.d_2.a("order", "INTEGER", true, 0, null, 1));
        _columnsAchievements.put("completed", new e.t.u.d_2.a("completed", "INTEGER", true, 0, null, 1));
        _columnsAchievements.put("progress", new e.t.u.d_2.a("progress", "REAL", true, 0, null, 1));
        _columnsAchievements.put("dateCompleted", new e.t.u.d_2.a("dateCompleted", "INTEGER", true, 0, null, 1));
        _columnsAchievements.put("notified", new e.t.u.d_2.a("notified", "INTEGER", true, 0, null, 1));
        final HashSet<e.t.u.d_2.b> _foreignKeysAchievements = new HashSet<e.t.u.d_2.b>(0);
        final HashSet<e.t.u.d_2.d_3> _indicesAchievements = new HashSet<e.t.u.d_2.d_3>(0);
        final e.t.u.d_2 _infoAchievements = new e.t.u.d_2("achievements", _columnsAchievements, _foreignKeysAchievements, _indicesAchievements);
        final e.t.u.d_2 _existingAchievements = e.t.u.d_2.a(_db, "achievements");
        if (! _infoAchievements.equals(_existingAchievements)) {
          return new n.b(false, "achievements(com.renvinor.three.stats.achievement.Achievement).\n"
                  + " Expected:\n" + _infoAchievements + "\n"
                  + " Found:\n" + _existingAchievements);
        }
        // Reached only when all four tables match their expected layout.
        return new n.b(true, null);
      }
    }, "ac1746fa9a534e6a48cda8ef9a29457d", "082aa778acc3974727da6da6e46457e3");
    // Only the context is checked. The name is handed to the helper config as given.
    final Context _context = config.b;
    final String _name = config.c;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final e.v.a.c.b _sqliteConfig = new e.v.a.c.b(_context, _name, _openCallback, false);
    final e.v.a.c _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  /**
   * Creates the invalidation tracker
   * @return a tracker observing the database tables for updates.
   */
  @Override
  public l c() {
    // There are no shadow tables or views, so only the four named tables are observed. A new table
    // must be listed here too, or changes to it are never reported.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new l(this, _shadowTablesMap, _viewTables, "task","goal","stats","achievements");
  }

  /**
   * The type converters each DAO requires.
   * @return a map from every DAO class to its required type converters, which are none.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> e() {
    // No DAO needs a type converter, so every entry maps to an empty list. A new DAO still needs
    // its own entry.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TaskDao.class, Collections.emptyList());
    _typeConvertersMap.put(GoalDao.class, Collections.emptyList());
    _typeConvertersMap.put(ProdayStatDao.class, Collections.emptyList());
    _typeConvertersMap.put(AchievementRepository.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * The task table dao
   * @return the lazily created {@link TaskDaoImpl}
   */
  @Override
  public TaskDao getActivityDao() {
    // The second null check inside the lock keeps two threads racing past the first check from
    // building two task DAOs.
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
  public ProdayStatDao getCategoryDao() {
    // Returns the stats DAO, built once under the same double-checked lock.
    if (statsDao != null) {
      return statsDao;
    } else {
      synchronized(this) {
        if(statsDao == null) {
          statsDao = new ProdayStatDaoImpl(this);
        }
        return statsDao;
      }
    }
  }


  /**
   * The goal table dao
   * @return the lazily created {@link GoalDaoImpl}
   */
  @Override
  public GoalDao getStatsDao() {
    // Returns the goal DAO, built once under the same double-checked lock.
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
  public AchievementRepository getGoalDao() {
    // Returns the achievements DAO, built once under the same double-checked lock.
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
