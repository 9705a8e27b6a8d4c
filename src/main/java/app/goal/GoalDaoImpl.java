package app.goal;

import android.database.Cursor;

import app.database.Converters;
import app.task.Task;
import app.task.TaskCategory;

import e.t.e_2;
import e.t.h_2;
import e.t.i_2;
import e.t.m;
import e.t.o;

import h.p.d_2;
import h.r.c.j_2;

import i.b.f2.b;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps Goal to the goal table by hand. The task is flattened into task_uid, task_name,
 * task_iconName, task_category and task_system. The category is stored as its enum ordinal, and
 * the date as the timestamp Converters produces.
 */
public final class GoalDaoImpl implements GoalDao {
    public final m database;
    /**
     * One instance serves every statement below, so dates and categories are always written and
     * read with the same conversion.
     */
    public final Converters typeConverters = new Converters();
    public final h_2<Goal> deletionAdapter;
    public final i_2<Goal> insertionAdapter;

    public GoalDaoImpl(m database) {
        this.database = database;
        this.insertionAdapter = new i_2<Goal>(database) {
            @Override
            public String c() {
                // nullif(?, 0) stores a uid of 0 as NULL rather than 0, while any other uid is
                // inserted as given. OR ABORT aborts the statement when a constraint conflicts,
                // for example on a repeated uid.
                return "INSERT OR ABORT INTO `goal` (`uid`,`date`,`task_uid`,`task_name`,`task_iconName`,`task_category`,`task_system`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void e(e.v.a.f statement, Goal goal) {
                // Parameter positions 1 to 7 follow the column order of the INSERT above.
                // Reordering one side requires the same change on the other.
                statement.m(1, goal.uid);
                Long dateToTimestamp = GoalDaoImpl.this.typeConverters.dateToTimestamp(goal.date);
                if (dateToTimestamp == null) {
                    statement.y(2);
                } else {
                    statement.m(2, dateToTimestamp);
                }
                // A goal without a task binds columns 3 to 7 the same way a null name or icon is
                // bound. The readers below turn that all-empty state back into a null task.
                Task task = goal.task;
                if (task != null) {
                    statement.m(3, task.uid);
                    String name = task.name;
                    if (name == null) {
                        statement.y(4);
                    } else {
                        statement.l(4, name);
                    }
                    String iconName = task.iconName;
                    if (iconName == null) {
                        statement.y(5);
                    } else {
                        statement.l(5, iconName);
                    }
                    statement.m(6, GoalDaoImpl.this.typeConverters.enumToOrdinal(task.category));
                    // task_system is stored as 1 or 0. The readers treat any non-zero value as
                    // true.
                    statement.m(7, (long) (task.system ? 1 : 0));
                    return;
                }
                statement.y(3);
                statement.y(4);
                statement.y(5);
                statement.y(6);
                statement.y(7);
            }
        };
        this.deletionAdapter = new h_2<Goal>(database) {
            @Override
            public String c() {
                // Only uid identifies the row, so the date and task of the passed goal do not
                // affect which row is deleted.
                return "DELETE FROM `goal` WHERE `uid` = ?";
            }

            @Override
            public void e(e.v.a.f statement, Goal goal) {
                statement.m(1, goal.uid);
            }
        };
    }

    @Override
    public b<List<GoalsDayResume>> observeDailyResumes(final Date date, final Date date2, TaskCategory task_category) {
        // date holds milliseconds, so date/1000 gives the seconds that 'unixepoch' expects. The
        // row is then grouped by its local calendar day as MM-DD-YYYY text, which GoalsDayResume
        // parses back. Both bounds are inclusive. The WHERE uses category, the alias of
        // task_category.
        final o query = o.e("select strftime('%m-%d-%Y', date/1000, 'unixepoch','localtime') as day, task_category as category, count(uid) as count from goal where date>= ? and date <= ? and category = ? group by day order by day ASC", 3);
        Long timestamp = this.typeConverters.dateToTimestamp(date);
        if (timestamp == null) {
            query.y(1);
        } else {
            query.m(1, timestamp);
        }
        Long timestamp2 = this.typeConverters.dateToTimestamp(date2);
        if (timestamp2 == null) {
            query.y(2);
        } else {
            query.m(2, timestamp2);
        }
        // The category is matched by ordinal, the same form insertGoal writes.
        query.m(3, this.typeConverters.enumToOrdinal(task_category));
        final String[] tables = {"goal"};
        Callable<List<GoalsDayResume>> callable = new Callable<List<GoalsDayResume>>() {
            // query.f is deferred to finalize rather than placed in a finally block inside call.
            // That way the same bound query stays usable every time call runs. queryGoalsBetween,
            // which runs once, releases it in finally instead.
            @Override
            public void finalize() {
                query.f();
            }

            @Override
            public List<GoalsDayResume> call() {
                Cursor cursor = e.t.u.b.b(GoalDaoImpl.this.database, query, false, null);
                try {
                    int dayIndex = e.s.a.o(cursor, "day");
                    int categoryIndex = e.s.a.o(cursor, "category");
                    int countIndex = e.s.a.o(cursor, "count");
                    // Sized to the row count. No matching rows gives an empty list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new GoalsDayResume(cursor.isNull(dayIndex) ? null : cursor.getString(dayIndex), GoalDaoImpl.this.typeConverters.ordinalToEnum(cursor.getInt(categoryIndex)), cursor.getInt(countIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        };
        return e_2.a(this.database, false, tables, callable);
    }

    @Override
    public b<List<Goal>> observeGoalsForDay(Date date) {
        j_2.e(date, "day");
        // Unlike the ranking and resume queries, the day window is half-open: a goal dated exactly
        // at the end bound is excluded.
        return observeGoalsBetween(e.s.a.D(date), e.s.a.D(e.s.a.O(date)));
    }

    @Override
    public List<Goal> getGoalsForDay(Date date) {
        j_2.e(date, "day");
        // Synchronous form of observeGoalsForDay, with the same half-open window.
        return queryGoalsBetween(e.s.a.D(date), e.s.a.D(e.s.a.O(date)));
    }

    @Override
    public b<List<TaskRanking>> observeTaskRankings(final Date date, final Date date2) {
        // Returns one row per task_uid, the most frequent first, with ties ordered by category
        // ordinal. The other columns come from one row of each group, as SQLite allows for bare
        // columns. Goals sharing a task_uid but stored with different names therefore collapse
        // into a single ranking.
        final o query = o.e("select count(task_uid) as count,* from goal where date>= ? and date <= ? group by task_uid order by count DESC, task_category ASC", 2);
        Long timestamp = this.typeConverters.dateToTimestamp(date);
        if (timestamp == null) {
            query.y(1);
        } else {
            query.m(1, timestamp);
        }
        Long timestamp2 = this.typeConverters.dateToTimestamp(date2);
        if (timestamp2 == null) {
            query.y(2);
        } else {
            query.m(2, timestamp2);
        }
        final String[] tables = {"goal"};
        Callable<List<TaskRanking>> callable = new Callable<List<TaskRanking>>() {
            @Override
            public void finalize() {
                query.f();
            }

            @Override
            public List<TaskRanking> call() {
                Cursor cursor = e.t.u.b.b(GoalDaoImpl.this.database, query, false, null);
                try {
                    int countIndex = e.s.a.o(cursor, "count");
                    int taskUidIndex = e.s.a.o(cursor, "task_uid");
                    int taskNameIndex = e.s.a.o(cursor, "task_name");
                    int taskIconNameIndex = e.s.a.o(cursor, "task_iconName");
                    int taskCategoryIndex = e.s.a.o(cursor, "task_category");
                    int taskSystemIndex = e.s.a.o(cursor, "task_system");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int count = cursor.getInt(countIndex);
                        // The task is rebuilt with the same all-NULL test as queryGoalsBetween.
                        // count is read first because it is the aliased aggregate, not a goal
                        // column.
                        Task task = (cursor.isNull(taskUidIndex) && cursor.isNull(taskNameIndex) && cursor.isNull(taskIconNameIndex) && cursor.isNull(taskCategoryIndex) && cursor.isNull(taskSystemIndex)) ? null : new Task(cursor.getInt(taskUidIndex), cursor.isNull(taskNameIndex) ? null : cursor.getString(taskNameIndex), cursor.isNull(taskIconNameIndex) ? null : cursor.getString(taskIconNameIndex), GoalDaoImpl.this.typeConverters.ordinalToEnum(cursor.getInt(taskCategoryIndex)), cursor.getInt(taskSystemIndex) != 0);
                        arrayList.add(new TaskRanking(task, count));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        };
        return e_2.a(this.database, false, tables, callable);
    }

    @Override
    public b<List<CategoryRanking>> getCategoryRankings(final Date date, final Date date2) {
        // Both ends are inclusive. There is no ORDER BY, so callers get the groups in no
        // guaranteed order. count(*) counts goals in a group even when their other columns are
        // NULL.
        final o query = o.e("select task_category as category,count(*) as count from goal  where date>= ? and date <= ? group by task_category", 2);
        Long timestamp = this.typeConverters.dateToTimestamp(date);
        if (timestamp == null) {
            query.y(1);
        } else {
            query.m(1, timestamp);
        }
        Long timestamp2 = this.typeConverters.dateToTimestamp(date2);
        if (timestamp2 == null) {
            query.y(2);
        } else {
            query.m(2, timestamp2);
        }
        final String[] tables = {"goal"};
        Callable<List<CategoryRanking>> callable = new Callable<List<CategoryRanking>>() {
            @Override
            public void finalize() {
                query.f();
            }

            @Override
            public List<CategoryRanking> call() {
                Cursor cursor = e.t.u.b.b(GoalDaoImpl.this.database, query, false, null);
                try {
                    int categoryIndex = e.s.a.o(cursor, "category");
                    int countIndex = e.s.a.o(cursor, "count");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new CategoryRanking(GoalDaoImpl.this.typeConverters.ordinalToEnum(cursor.getInt(categoryIndex)), cursor.getInt(countIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        };
        return e_2.a(this.database, false, tables, callable);
    }

    @Override
    public Object insertGoal(final Goal goal, d_2<? super h.m> continuation) {
        // The insert runs between g and h, and l is reached only after the insert returns. h sits
        // in finally, so it runs whether or not the insert throws.
        return e_2.b(this.database, true, new Callable() {
            @Override
            public Object call() {
                GoalDaoImpl.this.database.a();
                GoalDaoImpl.this.database.g();
                try {
                    GoalDaoImpl.this.insertionAdapter.f(goal);
                    GoalDaoImpl.this.database.l();
                    return h.m.a;
                } finally {
                    GoalDaoImpl.this.database.h();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteGoal(final Goal goal, d_2<? super h.m> continuation) {
        // Follows the same g, l, h order as insertGoal, but binds and runs the delete statement
        // inline.
        return e_2.b(this.database, true, new Callable() {
            @Override
            public Object call() {
                GoalDaoImpl.this.database.a();
                GoalDaoImpl.this.database.g();
                try {
                    h_2<Goal> adapter = GoalDaoImpl.this.deletionAdapter;
                    e.v.a.f statement = adapter.a();
                    try {
                        adapter.e(statement, goal);
                        statement.r();
                    } catch (Throwable throwable) {
                        adapter.d(statement);
                        throw throwable;
                    }
                    // The shared statement is released by clearing its lock
                    if (statement == adapter.c) {
                        adapter.a_4.set(false);
                    }
                    GoalDaoImpl.this.database.l();
                    return h.m.a;
                } finally {
                    GoalDaoImpl.this.database.h();
                }
            }
        }, continuation);
    }

    /**
     * Runs once on the caller's thread, so query.f sits in finally, after the cursor is closed.
     * The end bound is exclusive.
     */
    public List<Goal> queryGoalsBetween(Date date, Date date2) {
        o query = o.e("Select * from goal where date >= ? AND date < ?", 2);
        Long timestamp = this.typeConverters.dateToTimestamp(date);
        if (timestamp == null) {
            query.y(1);
        } else {
            query.m(1, timestamp);
        }
        Long timestamp2 = this.typeConverters.dateToTimestamp(date2);
        if (timestamp2 == null) {
            query.y(2);
        } else {
            query.m(2, timestamp2);
        }
        this.database.b();
        Cursor cursor = e.t.u.b.b(this.database, query, false, null);
        try {
            int uidIndex = e.s.a.o(cursor, "uid");
            int dateIndex = e.s.a.o(cursor, "date");
            int taskUidIndex = e.s.a.o(cursor, "task_uid");
            int taskNameIndex = e.s.a.o(cursor, "task_name");
            int taskIconNameIndex = e.s.a.o(cursor, "task_iconName");
            int taskCategoryIndex = e.s.a.o(cursor, "task_category");
            int taskSystemIndex = e.s.a.o(cursor, "task_system");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int uid = cursor.getInt(uidIndex);
                // A NULL date column is passed to timestampToDate as null, not as 0.
                Date timestampToDate = this.typeConverters.timestampToDate(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex)));
                Task task;
                // A goal has no task only when all five task columns are NULL. If any one is set,
                // a task is built, and the NULL name or icon stays null.
                if (cursor.isNull(taskUidIndex) && cursor.isNull(taskNameIndex) && cursor.isNull(taskIconNameIndex) && cursor.isNull(taskCategoryIndex) && cursor.isNull(taskSystemIndex)) {
                    task = null;
                } else {
                    int taskUid = cursor.getInt(taskUidIndex);
                    String taskName = cursor.isNull(taskNameIndex) ? null : cursor.getString(taskNameIndex);
                    String taskIconName = cursor.isNull(taskIconNameIndex) ? null : cursor.getString(taskIconNameIndex);
                    task = new Task(taskUid, taskName, taskIconName, this.typeConverters.ordinalToEnum(cursor.getInt(taskCategoryIndex)), cursor.getInt(taskSystemIndex) != 0);
                }
                arrayList.add(new Goal(uid, timestampToDate, task));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.f();
        }
    }

    /**
     * Same query and row mapping as queryGoalsBetween, but handed to e_2.a over the goal table.
     * Because the callable may run more than once, query.f moves to finalize.
     */
    public b<List<Goal>> observeGoalsBetween(Date date, Date date2) {
        final o query = o.e("Select * from goal where date >= ? AND date < ?", 2);
        Long timestamp = this.typeConverters.dateToTimestamp(date);
        if (timestamp == null) {
            query.y(1);
        } else {
            query.m(1, timestamp);
        }
        Long timestamp2 = this.typeConverters.dateToTimestamp(date2);
        if (timestamp2 == null) {
            query.y(2);
        } else {
            query.m(2, timestamp2);
        }
        final String[] tables = {"goal"};
        Callable<List<Goal>> callable = new Callable<List<Goal>>() {
            @Override
            public void finalize() {
                query.f();
            }

            @Override
            public List<Goal> call() {
                Cursor cursor = e.t.u.b.b(GoalDaoImpl.this.database, query, false, null);
                try {
                    int uidIndex = e.s.a.o(cursor, "uid");
                    int dateIndex = e.s.a.o(cursor, "date");
                    int taskUidIndex = e.s.a.o(cursor, "task_uid");
                    int taskNameIndex = e.s.a.o(cursor, "task_name");
                    int taskIconNameIndex = e.s.a.o(cursor, "task_iconName");
                    int taskCategoryIndex = e.s.a.o(cursor, "task_category");
                    int taskSystemIndex = e.s.a.o(cursor, "task_system");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int uid = cursor.getInt(uidIndex);
                        Date timestampToDate = GoalDaoImpl.this.typeConverters.timestampToDate(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex)));
                        Task task;
                        if (cursor.isNull(taskUidIndex) && cursor.isNull(taskNameIndex) && cursor.isNull(taskIconNameIndex) && cursor.isNull(taskCategoryIndex) && cursor.isNull(taskSystemIndex)) {
                            task = null;
                        } else {
                            int taskUid = cursor.getInt(taskUidIndex);
                            String taskName = cursor.isNull(taskNameIndex) ? null : cursor.getString(taskNameIndex);
                            String taskIconName = cursor.isNull(taskIconNameIndex) ? null : cursor.getString(taskIconNameIndex);
                            task = new Task(taskUid, taskName, taskIconName, GoalDaoImpl.this.typeConverters.ordinalToEnum(cursor.getInt(taskCategoryIndex)), cursor.getInt(taskSystemIndex) != 0);
                        }
                        arrayList.add(new Goal(uid, timestampToDate, task));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        };
        return e_2.a(this.database, false, tables, callable);
    }

    @Override
    public List<Integer> getTaskUids() {
        Integer num;
        // Returns one entry per distinct task_uid, including a single null entry when some goals
        // have no task uid. The query defines no order.
        o query = o.e("select distinct task_uid from goal ", 0);
        this.database.b();
        Cursor cursor = e.t.u.b.b(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                if (cursor.isNull(0)) {
                    num = null;
                } else {
                    num = Integer.valueOf(cursor.getInt(0));
                }
                arrayList.add(num);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.f();
        }
    }

    @Override
    public Goal getFirstGoal() {
        // Picks a goal carrying the earliest date, and limit 1 keeps only one when several share
        // it. An empty table gives null. When every date is NULL, MIN is NULL and date = NULL
        // matches no row, which also gives null.
        o query = o.e("select * from goal where date = (select MIN(date) from goal) limit 1", 0);
        this.database.b();
        Cursor cursor = e.t.u.b.b(this.database, query, false, null);
        try {
            int uidIndex = e.s.a.o(cursor, "uid");
            int dateIndex = e.s.a.o(cursor, "date");
            int taskUidIndex = e.s.a.o(cursor, "task_uid");
            int taskNameIndex = e.s.a.o(cursor, "task_name");
            int taskIconNameIndex = e.s.a.o(cursor, "task_iconName");
            int taskCategoryIndex = e.s.a.o(cursor, "task_category");
            int taskSystemIndex = e.s.a.o(cursor, "task_system");
            Goal goal = null;
            if (cursor.moveToFirst()) {
                int uid = cursor.getInt(uidIndex);
                Date timestampToDate = this.typeConverters.timestampToDate(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex)));
                Task task = null;
                // Same all-NULL test as queryGoalsBetween, written in negated form.
                if (!cursor.isNull(taskUidIndex) || !cursor.isNull(taskNameIndex) || !cursor.isNull(taskIconNameIndex) || !cursor.isNull(taskCategoryIndex) || !cursor.isNull(taskSystemIndex)) {
                    int taskUid = cursor.getInt(taskUidIndex);
                    String taskName = cursor.isNull(taskNameIndex) ? null : cursor.getString(taskNameIndex);
                    String taskIconName = cursor.isNull(taskIconNameIndex) ? null : cursor.getString(taskIconNameIndex);
                    task = new Task(taskUid, taskName, taskIconName, this.typeConverters.ordinalToEnum(cursor.getInt(taskCategoryIndex)), cursor.getInt(taskSystemIndex) != 0);
                }
                goal = new Goal(uid, timestampToDate, task);
            }
            return goal;
        } finally {
            cursor.close();
            query.f();
        }
    }
}
