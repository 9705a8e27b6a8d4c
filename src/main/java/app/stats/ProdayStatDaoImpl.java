/*
 * Room data access for the stats table, where each stat is keyed by its AchievementStat ordinal
 * through StatConverters. Inserts run as a suspending transaction, while increments, sets and
 * reads block the caller. The batch methods wrap per-stat updates in one outer transaction, and
 * each update borrows a shared compiled statement that must be released after use. Updates change
 * only rows that already exist, so a stat with no row stays unchanged.
 */
package app.stats;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ProdayStatDaoImpl implements ProdayStatDao {

  public final StatConverters converters;

  public final RoomDatabase database;

  public final EntityInsertionAdapter<ProdayStat> insertionAdapter;

  public final SharedSQLiteStatement incrementStatStatement;

  public final SharedSQLiteStatement setStatStatement;

  public ProdayStatDaoImpl(RoomDatabase database) {
    this.database = database;
    this.converters = new StatConverters();
    this.insertionAdapter = new EntityInsertionAdapter<ProdayStat>(database) {
      @Override
      public String createQuery() {
        // OR ABORT: inserting a stat whose row already exists violates the primary key and throws,
        // which rolls back the whole insertStats transaction.
        return "INSERT OR ABORT INTO `stats` (`stat`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProdayStat stat) {
        // The stat column holds the enum ordinal; for example DAY_TRIS is stored as 2.
        final int statOrdinal = converters.toOrdinal(stat.stat);
        stmt.bindLong(1, statOrdinal);
        stmt.bindLong(2, stat.value);
      }
    };
    this.incrementStatStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Adds to the stored value in SQL, so a stored 5 with an increment of 2 becomes 7 without
        // the row being read first.
        return "UPDATE stats SET value = value + ? where stat = ?";
      }
    };
    this.setStatStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "UPDATE stats SET value = ? where stat = ?";
      }
    };
    // Allocated but never read
    new AtomicBoolean(false);
  }

  @Override
  public Object insertStats(final ProdayStat[] stats,
      final Continuation<? super Unit> continuation) {
    // With the true flag, Room runs the callable off the caller's thread in a transaction context
    // and resumes the continuation with its result.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(stats);
          // Marked successful only after every row inserts; an exception skips this line, so
          // endTransaction rolls all the rows back.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void incrementStats(final Map<AchievementStat, Integer> values) {
    // One outer transaction makes the batch all-or-nothing: if any update throws, no value in the
    // map changes. An empty map commits nothing.
    database.beginTransaction();
    try {
      for (Map.Entry<AchievementStat, Integer> entry : values.entrySet()) {
        // A null Integer in the map throws here and rolls back the batch.
        incrementStat(entry.getKey(), entry.getValue().intValue());
      }
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void setStats(final Map<AchievementStat, Integer> values) {
    database.beginTransaction();
    try {
      for (Map.Entry<AchievementStat, Integer> entry : values.entrySet()) {
        setStat(entry.getKey(), entry.getValue().intValue());
      }
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public void incrementStat(final AchievementStat stat, final int value) {
    // Blocking call; Room refuses it when it is made from a coroutine context inherited from a
    // suspending transaction.
    database.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; the finally block releases it so the next call can
    // reuse it.
    final SupportSQLiteStatement statement = incrementStatStatement.acquire();
    int argIndex = 1;
    statement.bindLong(argIndex, value);
    argIndex = 2;
    final int statOrdinal = converters.toOrdinal(stat);
    statement.bindLong(argIndex, statOrdinal);
    // Nested inside the batch transaction when called from incrementStats; called alone, it
    // commits just this row.
    database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      incrementStatStatement.release(statement);
    }
  }

  public void setStat(final AchievementStat stat, final int value) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement statement = setStatStatement.acquire();
    int argIndex = 1;
    statement.bindLong(argIndex, value);
    argIndex = 2;
    final int statOrdinal = converters.toOrdinal(stat);
    statement.bindLong(argIndex, statOrdinal);
    database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      setStatStatement.release(statement);
    }
  }

  @Override
  public ProdayStat getStat(final AchievementStat stat) {
    final String sql = "Select * from stats where stat = ?";
    // Pooled query with one bind slot, returned to the pool by release after the cursor closes.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
    int argIndex = 1;
    final int statOrdinal = converters.toOrdinal(stat);
    query.bindLong(argIndex, statOrdinal);
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, query, false, null);
    try {
      final int statIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stat");
      final int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
      final ProdayStat result;
      // Only the first row is read; stat is the primary key, so at most one row matches.
      if(cursor.moveToFirst()) {
        final AchievementStat storedStat;
        final int ordinal;
        ordinal = cursor.getInt(statIndex);
        storedStat = converters.fromOrdinal(ordinal);
        final int storedValue;
        storedValue = cursor.getInt(valueIndex);
        result = new ProdayStat(storedStat,storedValue);
      } else {
        // When no row has this ordinal, the result is null rather than an exception.
        result = null;
      }
      return result;
    } finally {
      cursor.close();
      query.release();
    }
  }

  @Override
  public List<ProdayStat> getAllStats() {
    final String sql = "Select * from stats";
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, query, false, null);
    try {
      final int statIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stat");
      final int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
      // Pre-sized to the row count; rows come back in no set order, because the query has no ORDER
      // BY.
      final List<ProdayStat> result = new ArrayList<ProdayStat>(cursor.getCount());
      while(cursor.moveToNext()) {
        final ProdayStat item;
        final AchievementStat storedStat;
        final int statOrdinal;
        statOrdinal = cursor.getInt(statIndex);
        storedStat = converters.fromOrdinal(statOrdinal);
        final int storedValue;
        storedValue = cursor.getInt(valueIndex);
        item = new ProdayStat(storedStat,storedValue);
        result.add(item);
      }
      return result;
    } finally {
      cursor.close();
      query.release();
    }
  }
}
