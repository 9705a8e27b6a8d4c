/*
 * Room's implementation of TaskDao, backed by one RoomDatabase. The constructor builds reusable
 * adapters whose bind methods fill the numbered placeholders of their SQL from Task fields. Write
 * methods wrap those adapters in a transaction; the suspend ones run through
 * CoroutinesRoom.execute, and updateTasks runs on the caller's thread. The two observe methods map
 * every cursor row back into a Task and hand that mapping to a Flow that re-queries whenever the
 * task table changes.
 */
package app.task;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class TaskDaoImpl implements TaskDao {
    public final RoomDatabase __db;

    /**
     * Shared by insertTask and insertTasks; it binds all five columns in the order of its INSERT
     * column list.
     */
    public final EntityInsertionAdapter<Task> __insertionAdapterOfTask;

    public final EntityDeletionOrUpdateAdapter<Task> __deletionAdapterOfTask;

    /**
     * Binds six values: five for SET and the uid again for the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<Task> __updateAdapterOfTask;

    /**
     * Shared statement for clearTasks, acquired and released on each call so it can be reused.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearTasks;

    /**
     * Converts TaskCategory to and from the integer stored in the category column; the same
     * instance serves both writes and reads.
     */
    public final Converters __converters = new Converters();

    public TaskDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTask = new EntityInsertionAdapter<Task>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Task value) {
                stmt.bindLong(1, value.uid);
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                if (value.iconName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.iconName);
                }
                // Category goes in as an integer, so the category ordering in observeTasks follows
                // that stored number.
                stmt.bindLong(4, __converters.enumToOrdinal(value.category));
                // SQLite has no boolean type, so the flag is stored as 1 or 0; reads treat any
                // nonzero value as true.
                stmt.bindLong(5, value.system ? 1 : 0);
            }

            @Override
            public String createQuery() {
                // nullif turns a uid of 0 into NULL, which makes SQLite pick the row id; e.g.
                // inserting a Task with uid 0 into a table whose highest uid is 5 yields an id
                // above 5, and insertTask returns that id.
                return "INSERT OR ABORT INTO `task` (`uid`,`name`,`iconName`,`category`,`system`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
        this.__deletionAdapterOfTask = new EntityDeletionOrUpdateAdapter<Task>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Task value) {
                // Deletion matches on uid alone, so the other fields of the passed Task do not
                // matter.
                stmt.bindLong(1, value.uid);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `task` WHERE `uid` = ?";
            }
        };
        this.__updateAdapterOfTask = new EntityDeletionOrUpdateAdapter<Task>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Task value) {
                stmt.bindLong(1, value.uid);
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                if (value.iconName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.iconName);
                }
                stmt.bindLong(4, __converters.enumToOrdinal(value.category));
                stmt.bindLong(5, value.system ? 1 : 0);
                stmt.bindLong(6, value.uid);
            }

            @Override
            public String createQuery() {
                // Setting uid to the same value it is matched on leaves the key unchanged; a Task
                // whose uid has no row updates nothing.
                return "UPDATE OR ABORT `task` SET `uid` = ?,`name` = ?,`iconName` = ?,`category` = ?,`system` = ? WHERE `uid` = ?";
            }
        };
        this.__preparedStmtOfClearTasks = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE from task";
            }
        };
    }

    @Override
    public Flow<List<Task>> observeUserTasks() {
        // Takes zero arguments because the SQL has no placeholders; the pooled statement is
        // released in finalize of the callable below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from task where system = 0",
                0);
        // false means the query does not run in a transaction; listing "task" makes the Flow
        // re-run call after each invalidation of that table.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"task"}, new Callable<List<Task>>() {
            @Override
            public List<Task> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per query, and a missing column
                    // throws instead of reading the wrong data.
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfIconName = CursorUtil.getColumnIndexOrThrow(_cursor, "iconName");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
                    // Sizing from getCount avoids growing the list while filling it; an empty
                    // result gives an empty list, not null.
                    final List<Task> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Task _item;
                        final int _tmpUid;
                        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        final String _tmpName;
                        // Nullable text columns are checked first so that a NULL name or icon key
                        // stays null in the Task.
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpIconName;
                        if (_cursor.isNull(_cursorIndexOfIconName)) {
                            _tmpIconName = null;
                        } else {
                            _tmpIconName = _cursor.getString(_cursorIndexOfIconName);
                        }
                        final TaskCategory _tmpCategory;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfCategory);
                        _tmpCategory = __converters.ordinalToEnum(_tmp);
                        final boolean _tmpSystem;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfSystem);
                        _tmpSystem = (_tmp_1 != 0);
                        _item = new Task(_tmpUid, _tmpName, _tmpIconName, _tmpCategory, _tmpSystem);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor closes even if a column lookup or row mapping throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the pooled query to Room when the callable is collected, since the Flow
                // may re-run call many times with the same statement.
                _statement.release();
            }
        });
    }

    @Override
    public Flow<List<Task>> observeTasks() {
        // Same mapping as observeUserTasks, but over all rows: user rows (system 0) come first,
        // then rows are ordered by the stored category number.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from task order by system ASC, category ASC",
                0);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"task"}, new Callable<List<Task>>() {
            @Override
            public List<Task> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfIconName = CursorUtil.getColumnIndexOrThrow(_cursor, "iconName");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
                    final List<Task> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Task _item;
                        final int _tmpUid;
                        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpIconName;
                        if (_cursor.isNull(_cursorIndexOfIconName)) {
                            _tmpIconName = null;
                        } else {
                            _tmpIconName = _cursor.getString(_cursorIndexOfIconName);
                        }
                        final TaskCategory _tmpCategory;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfCategory);
                        _tmpCategory = __converters.ordinalToEnum(_tmp);
                        final boolean _tmpSystem;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfSystem);
                        _tmpSystem = (_tmp_1 != 0);
                        _item = new Task(_tmpUid, _tmpName, _tmpIconName, _tmpCategory, _tmpSystem);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void updateTasks(Task... tasks) {
        // Throws if called inside a suspending transaction, because this method blocks the calling
        // thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the UPDATE once per task; all updates share one transaction, so an abort from
            // any row rolls back the earlier ones.
            __updateAdapterOfTask.handleMultiple(tasks);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Object insertTask(final Task task, Continuation<? super Long> continuation) {
        // true asks Room to run the callable in a transaction context; the Continuation receives
        // the returned id.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() {
                __db.beginTransaction();
                try {
                    // Returns the row id SQLite assigned, which equals the supplied uid when that
                    // uid was nonzero.
                    final long _result = __insertionAdapterOfTask.insertAndReturnId(task);
                    // Without this call endTransaction rolls back, which is what happens when the
                    // insert throws.
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertTasks(final Task[] tasks, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // Inserts each element of the array in turn; an ABORT conflict on any one
                    // leaves the whole batch unwritten.
                    __insertionAdapterOfTask.insert(tasks);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteTasks(final Task[] tasks, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // Deletes by each task's uid; tasks with no matching row are passed over
                    // without error.
                    __deletionAdapterOfTask.handleMultiple(tasks);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object clearTasks(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired before the transaction and released only after it
                // ends, so it is never handed back while still executing.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearTasks.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClearTasks.release(_stmt);
                }
            }
        }, continuation);
    }
}
