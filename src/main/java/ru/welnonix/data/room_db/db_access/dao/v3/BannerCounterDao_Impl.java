/*
 * Maps BannerCounter objects to rows of the banner_counter table. It supports insert, update by
 * id, and lookup by id, either synchronously or as an RxJava Single. The constructor builds
 * adapters that hold the SQL text and the order in which columns are bound. insert and update run
 * their adapter call after __db.b(), call __db.r() only once the call has returned, and call
 * __db.f() in a finally block. The two lookups read the same columns by name: the synchronous one
 * returns null when no row matches, and the Single fails instead.
 */
package ru.welnonix.data.room_db.db_access.dao.v3;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import c.g.a.f;

import io.reactivex.Single;

import java.util.concurrent.Callable;

import ru.welnonix.data.room_db.entity.BannerCounter;

public final class BannerCounterDao_Impl implements BannerCounterDao {
  /**
   * Database that every adapter, statement and query in this DAO is built against.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR IGNORE means inserting an id that already exists leaves the stored row unchanged and
   * raises no error.
   */
  private final EntityInsertionAdapter<BannerCounter> __insertionAdapterOfBannerCounter;

  /**
   * Update adapter; it matches rows by id.
   */
  private final EntityDeletionOrUpdateAdapter<BannerCounter> __updateAdapterOfBannerCounter;

  public BannerCounterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBannerCounter = new EntityInsertionAdapter<BannerCounter>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `banner_counter`(`id`,`max_session_count`,`current_session_count`) VALUES (?,?,?)";
      }

      @Override
      public void bind(f stmt, BannerCounter value) {
        // Binding order must match the column list in createQuery: id to placeholder 1,
        // max_session_count to 2, current_session_count to 3.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMaxSessionCount());
        stmt.bindLong(3, value.getCurrentSessionCount());
      }
    };
    new EntityDeletionOrUpdateAdapter<BannerCounter>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `banner_counter` WHERE `id` = ?";
      }

      @Override
      public void bind(f stmt, BannerCounter value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBannerCounter = new EntityDeletionOrUpdateAdapter<BannerCounter>(__db) {
      @Override
      public String createQuery() {
        // The id is set to itself, so only the two counters change; an id with no stored row
        // updates nothing.
        return "UPDATE OR ABORT `banner_counter` SET `id` = ?,`max_session_count` = ?,`current_session_count` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(f stmt, BannerCounter value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMaxSessionCount());
        stmt.bindLong(3, value.getCurrentSessionCount());
        // The fourth placeholder is the WHERE id, which is why getId is bound a second time.
        stmt.bindLong(4, value.getId());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM banner_counter WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BannerCounter counterItem) {
    // If the adapter call throws, __db.r() is skipped, but __db.f() in the finally block still
    // runs.
    __db.b();
    try {
      __insertionAdapterOfBannerCounter.insert(counterItem);
      __db.r();
    } finally {
      __db.f();
    }
  }

  @Override
  public void update(final BannerCounter counterItem) {
    __db.b();
    try {
      // handle runs the UPDATE statement for this one counter.
      __updateAdapterOfBannerCounter.handle(counterItem);
      __db.r();
    } finally {
      __db.f();
    }
  }

  @Override
  public BannerCounter findById(final long id) {
    final String _sql = "SELECT * FROM banner_counter WHERE id=?";
    // The statement has one argument slot and is released in the finally block after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter; a missing
      // column throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMaxSessionCount = _cursor.getColumnIndexOrThrow("max_session_count");
      final int _cursorIndexOfCurrentSessionCount = _cursor.getColumnIndexOrThrow("current_session_count");
      final BannerCounter _result;
      // Only the first row is read.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpMaxSessionCount;
        _tmpMaxSessionCount = _cursor.getInt(_cursorIndexOfMaxSessionCount);
        final int _tmpCurrentSessionCount;
        _tmpCurrentSessionCount = _cursor.getInt(_cursorIndexOfCurrentSessionCount);
        _result = new BannerCounter(_tmpId,_tmpMaxSessionCount,_tmpCurrentSessionCount);
      } else {
        // No matching id gives null rather than an exception, unlike findByIdAsync.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<BannerCounter> findByIdAsync(final long id) {
    final String _sql = "SELECT * FROM banner_counter WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound now, but the query itself runs only when the Single is subscribed, and again
    // on each subscription.
    _statement.bindLong(_argIndex, id);
    return Single.fromCallable(new Callable<BannerCounter>() {
      @Override
      public BannerCounter call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMaxSessionCount = _cursor.getColumnIndexOrThrow("max_session_count");
          final int _cursorIndexOfCurrentSessionCount = _cursor.getColumnIndexOrThrow("current_session_count");
          final BannerCounter _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpMaxSessionCount;
            _tmpMaxSessionCount = _cursor.getInt(_cursorIndexOfMaxSessionCount);
            final int _tmpCurrentSessionCount;
            _tmpCurrentSessionCount = _cursor.getInt(_cursorIndexOfCurrentSessionCount);
            _result = new BannerCounter(_tmpId,_tmpMaxSessionCount,_tmpCurrentSessionCount);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty result becomes an EmptyResultSetException error
          // whose message carries the SQL text.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement is kept for as long as the callable lives and is released only when
        // it is finalized.
        _statement.release();
      }
    });
  }
}
