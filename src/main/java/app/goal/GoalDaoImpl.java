/*
 * Implements GoalDao with Room on the goal table, where each Goal is one row and its Task is
 * flattened into five task_* columns. Writes go through the two entity adapters built in the
 * constructor, and CoroutinesRoom.execute runs each one inside a transaction. Reads bind Dates and
 * the category as numbers through the shared Converters, then map each cursor row back to a Goal,
 * ranking or day count. Blocking reads run once and release their query in finally. Flow reads
 * hand a Callable to CoroutinesRoom.createFlow, which reruns it whenever the goal table changes.
 */
package app.goal;

import android.database.Cursor;

import app.database.Converters;
import app.task.Task;
import app.task.TaskCategory;
import app.time.DateExtKt;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class GoalDaoImpl implements GoalDao {
    /**
     * Shared by every query and both adapters; the adapters compile their statements against it.
     */
    public final RoomDatabase database;
    /**
     * Converts Date to and from a Long timestamp and TaskCategory to and from its ordinal; every
     * bind and every row mapping in this class goes through this one instance.
     */
    public final Converters typeConverters = new Converters();
    public final EntityDeletionOrUpdateAdapter<Goal> deletionAdapter;
    public final EntityInsertionAdapter<Goal> insertionAdapter;

    public GoalDaoImpl(RoomDatabase database) {
        this.database = database;
        // Built once per DAO; the same INSERT statement is bound again for each goal passed to
        // insert.
        this.insertionAdapter = new EntityInsertionAdapter<Goal>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound uid of 0 into NULL, so a Goal created with uid 0 does
                // not carry 0 into the uid column. OR ABORT makes a conflicting row fail the
                // statement with an exception instead of replacing the existing row.
                return "INSERT OR ABORT INTO `goal` (`uid`,`date`,`task_uid`,`task_name`,`task_iconName`,`task_category`,`task_system`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Goal goal) {
                statement.bindLong(1, goal.uid);
                // A null timestamp from the converter is bound as SQL NULL rather than as a
                // number.
                Long dateToTimestamp = GoalDaoImpl.this.typeConverters.dateToTimestamp(goal.date);
                if (dateToTimestamp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, dateToTimestamp);
                }
                // The Task is spread over placeholders 3 to 7 in the order uid, name, iconName,
                // category, system, matching the column list in the INSERT.
                Task task = goal.task;
                if (task != null) {
                    statement.bindLong(3, task.uid);
                    String name = task.name;
                    if (name == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, name);
                    }
                    String iconName = task.iconName;
                    if (iconName == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, iconName);
                    }
                    // category is stored as its ordinal and system as 1 or 0; readers rebuild them
                    // with ordinalToEnum and a nonzero test.
                    statement.bindLong(6, GoalDaoImpl.this.typeConverters.enumToOrdinal(task.category));
                    statement.bindLong(7, task.system ? 1 : 0);
                    return;
                }
                // A goal without a task stores NULL in all five task columns, and every reader in
                // this class turns a row back into a null Task only when all five are NULL.
                statement.bindNull(3);
                statement.bindNull(4);
                statement.bindNull(5);
                statement.bindNull(6);
                statement.bindNull(7);
            }
        };
        // Matches rows by uid only, so the goal's date and task play no part in which row is
        // removed.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Goal>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `goal` WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Goal goal) {
                statement.bindLong(1, goal.uid);
            }
        };
    }

    @Override
    public Flow<List<GoalsDayResume>> observeDailyResumes(final Date start, final Date end, TaskCategory category) {
        // strftime turns the stored timestamp into local-time MM-DD-YYYY text. date/1000 is there
        // because 'unixepoch' expects seconds, so stored dates are read as epoch milliseconds.
        // Both bounds are inclusive, rows are grouped per local day and ordered by that text,
        // month first.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select strftime('%m-%d-%Y', date/1000, 'unixepoch','localtime') as day, task_category as category, count(uid) as count from goal where date>= ? and date <= ? and category = ? group by day order by day ASC", 3);
        // A null bound is bound as NULL, and a comparison with NULL is never true in SQL, so the
        // query then returns no rows.
        Long startTimestamp = this.typeConverters.dateToTimestamp(start);
        if (startTimestamp == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, startTimestamp);
        }
        Long endTimestamp = this.typeConverters.dateToTimestamp(end);
        if (endTimestamp == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, endTimestamp);
        }
        // The category is matched by ordinal, the same encoding the insert adapter writes into
        // task_category.
        query.bindLong(3, this.typeConverters.enumToOrdinal(category));
        final String[] tables = {"goal"};
        Callable<List<GoalsDayResume>> callable = new Callable<List<GoalsDayResume>>() {
            // query.release is deferred to finalize rather than placed in a finally block inside call.
            // That way the same bound query stays usable every time call runs. queryGoalsBetween,
            // which runs once, releases it in finally instead.
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<GoalsDayResume> call() {
                Cursor cursor = DBUtil.query(GoalDaoImpl.this.database, query, false, null);
                try {
                    int dayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "day");
                    int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int countIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count");
                    // Initial capacity is the row count, one entry per grouped day.
                    ArrayList resumes = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // day comes straight from the strftime column and becomes GoalsDayResume's
                        // day text, which that constructor parses with the matching pattern; count
                        // becomes goalsDone.
                        resumes.add(new GoalsDayResume(cursor.isNull(dayIndex) ? null : cursor.getString(dayIndex), GoalDaoImpl.this.typeConverters.ordinalToEnum(cursor.getInt(categoryIndex)), cursor.getInt(countIndex)));
                    }
                    return resumes;
                } finally {
                    cursor.close();
                }
            }
        };
        // false means the callable is not wrapped in a transaction; the tables array makes the
        // Flow query again each time a write invalidates the goal table.
        return CoroutinesRoom.createFlow(this.database, false, tables, callable);
    }

    @Override
    public Flow<List<Goal>> observeGoalsForDay(Date day) {
        Intrinsics.checkNotNullParameter(day, "day");
        // Builds a half-open range from the start of the given day to the start of the next day.
        // With the exclusive end in observeGoalsBetween, a goal stamped exactly at the next
        // midnight belongs to the next day only.
        return observeGoalsBetween(DateExtKt.startOfDay(day), DateExtKt.startOfDay(DateExtKt.nextDay(day)));
    }

    @Override
    public List<Goal> getGoalsForDay(Date day) {
        Intrinsics.checkNotNullParameter(day, "day");
        // Blocking counterpart of observeGoalsForDay with the same day range.
        return queryGoalsBetween(DateExtKt.startOfDay(day), DateExtKt.startOfDay(DateExtKt.nextDay(day)));
    }

    @Override
    public Flow<List<TaskRanking>> observeTaskRankings(final Date start, final Date end) {
        // Groups goals by task_uid and counts the non-null task_uid values in each group, so a
        // group of goals with no task gets count 0. The remaining columns come from *, and SQLite
        // fills them from one row of each group. Results run from the highest count down, with
        // ties broken by category ordinal.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(task_uid) as count,* from goal where date>= ? and date <= ? group by task_uid order by count DESC, task_category ASC", 2);
        Long startTimestamp = this.typeConverters.dateToTimestamp(start);
        if (startTimestamp == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, startTimestamp);
        }
        Long endTimestamp = this.typeConverters.dateToTimestamp(end);
        if (endTimestamp == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, endTimestamp);
        }
        final String[] tables = {"goal"};
        Callable<List<TaskRanking>> callable = new Callable<List<TaskRanking>>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<TaskRanking> call() {
                Cursor cursor = DBUtil.query(GoalDaoImpl.this.database, query, false, null);
                try {
                    int countIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count");
                    int taskUidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_uid");
                    int taskNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_name");
                    int taskIconNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_iconName");
                    int taskCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_category");
                    int taskSystemIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_system");
                    ArrayList rankings = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int count = cursor.getInt(countIndex);
                        // Rebuilds the Task the same way queryGoalsBetween does: null only when
                        // all five task columns are NULL, otherwise the category comes from its
                        // ordinal and system from a nonzero test.
                        Task task = (cursor.isNull(taskUidIndex) && cursor.isNull(taskNameIndex) && cursor.isNull(taskIconNameIndex) && cursor.isNull(taskCategoryIndex) && cursor.isNull(taskSystemIndex)) ? null : new Task(cursor.getInt(taskUidIndex), cursor.isNull(taskNameIndex) ? null : cursor.getString(taskNameIndex), cursor.isNull(taskIconNameIndex) ? null : cursor.getString(taskIconNameIndex), GoalDaoImpl.this.typeConverters.ordinalToEnum(cursor.getInt(taskCategoryIndex)), cursor.getInt(taskSystemIndex) != 0);
                        rankings.add(new TaskRanking(task, count));
                    }
                    return rankings;
                } finally {
                    cursor.close();
                }
            }
        };
        return CoroutinesRoom.createFlow(this.database, false, tables, callable);
    }

    @Override
    public Flow<List<CategoryRanking>> getCategoryRankings(final Date start, final Date end) {
        // Counts every goal in the inclusive range for each stored category ordinal. There is no
        // ORDER BY, so the query does not fix the order of the list.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select task_category as category,count(*) as count from goal  where date>= ? and date <= ? group by task_category", 2);
        Long startTimestamp = this.typeConverters.dateToTimestamp(start);
        if (startTimestamp == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, startTimestamp);
        }
        Long endTimestamp = this.typeConverters.dateToTimestamp(end);
        if (endTimestamp == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, endTimestamp);
        }
        final String[] tables = {"goal"};
        Callable<List<CategoryRanking>> callable = new Callable<List<CategoryRanking>>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<CategoryRanking> call() {
                Cursor cursor = DBUtil.query(GoalDaoImpl.this.database, query, false, null);
                try {
                    int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int countIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count");
                    ArrayList rankings = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Each group becomes one CategoryRanking, with the ordinal mapped back
                        // through ordinalToEnum.
                        rankings.add(new CategoryRanking(GoalDaoImpl.this.typeConverters.ordinalToEnum(cursor.getInt(categoryIndex)), cursor.getInt(countIndex)));
                    }
                    return rankings;
                } finally {
                    cursor.close();
                }
            }
        };
        // Re-emits category totals after every write to goal, like the other Flow reads.
        return CoroutinesRoom.createFlow(this.database, false, tables, callable);
    }

    /**
     * Returns Object because this is the Java shape of a Kotlin suspend function: Unit once the
     * insert has run, or the coroutine suspension marker while it is pending. The true flag tells
     * CoroutinesRoom.execute the callable is a transaction.
     */
    @Override
    public Object insertGoal(final Goal goal, Continuation<? super Unit> continuation) {
        // The insert runs between beginTransaction and endTransaction, and setTransactionSuccessful is reached only after the insert returns. endTransaction sits
        // in finally, so it runs whether or not the insert throws.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                GoalDaoImpl.this.database.beginTransaction();
                try {
                    // If the insert throws, for example on an OR ABORT conflict,
                    // setTransactionSuccessful is skipped, so endTransaction rolls the transaction
                    // back.
                    GoalDaoImpl.this.insertionAdapter.insert(goal);
                    GoalDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    GoalDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteGoal(final Goal goal, Continuation<? super Unit> continuation) {
        // Follows the same beginTransaction, setTransactionSuccessful, endTransaction order as insertGoal, but binds and runs the delete statement
        // inline.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                GoalDaoImpl.this.database.beginTransaction();
                try {
                    // handle binds the goal's uid and runs the DELETE; a uid with no matching row
                    // deletes nothing and raises no error.
                    GoalDaoImpl.this.deletionAdapter.handle(goal);
                    GoalDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    GoalDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs once on the caller's thread, so query.release sits in finally, after the cursor is closed.
     * The end bound is exclusive.
     */
    public List<Goal> queryGoalsBetween(Date start, Date end) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from goal where date >= ? AND date < ?", 2);
        Long startTimestamp = this.typeConverters.dateToTimestamp(start);
        if (startTimestamp == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, startTimestamp);
        }
        Long endTimestamp = this.typeConverters.dateToTimestamp(end);
        if (endTimestamp == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, endTimestamp);
        }
        // Room's check that this blocking read is not being run from inside a suspending
        // transaction; it throws if it is.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int taskUidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_uid");
            int taskNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_name");
            int taskIconNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_iconName");
            int taskCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_category");
            int taskSystemIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_system");
            ArrayList goals = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int uid = cursor.getInt(uidIndex);
                // A NULL date column becomes a null timestamp handed to timestampToDate.
                Date date = this.typeConverters.timestampToDate(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex)));
                Task task;
                // A Task is built only if at least one of the five task columns is non-NULL,
                // mirroring how the insert adapter writes a null task.
                if (cursor.isNull(taskUidIndex) && cursor.isNull(taskNameIndex) && cursor.isNull(taskIconNameIndex) && cursor.isNull(taskCategoryIndex) && cursor.isNull(taskSystemIndex)) {
                    task = null;
                } else {
                    int taskUid = cursor.getInt(taskUidIndex);
                    String taskName = cursor.isNull(taskNameIndex) ? null : cursor.getString(taskNameIndex);
                    String taskIconName = cursor.isNull(taskIconNameIndex) ? null : cursor.getString(taskIconNameIndex);
                    // ordinalToEnum maps the stored ordinal back to a TaskCategory, and system is
                    // true for any nonzero value.
                    task = new Task(taskUid, taskName, taskIconName, this.typeConverters.ordinalToEnum(cursor.getInt(taskCategoryIndex)), cursor.getInt(taskSystemIndex) != 0);
                }
                goals.add(new Goal(uid, date, task));
            }
            return goals;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Same query and row mapping as queryGoalsBetween, but handed to CoroutinesRoom.createFlow over the goal table.
     * Because the callable may run more than once, query.release moves to finalize.
     */
    public Flow<List<Goal>> observeGoalsBetween(Date start, Date end) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from goal where date >= ? AND date < ?", 2);
        Long startTimestamp = this.typeConverters.dateToTimestamp(start);
        if (startTimestamp == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, startTimestamp);
        }
        Long endTimestamp = this.typeConverters.dateToTimestamp(end);
        if (endTimestamp == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, endTimestamp);
        }
        final String[] tables = {"goal"};
        Callable<List<Goal>> callable = new Callable<List<Goal>>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<Goal> call() {
                // Runs on every emission and opens a fresh cursor over the same bound query; only
                // the cursor is closed here.
                Cursor cursor = DBUtil.query(GoalDaoImpl.this.database, query, false, null);
                try {
                    int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int taskUidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_uid");
                    int taskNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_name");
                    int taskIconNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_iconName");
                    int taskCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_category");
                    int taskSystemIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_system");
                    ArrayList goals = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int uid = cursor.getInt(uidIndex);
                        Date date = GoalDaoImpl.this.typeConverters.timestampToDate(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex)));
                        Task task;
                        if (cursor.isNull(taskUidIndex) && cursor.isNull(taskNameIndex) && cursor.isNull(taskIconNameIndex) && cursor.isNull(taskCategoryIndex) && cursor.isNull(taskSystemIndex)) {
                            task = null;
                        } else {
                            int taskUid = cursor.getInt(taskUidIndex);
                            String taskName = cursor.isNull(taskNameIndex) ? null : cursor.getString(taskNameIndex);
                            String taskIconName = cursor.isNull(taskIconNameIndex) ? null : cursor.getString(taskIconNameIndex);
                            task = new Task(taskUid, taskName, taskIconName, GoalDaoImpl.this.typeConverters.ordinalToEnum(cursor.getInt(taskCategoryIndex)), cursor.getInt(taskSystemIndex) != 0);
                        }
                        goals.add(new Goal(uid, date, task));
                    }
                    return goals;
                } finally {
                    cursor.close();
                }
            }
        };
        return CoroutinesRoom.createFlow(this.database, false, tables, callable);
    }

    @Override
    public List<Integer> getTaskUids() {
        Integer taskUid;
        // Goals without a task contribute a NULL, so the result can hold one null entry alongside
        // the distinct uids.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select distinct task_uid from goal ", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList taskUids = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The result has a single column, so index 0 is read directly with no name lookup.
                if (cursor.isNull(0)) {
                    taskUid = null;
                } else {
                    taskUid = Integer.valueOf(cursor.getInt(0));
                }
                taskUids.add(taskUid);
            }
            return taskUids;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public Goal getFirstGoal() {
        // Selects goals whose date equals the smallest date and keeps one with limit 1; when
        // several share that date, the query does not fix which one is returned.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from goal where date = (select MIN(date) from goal) limit 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int taskUidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_uid");
            int taskNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_name");
            int taskIconNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_iconName");
            int taskCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_category");
            int taskSystemIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_system");
            Goal goal = null;
            // moveToFirst is false for an empty table. It is also false when every date is NULL,
            // because MIN then yields NULL and date = NULL never matches. In both cases null is
            // returned.
            if (cursor.moveToFirst()) {
                int uid = cursor.getInt(uidIndex);
                Date date = this.typeConverters.timestampToDate(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex)));
                Task task = null;
                // The negated form of the all-NULL test used elsewhere: any non-NULL task column
                // means a Task is built.
                if (!cursor.isNull(taskUidIndex) || !cursor.isNull(taskNameIndex) || !cursor.isNull(taskIconNameIndex) || !cursor.isNull(taskCategoryIndex) || !cursor.isNull(taskSystemIndex)) {
                    int taskUid = cursor.getInt(taskUidIndex);
                    String taskName = cursor.isNull(taskNameIndex) ? null : cursor.getString(taskNameIndex);
                    String taskIconName = cursor.isNull(taskIconNameIndex) ? null : cursor.getString(taskIconNameIndex);
                    task = new Task(taskUid, taskName, taskIconName, this.typeConverters.ordinalToEnum(cursor.getInt(taskCategoryIndex)), cursor.getInt(taskSystemIndex) != 0);
                }
                goal = new Goal(uid, date, task);
            }
            return goal;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
