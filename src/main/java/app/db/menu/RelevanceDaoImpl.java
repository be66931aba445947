/*
 * Keeps six version values in the relevance table and offers a getter and a setter for each
 * column. A setter reuses a pooled SharedSQLiteStatement and binds the new value; IVersion values
 * are first turned into strings by the converter. It then runs an UPDATE with no WHERE clause
 * inside a transaction and returns the statement to the pool. The blocking getters read the first
 * row via LIMIT 1 on the caller's thread, while the Maybe and Single getters wait until
 * subscription to run the same kind of query. insertRelevance writes a whole row through an INSERT
 * OR REPLACE adapter.
 */
package app.db.menu;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.welnonix.data.room_db.entity.bk_menu.RelevanceEntity;
import ru.welnonix.data.room_db.type_converter.IdPriceVersionConverter;
import ru.welnonix.domain.model.config.IVersion;

public final class RelevanceDaoImpl implements RelevanceDao {
  /**
   * Turns IVersion values into stored strings and back. It is used by the adapter, the two
   * IVersion setters and the two IVersion Maybe getters.
   */
  private final IdPriceVersionConverter versionConverter = new IdPriceVersionConverter();

  private final RoomDatabase database;

  private final EntityInsertionAdapter<RelevanceEntity> insertionAdapter;

  /**
   * Each SharedSQLiteStatement compiles its UPDATE once and hands the same statement out between
   * acquire and release.
   */
  private final SharedSQLiteStatement updateDishesStatement;

  private final SharedSQLiteStatement updateCouponsStatement;

  private final SharedSQLiteStatement updateDishCategoriesStatement;

  private final SharedSQLiteStatement updateDishAvailabilitiesStatement;

  private final SharedSQLiteStatement updateRestaurantsStatement;

  private final SharedSQLiteStatement updatePromoStatement;

  public RelevanceDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<RelevanceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholder 1 is the id, stored as NULL when it is 0 through nullif. A row that clashes
        // on a unique key is replaced, not rejected.
        return "INSERT OR REPLACE INTO `relevance` (`id`,`dish_categories_version`,`promo_version`,`dish_availabilities_version`,`coupons_version`,`dishes_version`,`restaurants_version`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement db,
          @NonNull final RelevanceEntity entity) {
        db.bindLong(1, entity.getId());
        // Column order: currentVersion fills dish_categories_version and latestVersion fills
        // promo_version, both through the converter. Then title, text, url and label fill
        // dish_availabilities_version, coupons_version, dishes_version and restaurants_version, in
        // that order.
        final String _tmp = versionConverter.versionToString(entity.getCurrentVersion());
        if (_tmp == null) {
          db.bindNull(2);
        } else {
          db.bindString(2, _tmp);
        }
        final String _tmp_1 = versionConverter.versionToString(entity.getLatestVersion());
        if (_tmp_1 == null) {
          db.bindNull(3);
        } else {
          db.bindString(3, _tmp_1);
        }
        if (entity.getTitle() == null) {
          db.bindNull(4);
        } else {
          db.bindString(4, entity.getTitle());
        }
        if (entity.getText() == null) {
          db.bindNull(5);
        } else {
          db.bindString(5, entity.getText());
        }
        if (entity.getUrl() == null) {
          db.bindNull(6);
        } else {
          db.bindString(6, entity.getUrl());
        }
        if (entity.getLabel() == null) {
          db.bindNull(7);
        } else {
          db.bindString(7, entity.getLabel());
        }
      }
    };
    this.updateDishesStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With no WHERE clause the value is written into every row of relevance, while the getters
        // read only the first row.
        final String _query = "UPDATE relevance SET dishes_version=?";
        return _query;
      }
    };
    this.updateCouponsStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE relevance SET coupons_version=?";
        return _query;
      }
    };
    this.updateDishCategoriesStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE relevance SET dish_categories_version=?";
        return _query;
      }
    };
    this.updateDishAvailabilitiesStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE relevance SET dish_availabilities_version=?";
        return _query;
      }
    };
    this.updateRestaurantsStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE relevance SET restaurants_version=?";
        return _query;
      }
    };
    this.updatePromoStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE relevance SET promo_version=?";
        return _query;
      }
    };
  }

  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void updateCouponsVersion(final String newValue) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateCouponsStatement.acquire();
    // A null value is bound as SQL NULL, which clears the stored version.
    if (newValue == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, newValue);
    }
    // The outer finally returns the statement to the pool even if the update or commit throws. The
    // inner finally ends the transaction, which rolls back unless setTransactionSuccessful ran.
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      updateCouponsStatement.release(_stmt);
    }
  }

  @Override
  public String getDishAvailabilitiesVersion() {
    final String _sql = "SELECT dish_availabilities_version FROM relevance LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      // No row and a NULL column both give null, so a caller cannot tell an empty table from an
      // unset version.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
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
  public void updateDishesVersion(final String newValue) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateDishesStatement.acquire();
    if (newValue == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, newValue);
    }
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      updateDishesStatement.release(_stmt);
    }
  }

  @Override
  public void updateDishAvailabilitiesVersion(final String newValue) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateDishAvailabilitiesStatement.acquire();
    if (newValue == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, newValue);
    }
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      updateDishAvailabilitiesStatement.release(_stmt);
    }
  }

  @Override
  public void insertRelevance(final RelevanceEntity relevance) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Writes a single row. With OR REPLACE, a clash on a unique key overwrites the existing row.
      insertionAdapter.insert(relevance);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public String getRestaurantsVersion() {
    final String _sql = "SELECT restaurants_version FROM relevance LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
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
  public void updateRestaurantsVersion(final String newValue) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateRestaurantsStatement.acquire();
    if (newValue == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, newValue);
    }
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      updateRestaurantsStatement.release(_stmt);
    }
  }

  @Override
  public Maybe<String> getDishesVersionMaybe() {
    final String _sql = "SELECT dishes_version FROM relevance LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs again on each subscription, on the subscriber's thread. A null result makes
    // the Maybe complete empty instead of emitting.
    return Maybe.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this Callable is garbage-collected, so each
      // subscription can reuse the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<IVersion> getPromoVersionMaybe() {
    final String _sql = "SELECT promo_version FROM relevance LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<IVersion>() {
      @Override
      public IVersion call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final IVersion _result;
          if (_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            // A NULL column still goes through stringToVersion as null. If that returns null, the
            // Maybe completes empty.
            _result = versionConverter.stringToVersion(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public String getCouponsVersion() {
    final String _sql = "SELECT coupons_version FROM relevance LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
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
  public void updatePromoVersion(final IVersion newValue) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updatePromoStatement.acquire();
    // The IVersion setters differ from the String ones only in this conversion; a null string is
    // bound as SQL NULL.
    final String _tmp = versionConverter.versionToString(newValue);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      updatePromoStatement.release(_stmt);
    }
  }

  @Override
  public void updateDishCategoriesVersion(final IVersion newValue) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateDishCategoriesStatement.acquire();
    final String _tmp = versionConverter.versionToString(newValue);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      updateDishCategoriesStatement.release(_stmt);
    }
  }

  @Override
  public Single<Integer> countRelevance() {
    final String _sql = "SELECT COUNT(*) FROM relevance";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs the count on subscription. Unlike a Maybe, a Single cannot complete empty,
    // so a missing value has to become an error.
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always returns one non-null row, so an empty table yields 0, not an error.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          // A null value is turned into EmptyResultSetException, whose message carries the SQL
          // text.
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
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<IVersion> getDishCategoriesVersionMaybe() {
    final String _sql = "SELECT dish_categories_version FROM relevance LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<IVersion>() {
      @Override
      public IVersion call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final IVersion _result;
          if (_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            // Same conversion as the promo getter: a NULL column goes to the converter as null.
            _result = versionConverter.stringToVersion(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
