/*
 * Concrete AppDatabase whose four DAO getters each create their DAO on the first call and then
 * return that same object for this database instance. createOpenHelper wraps a SchemaOpenHelper in
 * a HelperConfiguration and hands it to the config's helper factory; the SchemaOpenHelper is built
 * from the supplied config and a SchemaDelegate bound to this database. createTracker watches the
 * task, goal, stats and achievements tables, with no shadow tables or views. The converter,
 * auto-migration spec and auto-migration hooks report only empty entries.
 */
package com.renvinor.proday.persistentdata;

import achievements.AchievementDao;

import android.content.Context;

import goals.GoalDao;

import helper.SchemaOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import migration.SchemaMigration;

import schema.SchemaDelegate;

import sqlite.HelperConfiguration;
import sqlite.OpenHelper;

import stats.StatsDao;

import storage.ChangeTracker;
import storage.DatabaseConfig;

import tasks.TaskDao;

public final class AppDatabase_Impl extends AppDatabase {
    public static final int DEFAULT_ID;
    public volatile StatsDao _statsDao;
    public volatile GoalDao _goalDao;
    public volatile TaskDao _taskDao;
    public volatile AchievementDao _achievementDao;

    static {
        // DEFAULT_ID is final and assigned here in the static initializer, so it is fixed at 0
        // once the class loads.
        DEFAULT_ID = 0;
    }

    @Override
    public final OpenHelper createOpenHelper(DatabaseConfig config) {
        // schema identity hash and legacy identity hash
        final SchemaOpenHelper openHelper = new SchemaOpenHelper(config, new SchemaDelegate(this), "ac1746fa9a534e6a48cda8ef9a29457d", "082aa778acc3974727da6da6e46457e3");
        final Context _context = config.context;
        // The helper's context and name come straight from config, so one DatabaseConfig decides
        // both the database name and which factory builds the helper.
        return config.helperFactory.create(new HelperConfiguration(_context, config.name, openHelper, false, false));
    }

    @Override
    public final ChangeTracker createTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new ChangeTracker(this, _shadowTablesMap, _viewTables, "task","goal","stats","achievements");
    }

    @Override
    public final Map getTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Every DAO is registered with an empty list, so none of them declares type converters.
        _typeConvertersMap.put(TaskDao.class, Collections.emptyList());
        _typeConvertersMap.put(StatsDao.class, Collections.emptyList());
        _typeConvertersMap.put(GoalDao.class, Collections.emptyList());
        _typeConvertersMap.put(AchievementDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set getAutoMigrationSpecs() {
        final HashSet<Class<?>> _autoMigrationSpecsSet = new HashSet<Class<?>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        final List<SchemaMigration> _autoMigrations = new ArrayList<SchemaMigration>();
        return _autoMigrations;
    }

    @Override
    public final AchievementDao achievementDao() {
        // This is double-checked creation. Later calls are served by the unlocked read of the
        // volatile field, and the second null check inside the lock stops two threads that arrive
        // together from building two DAOs. All four getters lock on this, so first calls to
        // different DAOs also wait on each other.
        if (this._achievementDao != null) {
            return _achievementDao;
        } else {
            synchronized(this) {
                if(this._achievementDao == null) {
                    this._achievementDao = new AchievementDao(this);
                }
                return this._achievementDao;
            }
        }
    }

    @Override
    public final TaskDao taskDao() {
        if (this._taskDao != null) {
            return _taskDao;
        } else {
            synchronized(this) {
                if(this._taskDao == null) {
                    this._taskDao = new TaskDao(this);
                }
                return this._taskDao;
            }
        }
    }

    @Override
    public final StatsDao statsDao() {
        if (this._statsDao != null) {
            return _statsDao;
        } else {
            synchronized(this) {
                if(this._statsDao == null) {
                    this._statsDao = new StatsDao(this);
                }
                return this._statsDao;
            }
        }
    }

    @Override
    public final GoalDao goalDao() {
        if (this._goalDao != null) {
            return _goalDao;
        } else {
            synchronized(this) {
                if(this._goalDao == null) {
                    this._goalDao = new GoalDao(this);
                }
                return this._goalDao;
            }
        }
    }
}
