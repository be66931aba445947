/*
 * Keeps one state row holding latitude, longitude and a current restaurant id, with per-column
 * setters and getters plus a whole-row insert. The setters reuse pooled UPDATE statements with no
 * WHERE clause, so each rewrites its column in every row, each inside its own transaction. The
 * getters read the first row via LIMIT 1 on the caller's thread. saveState writes the row through
 * an INSERT OR REPLACE adapter, and the coordinate accessors wrap the interface's default
 * implementations in a single transaction.
 */
package app.db.menu;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import ru.welnonix.data.room_db.entity.bk_menu.RestaurantCurrentStateEntity;
import ru.welnonix.domain.model.address.Coordinates;

public final class RestaurantCurrentStateDaoImpl implements RestaurantStateDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<RestaurantCurrentStateEntity> insertionAdapter;

  private final SharedSQLiteStatement updateCurrentRestaurantStatement;

  private final SharedSQLiteStatement updateLatitudeStatement;

  private final SharedSQLiteStatement updateLongitudeStatement;

  public RestaurantCurrentStateDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<RestaurantCurrentStateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL. OR REPLACE overwrites a row that clashes on a unique
        // key.
        return "INSERT OR REPLACE INTO `restaurant_current_state` (`id`,`latitude`,`longitude`,`current_restaurant_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement db,
          @NonNull final RestaurantCurrentStateEntity entity) {
        db.bindLong(1, entity.getId());
        // Latitude and longitude are boxed and nullable, and are bound as SQL NULL when absent.
        if (entity.getLatitude() == null) {
          db.bindNull(2);
        } else {
          db.bindDouble(2, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          db.bindNull(3);
        } else {
          db.bindDouble(3, entity.getLongitude());
        }
        // Position 4 is current_restaurant_id, filled from the entity's timestamp; a null
        // timestamp is stored as SQL NULL.
        if (entity.getTimestamp() == null) {
          db.bindNull(4);
        } else {
          db.bindLong(4, entity.getTimestamp());
        }
      }
    };
    this.updateCurrentRestaurantStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With no WHERE clause the id is written into every row, while the getters read only the
        // first row.
        final String _query = "UPDATE restaurant_current_state SET current_restaurant_id = ?";
        return _query;
      }
    };
    this.updateLatitudeStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE restaurant_current_state SET latitude = ?";
        return _query;
      }
    };
    this.updateLongitudeStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE restaurant_current_state SET longitude = ?";
        return _query;
      }
    };
  }

  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Double getLatitude() {
    final String _sql = "SELECT latitude FROM restaurant_current_state LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final Double _result;
      // Returns null both when the table has no row and when the column is NULL.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getDouble(0);
        }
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
  public void setLatitude(final double value) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateLatitudeStatement.acquire();
    // The parameter is a primitive double, so this setter never writes NULL; of the writes here,
    // only saveState can.
    _stmt.bindDouble(1, value);
    // The statement goes back to the pool in the outer finally, after the transaction has ended.
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      updateLatitudeStatement.release(_stmt);
    }
  }

  @Override
  public void setRestaurantId(final long restaurantId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateCurrentRestaurantStatement.acquire();
    _stmt.bindLong(1, restaurantId);
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      updateCurrentRestaurantStatement.release(_stmt);
    }
  }

  @Override
  public Double getLongitude() {
    final String _sql = "SELECT longitude FROM restaurant_current_state LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final Double _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getDouble(0);
        }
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
  public long getRestaurantId() {
    final String _sql = "SELECT current_restaurant_id FROM restaurant_current_state LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final long _result;
      // With no row the result is 0L, since the primitive return type cannot carry null.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void setLongitude(final double value) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateLongitudeStatement.acquire();
    _stmt.bindDouble(1, value);
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      updateLongitudeStatement.release(_stmt);
    }
  }

  @Override
  public void saveState(final RestaurantCurrentStateEntity state) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Inserts or replaces the whole row in one transaction, including any NULL fields.
      insertionAdapter.insert(state);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void setCurrentCoordinates(final Coordinates coordinates) {
    // If the default implementation throws, setTransactionSuccessful is skipped and nothing it
    // wrote is kept.
    database.beginTransaction();
    try {
      // Runs the interface's default implementation inside one transaction.
      RestaurantStateDao.DefaultImpls.setCurrentCoordinates(this, coordinates);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Coordinates getCurrentCoordinates() {
    database.beginTransaction();
    try {
      // The result is taken inside the transaction and handed back only after endTransaction has
      // run in finally. An exception skips setTransactionSuccessful and rolls the transaction
      // back.
      Coordinates _result = RestaurantStateDao.DefaultImpls.getCurrentCoordinates(this);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }
}
