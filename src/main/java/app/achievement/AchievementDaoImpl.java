/*
 * Room data access for the achievements table, turning Achievement objects into rows and rows back
 * into Achievement objects. insert, update and markNotified each block the calling thread and wrap
 * their write in their own transaction. The observe methods wrap a query in a Flow.
 * getAchievementsByStat reads once, synchronously. Every reader finds its columns by name, reads
 * stat through statConverters and dateCompleted through converters, and the two adapters write
 * with the same converters. The constructor builds the adapters and the shared statement that the
 * write methods depend on.
 */
package app.achievement;

import android.database.Cursor;

import app.database.Converters;
import app.stats.AchievementStat;
import app.stats.StatConverters;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class AchievementDaoImpl implements AchievementDao {
    /**
     * Shared by all four readers and both adapters: statConverters maps the stat column to and
     * from an integer, and converters maps dateCompleted between a Long and a date.
     */
    public final StatConverters statConverters = new StatConverters();
    public final Converters converters = new Converters();
    /**
     * Set once in the constructor; every query, transaction, adapter and shared statement here is
     * bound to this database.
     */
    public final RoomDatabase database;
    /**
     * insert() sends each Achievement through this adapter's bind() to fill the eight placeholders
     * of its INSERT.
     */
    public final EntityInsertionAdapter<Achievement> insertionAdapter;
    /**
     * Despite the deletion-or-update type, its query is an UPDATE keyed by id; update() passes
     * each achievement through it.
     */
    public final EntityDeletionOrUpdateAdapter<Achievement> updateAdapter;
    /**
     * One reusable compiled statement; markNotified() must pair acquire() with release() around
     * each use.
     */
    public final SharedSQLiteStatement markNotifiedStatement;

    @Override
    public Flow<List<Achievement>> observeIncompleteAchievements() {
        // Keeps only rows with completed = 0, highest progress first, equal progress falling back
        // to ascending id: ids 4 (0.5), 9 (0.8) and 2 (0.5) come out as 9, 2, 4. The 0 means no
        // bound arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from achievements where completed = 0 order by progress DESC, id ASC", 0);
        // emits the result again whenever the achievements table changes
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"achievements"}, new Callable() {
            // The same query object is reused by every call(), so it is released here rather than
            // inside call(). getAchievementsByStat is different: it runs only once and releases its
            // query in its finally block.
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<Achievement> call() {
                // Runs again on each emission and reads the rows as they are at that moment; the
                // finally closes the cursor even when a column lookup or conversion throws.
                Cursor cursor = DBUtil.query(AchievementDaoImpl.this.database, query, false, null);
                try {
                    // Positions are resolved by name once, before the loop; getColumnIndexOrThrow
                    // throws if any of the eight columns is missing, so a schema change must keep
                    // these names.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int statIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stat");
                    int thresholdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "threshold");
                    int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                    int completedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completed");
                    int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                    int dateCompletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateCompleted");
                    int notifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notified");
                    // getCount() sizes the list to the exact number of rows, so adding never has
                    // to grow it.
                    ArrayList<Achievement> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        // stat is stored as an integer and turned back into an AchievementStat
                        // with fromOrdinal, the reverse of toOrdinal in the adapters.
                        int statOrdinal = cursor.getInt(statIndex);
                        AchievementStat stat = AchievementDaoImpl.this.statConverters.fromOrdinal(statOrdinal);
                        int threshold = cursor.getInt(thresholdIndex);
                        int order = cursor.getInt(orderIndex);
                        // Booleans are stored as integers; any non-zero value reads as true.
                        boolean completed = cursor.getInt(completedIndex) != 0;
                        double progress = cursor.getDouble(progressIndex);
                        // getLong cannot tell a NULL apart from a stored number, so isNull is
                        // checked first and a NULL column reaches timestampToDate as null.
                        Long timestamp = null;
                        if (!cursor.isNull(dateCompletedIndex)) {
                            timestamp = Long.valueOf(cursor.getLong(dateCompletedIndex));
                        }
                        // Argument order must follow Achievement's constructor: id, stat,
                        // threshold, order, completed, progress, date, notified.
                        list.add(new Achievement(id, stat, threshold, order, completed, progress, AchievementDaoImpl.this.converters.timestampToDate(timestamp), cursor.getInt(notifiedIndex) != 0));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * Builds both adapters and the shared statement up front, each bound to the given database;
     * insert, update and markNotified use them without checking for null.
     */
    public AchievementDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Achievement>(database) {
            @Override
            public String createQuery() {
                // With OR ABORT, a row that violates a table constraint raises an exception
                // instead of being skipped or replacing the existing row, and insert() then ends
                // its transaction without marking it successful.
                return "INSERT OR ABORT INTO `achievements` (`id`,`stat`,`threshold`,`order`,`completed`,`progress`,`dateCompleted`,`notified`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Achievement achievement) {
                // Positions 1 to 8 follow the column list in createQuery(); changing one means
                // changing the other.
                statement.bindLong(1, achievement.achievementId);
                statement.bindLong(2, AchievementDaoImpl.this.statConverters.toOrdinal(achievement.stat));
                statement.bindLong(3, achievement.threshold);
                statement.bindLong(4, achievement.order);
                // completed and notified are written as 1 or 0, matching the != 0 test in the
                // readers.
                statement.bindLong(5, achievement.completed ? 1 : 0);
                statement.bindDouble(6, achievement.progress);
                Long timestamp = AchievementDaoImpl.this.converters.dateToTimestamp(achievement.dateCompleted);
                // A null date becomes SQL NULL rather than a number, so the readers' isNull check
                // yields null again.
                if (timestamp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, timestamp);
                }
                statement.bindLong(8, achievement.notified ? 1 : 0);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Achievement>(database) {
            @Override
            public String createQuery() {
                // The SET also writes id, but with the same achievementId that position 9 uses in
                // the WHERE, so the key never changes; an id with no row updates nothing and
                // raises no error.
                return "UPDATE OR ABORT `achievements` SET `id` = ?,`stat` = ?,`threshold` = ?,`order` = ?,`completed` = ?,`progress` = ?,`dateCompleted` = ?,`notified` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Achievement achievement) {
                // Positions 1 to 8 mirror the insert adapter's binding; position 9 fills the
                // WHERE.
                statement.bindLong(1, achievement.achievementId);
                statement.bindLong(2, AchievementDaoImpl.this.statConverters.toOrdinal(achievement.stat));
                statement.bindLong(3, achievement.threshold);
                statement.bindLong(4, achievement.order);
                statement.bindLong(5, achievement.completed ? 1 : 0);
                statement.bindDouble(6, achievement.progress);
                Long timestamp = AchievementDaoImpl.this.converters.dateToTimestamp(achievement.dateCompleted);
                if (timestamp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, timestamp);
                }
                statement.bindLong(8, achievement.notified ? 1 : 0);
                statement.bindLong(9, achievement.achievementId);
            }
        };
        this.markNotifiedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Touches notified only and does not look at completed, so callers decide whether
                // an achievement qualifies; running it twice on one row leaves the value at 1.
                return "update achievements set notified = 1 where id = ?";
            }
        };
    }

    /**
     * setTransactionSuccessful() is reached only if handleMultiple() returns without throwing. endTransaction() runs on every path, so a failing
     * row skips setTransactionSuccessful() for the whole batch.
     */
    @Override
    public void update(Achievement... achievements) {
        // Throws if called inside a suspending transaction, since this method opens its own
        // blocking transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Runs the UPDATE once per achievement; an empty array changes nothing and still
            // commits an empty transaction.
            this.updateAdapter.handleMultiple(achievements);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same call order as update: setTransactionSuccessful() only after insert() succeeds, and endTransaction() always.
     */
    @Override
    public void insert(Achievement... achievements) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Every element uses the same compiled statement. If the second of two achievements
            // fails, the first is not kept either, because the transaction ends without being
            // marked successful.
            this.insertionAdapter.insert(achievements);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The shared statement is bound before beginTransaction() and handed back in the finally block, even when executeUpdateDelete()
     * throws.
     */
    @Override
    public void markNotified(int id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.markNotifiedStatement.acquire();
        // Binding position 1 replaces whatever an earlier caller bound on this shared statement.
        statement.bindLong(1, id);
        this.database.beginTransaction();
        try {
            // The returned row count is ignored, so an unknown id changes zero rows without an
            // error.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // hand the shared statement back so it can be reused
            this.markNotifiedStatement.release(statement);
        }
    }

    @Override
    public Flow<List<Achievement>> observeAchievements() {
        // Completed rows (stored as 1) come before unfinished ones (0), then higher progress
        // first, then lower id; a completed row at progress 1.0 precedes an unfinished one at 0.9.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from achievements order by completed DESC, progress DESC, id ASC ", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"achievements"}, new Callable() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<Achievement> call() {
                Cursor cursor = DBUtil.query(AchievementDaoImpl.this.database, query, false, null);
                try {
                    // The mapping below is the same in all four readers; a column change must be
                    // made in each of them.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int statIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stat");
                    int thresholdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "threshold");
                    int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                    int completedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completed");
                    int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                    int dateCompletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateCompleted");
                    int notifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notified");
                    ArrayList<Achievement> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        int statOrdinal = cursor.getInt(statIndex);
                        AchievementStat stat = AchievementDaoImpl.this.statConverters.fromOrdinal(statOrdinal);
                        int threshold = cursor.getInt(thresholdIndex);
                        int order = cursor.getInt(orderIndex);
                        boolean completed = cursor.getInt(completedIndex) != 0;
                        double progress = cursor.getDouble(progressIndex);
                        Long timestamp = null;
                        if (!cursor.isNull(dateCompletedIndex)) {
                            timestamp = Long.valueOf(cursor.getLong(dateCompletedIndex));
                        }
                        list.add(new Achievement(id, stat, threshold, order, completed, progress, AchievementDaoImpl.this.converters.timestampToDate(timestamp), cursor.getInt(notifiedIndex) != 0));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public List<Achievement> getAchievementsByStat(AchievementStat achievementStat, boolean completed) {
        // Two bound arguments: the stat's integer form and completed as 0 or 1. There is no ORDER
        // BY, so callers get rows in whatever order SQLite returns. updateAchievements in
        // AchievementDependencies uses it with false to fetch unfinished achievements.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from achievements where stat = ? and completed = ?", 2);
        query.bindLong(1, this.statConverters.toOrdinal(achievementStat));
        query.bindLong(2, completed ? 1 : 0);
        // Blocking read on the calling thread; it throws if called inside a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int statIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stat");
            int thresholdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "threshold");
            int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
            int completedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completed");
            int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
            int dateCompletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateCompleted");
            int notifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notified");
            ArrayList<Achievement> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                int statOrdinal = cursor.getInt(statIndex);
                AchievementStat stat = this.statConverters.fromOrdinal(statOrdinal);
                int threshold = cursor.getInt(thresholdIndex);
                int order = cursor.getInt(orderIndex);
                // Because of the WHERE clause this always equals the completed argument.
                boolean rowCompleted = cursor.getInt(completedIndex) != 0;
                double progress = cursor.getDouble(progressIndex);
                Long timestamp = null;
                if (!cursor.isNull(dateCompletedIndex)) {
                    timestamp = Long.valueOf(cursor.getLong(dateCompletedIndex));
                }
                list.add(new Achievement(id, stat, threshold, order, rowCompleted, progress, this.converters.timestampToDate(timestamp), cursor.getInt(notifiedIndex) != 0));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public Flow<List<Achievement>> observeCompletedAchievements() {
        // Newest completion first. SQLite sorts NULL below every value, so completed rows without
        // a date come last, and rows with equal dates fall back to ascending id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from achievements where completed = 1 order by dateCompleted DESC, id ASC", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"achievements"}, new Callable() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<Achievement> call() {
                Cursor cursor = DBUtil.query(AchievementDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int statIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stat");
                    int thresholdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "threshold");
                    int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                    int completedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completed");
                    int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                    int dateCompletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateCompleted");
                    int notifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notified");
                    ArrayList<Achievement> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        int statOrdinal = cursor.getInt(statIndex);
                        AchievementStat stat = AchievementDaoImpl.this.statConverters.fromOrdinal(statOrdinal);
                        int threshold = cursor.getInt(thresholdIndex);
                        int order = cursor.getInt(orderIndex);
                        boolean completed = cursor.getInt(completedIndex) != 0;
                        double progress = cursor.getDouble(progressIndex);
                        Long timestamp = null;
                        if (!cursor.isNull(dateCompletedIndex)) {
                            timestamp = Long.valueOf(cursor.getLong(dateCompletedIndex));
                        }
                        list.add(new Achievement(id, stat, threshold, order, completed, progress, AchievementDaoImpl.this.converters.timestampToDate(timestamp), cursor.getInt(notifiedIndex) != 0));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Flow<Integer> observeTotalCount() {
        // count(id) skips rows whose id is NULL and returns one row, 0 for an empty table.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(id) from achievements", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"achievements"}, new Callable() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public Integer call() {
                Cursor cursor = DBUtil.query(AchievementDaoImpl.this.database, query, false, null);
                try {
                    Integer count = null;
                    // moveToFirst() is false only if no row came back, and the count then stays
                    // null.
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            count = Integer.valueOf(cursor.getInt(0));
                        }
                    }
                    return count;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Flow<Integer> observeUnnotifiedCount() {
        // Counts achievements that are completed but not yet marked by markNotified; a completion
        // or a markNotified call changes this value.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(id) from achievements where completed = 1 and notified = 0", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"achievements"}, new Callable() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public Integer call() {
                Cursor cursor = DBUtil.query(AchievementDaoImpl.this.database, query, false, null);
                try {
                    Integer count = null;
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            count = Integer.valueOf(cursor.getInt(0));
                        }
                    }
                    return count;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Flow<Integer> observeCompletedCount() {
        // Same single-row count as observeTotalCount, limited to rows with completed = 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(id) from achievements where completed = 1", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"achievements"}, new Callable() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public Integer call() {
                Cursor cursor = DBUtil.query(AchievementDaoImpl.this.database, query, false, null);
                try {
                    Integer count = null;
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            count = Integer.valueOf(cursor.getInt(0));
                        }
                    }
                    return count;
                } finally {
                    cursor.close();
                }
            }
        });
    }
}
