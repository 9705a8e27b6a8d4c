/*
 * Abstract database type that declares accessors for four DAOs, left to a subclass, and holds
 * class-wide state: a volatile INSTANCE slot, a DatabaseCompanion, and a migrations array
 * containing the single Migrations.MIGRATION.
 */
package com.renvinor.proday.persistentdata;

import achievements.AchievementDao;

import dbsetup.DatabaseCompanion;
import dbsetup.Migrations;

import goals.GoalDao;

import migration.SchemaMigration;

import stats.StatsDao;

import storage.BaseDatabase;

import tasks.TaskDao;

public abstract class AppDatabase extends BaseDatabase {


    public static volatile AppDatabase INSTANCE;
    public static final DatabaseCompanion Companion = new DatabaseCompanion();
    public static final SchemaMigration[] migrations = new SchemaMigration[]{Migrations.MIGRATION};

    public abstract AchievementDao achievementDao();

    public abstract TaskDao taskDao();

    public abstract StatsDao statsDao();

    public abstract GoalDao goalDao();
}
