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

/**
 * Statements bind value at index 1 and the stat ordinal at index 2, matching the placeholder order
 * in their queries.
 */
public final class ProdayStatDaoImpl implements ProdayStatDao {

  public final StatConverters converters;

  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ProdayStat> insertionAdapter;

  public final SharedSQLiteStatement incrementStatStatement;

  public final SharedSQLiteStatement setStatStatement;

  public ProdayStatDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.converters = new StatConverters();
    this.insertionAdapter = new EntityInsertionAdapter<ProdayStat>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a duplicate stat throws and rolls back the whole insertStats batch.
        return "INSERT OR ABORT INTO `stats` (`stat`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProdayStat value) {
        final int _tmp = converters.toOrdinal(value.stat);
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.value);
      }
    };
    this.incrementStatStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Updating a missing stat row changes nothing and raises no error.
        final String _query = "UPDATE stats SET value = value + ? where stat = ?";
        return _query;
      }
    };
    this.setStatStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE stats SET value = ? where stat = ?";
        return _query;
      }
    };
    // Allocated but never read
    new AtomicBoolean(false);
  }

  @Override
  public Object insertStats(final ProdayStat[] stats,
      final Continuation<? super Unit> p1) {
    // Runs the insert in a transaction, so either every stat in the array is stored or none is.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          insertionAdapter.insert(stats);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public void incrementStats(final Map<AchievementStat, Integer> values) {
    // One outer transaction, so every increment applies or none does. The inner transactions in
    // incrementStat join it. An empty map commits nothing.
    __db.beginTransaction();
    try {
      for (Map.Entry<AchievementStat, Integer> entry : values.entrySet()) {
        // A null map value throws on intValue and rolls back all earlier increments.
        incrementStat(entry.getKey(), entry.getValue().intValue());
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setStats(final Map<AchievementStat, Integer> values) {
    // One outer transaction around all the sets. A null map value throws and rolls back the batch.
    __db.beginTransaction();
    try {
      for (Map.Entry<AchievementStat, Integer> entry : values.entrySet()) {
        setStat(entry.getKey(), entry.getValue().intValue());
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public void incrementStat(final AchievementStat stat, final int value) {
    // Blocking call. It must not run inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // The shared statement is reused across calls. It is returned in finally, even when execution
    // throws.
    final SupportSQLiteStatement _stmt = incrementStatStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, value);
    _argIndex = 2;
    final int _tmp = converters.toOrdinal(stat);
    _stmt.bindLong(_argIndex, _tmp);
    // On its own this is a single-row transaction. Inside incrementStats it nests into the outer
    // one.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      incrementStatStatement.release(_stmt);
    }
  }

  public void setStat(final AchievementStat stat, final int value) {
    __db.assertNotSuspendingTransaction();
    // Shared statement. It is released in finally, so a failed update still returns it.
    final SupportSQLiteStatement _stmt = setStatStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, value);
    _argIndex = 2;
    final int _tmp = converters.toOrdinal(stat);
    _stmt.bindLong(_argIndex, _tmp);
    // When called from setStats, this nests into the outer transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      setStatStatement.release(_stmt);
    }
  }

  @Override
  public ProdayStat getStat(final AchievementStat stat) {
    final String _sql = "Select * from stats where stat = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = converters.toOrdinal(stat);
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // The cursor and query are closed and released in finally, including when a column is missing
    // or the ordinal is out of range.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStat = CursorUtil.getColumnIndexOrThrow(_cursor, "stat");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final ProdayStat _result;
      // stat is the primary key, so at most one row is read.
      if(_cursor.moveToFirst()) {
        final AchievementStat _tmpStat;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfStat);
        _tmpStat = converters.fromOrdinal(_tmp_1);
        final int _tmpValue;
        _tmpValue = _cursor.getInt(_cursorIndexOfValue);
        _result = new ProdayStat(_tmpStat,_tmpValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProdayStat> getAllStats() {
    final String _sql = "Select * from stats";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStat = CursorUtil.getColumnIndexOrThrow(_cursor, "stat");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // Sized from the row count to avoid growth while reading.
      final List<ProdayStat> _result = new ArrayList<ProdayStat>(_cursor.getCount());
      // A stored ordinal outside AchievementStat throws during conversion.
      while(_cursor.moveToNext()) {
        final ProdayStat _item;
        final AchievementStat _tmpStat;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStat);
        _tmpStat = converters.fromOrdinal(_tmp);
        final int _tmpValue;
        _tmpValue = _cursor.getInt(_cursorIndexOfValue);
        _item = new ProdayStat(_tmpStat,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
