package app.achievement;

import android.database.Cursor;

import app.database.Converters;
import app.stats.AchievementStat;
import app.stats.StatConverters;

import e.t.m;
import e.t.o;
import e.t.q;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps rows of the achievements table to Achievement objects and back. stat is stored as its
 * ordinal through statConverters, booleans as 1 or 0, and dateCompleted as a nullable long through
 * converters. Every read looks up column indices by name, so the column order in the table does
 * not matter.
 */
public final class AchievementDaoImpl implements AchievementDao {
    public final StatConverters statConverters = new StatConverters();
    public final Converters converters = new Converters();
    public final m database;
    public final e.t.i_2<Achievement> insertionAdapter;
    public final e.t.h_2<Achievement> updateAdapter;
    public final q markNotifiedStatement;

    /**
     * Lists unfinished achievements, closest to done first. For example, progress 0.8 comes before
     * 0.5, and two rows at 0.5 are listed by ascending id, so the order stays stable between
     * emissions.
     */
    @Override // com.example.three.stats.achievement.AchievementDao
    public i.b.f2.b<List<Achievement>> observeIncompleteAchievements() {
        o query = o.e("select * from achievements where completed = 0 order by progress DESC, id ASC", 0);
        // emits the result again whenever the achievements table changes
        return e.t.e_2.a(this.database, false, new String[]{"achievements"}, new Callable() {
            // The same query object is reused by every call(), so it is released here rather than
            // inside call(). getAchievements is different: it runs only once and releases its
            // query in its finally block.
            @Override // java.lang.Object
            public void finalize() {
                query.f();
            }

            @Override // java.util.concurrent.Callable
            public List<Achievement> call() {
                Cursor cursor = e.t.u.b.b(AchievementDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = e.s.a.o(cursor, "id");
                    int statIndex = e.s.a.o(cursor, "stat");
                    int thresholdIndex = e.s.a.o(cursor, "threshold");
                    int orderIndex = e.s.a.o(cursor, "order");
                    int completedIndex = e.s.a.o(cursor, "completed");
                    int progressIndex = e.s.a.o(cursor, "progress");
                    int dateCompletedIndex = e.s.a.o(cursor, "dateCompleted");
                    int notifiedIndex = e.s.a.o(cursor, "notified");
                    // getCount() presizes the list. An empty result gives an empty list, never
                    // null.
                    ArrayList<Achievement> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        int statOrdinal = cursor.getInt(statIndex);
                        AchievementStat stat = AchievementDaoImpl.this.statConverters.fromOrdinal(statOrdinal);
                        int threshold = cursor.getInt(thresholdIndex);
                        int order = cursor.getInt(orderIndex);
                        boolean completed = cursor.getInt(completedIndex) != 0;
                        double progress = cursor.getDouble(progressIndex);
                        // dateCompleted can be NULL, for example for an achievement that is not
                        // complete. Checking isNull first keeps NULL apart from a stored 0, which
                        // getLong alone would not.
                        Long timestamp = null;
                        if (!cursor.isNull(dateCompletedIndex)) {
                            timestamp = Long.valueOf(cursor.getLong(dateCompletedIndex));
                        }
                        list.add(new Achievement(id, stat, threshold, order, completed, progress, AchievementDaoImpl.this.converters.timestampToDate(timestamp), cursor.getInt(notifiedIndex) != 0));
                    }
                    return list;
                } finally {
                    // The cursor is closed on every path, including when a row fails to convert.
                    cursor.close();
                }
            }
        });
    }

    public AchievementDaoImpl(m database) {
        this.database = database;
        this.insertionAdapter = new e.t.i_2<Achievement>(database) {
            @Override
            public String c() {
                // OR ABORT: if a row violates a table constraint, the statement fails and raises
                // an error. It does not replace the existing row.
                return "INSERT OR ABORT INTO `achievements` (`id`,`stat`,`threshold`,`order`,`completed`,`progress`,`dateCompleted`,`notified`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(e.v.a.f statement, Achievement achievement) {
                statement.m(1, (long) achievement.achievementId);
                statement.m(2, AchievementDaoImpl.this.statConverters.toOrdinal(achievement.stat));
                statement.m(3, (long) achievement.threshold);
                statement.m(4, (long) achievement.order);
                // Booleans are written as 1 or 0, which matches the != 0 checks on read.
                statement.m(5, achievement.completed ? 1 : 0);
                statement.B(6, achievement.progress);
                Long dateToTimestamp = AchievementDaoImpl.this.converters.dateToTimestamp(achievement.dateCompleted);
                // Only a non-null timestamp is written as a long at index 7.
                if (dateToTimestamp == null) {
                    statement.y(7);
                } else {
                    statement.m(7, (long) dateToTimestamp.longValue());
                }
                statement.m(8, achievement.notified ? 1 : 0);
            }
        };
        this.updateAdapter = new e.t.h_2<Achievement>(database) {
            @Override
            public String c() {
                // id is both set and matched, so an update never moves a row to another id. An
                // Achievement whose id is not in the table changes no row.
                return "UPDATE OR ABORT `achievements` SET `id` = ?,`stat` = ?,`threshold` = ?,`order` = ?,`completed` = ?,`progress` = ?,`dateCompleted` = ?,`notified` = ? WHERE `id` = ?";
            }

            @Override
            public void e(e.v.a.f statement, Achievement achievement) {
                statement.m(1, (long) achievement.achievementId);
                statement.m(2, AchievementDaoImpl.this.statConverters.toOrdinal(achievement.stat));
                statement.m(3, (long) achievement.threshold);
                statement.m(4, (long) achievement.order);
                statement.m(5, achievement.completed ? 1 : 0);
                statement.B(6, achievement.progress);
                Long dateToTimestamp = AchievementDaoImpl.this.converters.dateToTimestamp(achievement.dateCompleted);
                if (dateToTimestamp == null) {
                    statement.y(7);
                } else {
                    statement.m(7, (long) dateToTimestamp.longValue());
                }
                statement.m(8, achievement.notified ? 1 : 0);
                // Index 9 is the WHERE id and must match index 1. If it differed, the update would
                // rewrite one row's id with another's.
                statement.m(9, (long) achievement.achievementId);
            }
        };
        this.markNotifiedStatement = new q(database) {
            @Override
            public String c() {
                // Changes only notified. completed, progress and dateCompleted stay as they are.
                // Running it twice has the same effect as running it once, and an unknown id
                // matches no row.
                return "update achievements set notified = 1 where id = ?";
            }
        };
    }

    /**
     * l() is reached only if f() returns without throwing. h() runs on every path, so a failing
     * row skips l() for the whole batch.
     */
    @Override // com.example.three.stats.achievement.AchievementDao
    public void update(Achievement... achievements) {
        this.database.b();
        m db = this.database;
        db.a();
        db.g();
        try {
            this.updateAdapter.f(achievements);
            this.database.l();
        } finally {
            this.database.h();
        }
    }

    /**
     * Same call order as update: l() only after g() succeeds, and h() always.
     */
    @Override // com.example.three.stats.achievement.AchievementDao
    public void insert(Achievement... achievements) {
        this.database.b();
        m db = this.database;
        db.a();
        db.g();
        try {
            this.insertionAdapter.g(achievements);
            this.database.l();
        } finally {
            this.database.h();
        }
    }

    /**
     * The shared statement is bound before g() and handed back in the finally block, even when r()
     * throws.
     */
    @Override // com.example.three.stats.achievement.AchievementDao
    public void markNotified(int id) {
        this.database.b();
        e.v.a.f statement = this.markNotifiedStatement.a();
        statement.m(1, (long) id);
        m db = this.database;
        db.a();
        db.g();
        try {
            statement.r();
            this.database.l();
        } finally {
            this.database.h();
            // hand the shared statement back so it can be reused
            q sharedStatement = this.markNotifiedStatement;
            // Only the cached statement c clears the a_4 flag. A different statement returned by
            // a() leaves the flag as it is.
            if (statement == sharedStatement.c) {
                sharedStatement.a_4.set(false);
            }
        }
    }

    /**
     * Completed achievements come first, then the rest by descending progress, with id breaking
     * ties.
     */
    @Override // com.example.three.stats.achievement.AchievementDao
    public i.b.f2.b<List<Achievement>> observeAchievements() {
        o query = o.e("select * from achievements order by completed DESC, progress DESC, id ASC ", 0);
        return e.t.e_2.a(this.database, false, new String[]{"achievements"}, new Callable() {
            @Override // java.lang.Object
            public void finalize() {
                query.f();
            }

            @Override // java.util.concurrent.Callable
            public List<Achievement> call() {
                Cursor cursor = e.t.u.b.b(AchievementDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = e.s.a.o(cursor, "id");
                    int statIndex = e.s.a.o(cursor, "stat");
                    int thresholdIndex = e.s.a.o(cursor, "threshold");
                    int orderIndex = e.s.a.o(cursor, "order");
                    int completedIndex = e.s.a.o(cursor, "completed");
                    int progressIndex = e.s.a.o(cursor, "progress");
                    int dateCompletedIndex = e.s.a.o(cursor, "dateCompleted");
                    int notifiedIndex = e.s.a.o(cursor, "notified");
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

    /**
     * A one-shot read, not observed. Both parameters are bound by position: the stat ordinal
     * first, then completed as 1 or 0.
     */
    @Override // com.example.three.stats.achievement.AchievementDao
    public List<Achievement> getAchievements(AchievementStat achievementStat, boolean completed) {
        o query = o.e("select * from achievements where stat = ? and completed = ?", 2);
        query.m(1, (long) this.statConverters.toOrdinal(achievementStat));
        query.m(2, completed ? 1 : 0);
        this.database.b();
        Cursor cursor = e.t.u.b.b(this.database, query, false, null);
        try {
            int idIndex = e.s.a.o(cursor, "id");
            int statIndex = e.s.a.o(cursor, "stat");
            int thresholdIndex = e.s.a.o(cursor, "threshold");
            int orderIndex = e.s.a.o(cursor, "order");
            int completedIndex = e.s.a.o(cursor, "completed");
            int progressIndex = e.s.a.o(cursor, "progress");
            int dateCompletedIndex = e.s.a.o(cursor, "dateCompleted");
            int notifiedIndex = e.s.a.o(cursor, "notified");
            ArrayList<Achievement> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                int statOrdinal = cursor.getInt(statIndex);
                AchievementStat stat = this.statConverters.fromOrdinal(statOrdinal);
                int threshold = cursor.getInt(thresholdIndex);
                int order = cursor.getInt(orderIndex);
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
            // This query is used only once, so it is released right after its cursor.
            query.f();
        }
    }

    /**
     * Newest completion first, with id breaking ties. In SQLite, NULLs sort lowest, so a completed
     * row with no dateCompleted appears last.
     */
    @Override // com.example.three.stats.achievement.AchievementDao
    public i.b.f2.b<List<Achievement>> observeCompletedAchievements() {
        o query = o.e("select * from achievements where completed = 1 order by dateCompleted DESC, id ASC", 0);
        return e.t.e_2.a(this.database, false, new String[]{"achievements"}, new Callable() {
            @Override // java.lang.Object
            public void finalize() {
                query.f();
            }

            @Override // java.util.concurrent.Callable
            public List<Achievement> call() {
                Cursor cursor = e.t.u.b.b(AchievementDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = e.s.a.o(cursor, "id");
                    int statIndex = e.s.a.o(cursor, "stat");
                    int thresholdIndex = e.s.a.o(cursor, "threshold");
                    int orderIndex = e.s.a.o(cursor, "order");
                    int completedIndex = e.s.a.o(cursor, "completed");
                    int progressIndex = e.s.a.o(cursor, "progress");
                    int dateCompletedIndex = e.s.a.o(cursor, "dateCompleted");
                    int notifiedIndex = e.s.a.o(cursor, "notified");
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

    /**
     * count() without GROUP BY always returns one row, which is 0 for an empty table. count(id)
     * skips rows whose id is NULL.
     */
    @Override // com.example.three.stats.achievement.AchievementDao
    public i.b.f2.b<Integer> observeTotalCount() {
        o query = o.e("select count(id) from achievements", 0);
        return e.t.e_2.a(this.database, false, new String[]{"achievements"}, new Callable() {
            @Override // java.lang.Object
            public void finalize() {
                query.f();
            }

            @Override // java.util.concurrent.Callable
            public Integer call() {
                Cursor cursor = e.t.u.b.b(AchievementDaoImpl.this.database, query, false, null);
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

    /**
     * Counts achievements that are complete but not yet notified. Each markNotified call on such a
     * row lowers this count by one.
     */
    @Override // com.example.three.stats.achievement.AchievementDao
    public i.b.f2.b<Integer> observeUnnotifiedCount() {
        o query = o.e("select count(id) from achievements where completed = 1 and notified = 0", 0);
        return e.t.e_2.a(this.database, false, new String[]{"achievements"}, new Callable() {
            @Override // java.lang.Object
            public void finalize() {
                query.f();
            }

            @Override // java.util.concurrent.Callable
            public Integer call() {
                Cursor cursor = e.t.u.b.b(AchievementDaoImpl.this.database, query, false, null);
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

    @Override // com.example.three.stats.achievement.AchievementDao
    public i.b.f2.b<Integer> observeCompletedCount() {
        o query = o.e("select count(id) from achievements where completed = 1", 0);
        return e.t.e_2.a(this.database, false, new String[]{"achievements"}, new Callable() {
            @Override // java.lang.Object
            public void finalize() {
                query.f();
            }

            @Override // java.util.concurrent.Callable
            public Integer call() {
                Cursor cursor = e.t.u.b.b(AchievementDaoImpl.this.database, query, false, null);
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
