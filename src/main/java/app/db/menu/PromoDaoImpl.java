/*
 * Stores and reads promo rows in SQLite through Room. All writes go through one insertion adapter,
 * which binds each PromoEntity field to an INSERT OR REPLACE statement and turns the two
 * restaurant-id lists into strings with the converter. getPromos reverses that mapping column by
 * column. deleteObsoleteIds prunes rows whose id is not in a given list, and updateFlags hands off
 * to the interface's default logic. Each write runs in its own transaction and is kept only if
 * setTransactionSuccessful is reached without an exception.
 */
package app.db.menu;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.welnonix.data.room_db.entity.bk_menu.PromoEntity;
import ru.welnonix.data.room_db.type_converter.RegularTypeConverter;

public final class PromoDaoImpl implements PromoDao {
  private final RoomDatabase database;

  /**
   * Built once in the constructor and reused by every insertAll call, which executes the INSERT
   * text returned by createQuery.
   */
  private final EntityInsertionAdapter<PromoEntity> insertionAdapter;

  /**
   * Converts the restaurant-id lists to and from one string column; the same instance serves both
   * bind and getPromos.
   */
  private final RegularTypeConverter typeConverter = new RegularTypeConverter();
  public PromoDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<PromoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) stores NULL instead of 0 in the first column. OR REPLACE overwrites a row
        // that clashes on a unique key instead of failing.
        return "INSERT OR REPLACE INTO `promo` (`iid`,`id`,`name`,`description`,`period`,`image_url`,`included_restaurant_ids`,`excluded_restaurant_ids`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement db,
          @NonNull final PromoEntity entity) {
        // Position 1 is the iid column, filled from the entity's status; getPromos reads iid back
        // into status.
        db.bindLong(1, entity.getStatus());
        db.bindLong(2, entity.id);
        // Nullable string fields are bound as SQL NULL rather than passing null to bindString.
        if (entity.name == null) {
          db.bindNull(3);
        } else {
          db.bindString(3, entity.name);
        }
        if (entity.description == null) {
          db.bindNull(4);
        } else {
          db.bindString(4, entity.description);
        }
        if (entity.period == null) {
          db.bindNull(5);
        } else {
          db.bindString(5, entity.period);
        }
        if (entity.imageUrl == null) {
          db.bindNull(6);
        } else {
          db.bindString(6, entity.imageUrl);
        }
        // A null string from the converter is stored as SQL NULL.
        final String _tmp = typeConverter.longListToString(entity.includedRestaurantIds);
        if (_tmp == null) {
          db.bindNull(7);
        } else {
          db.bindString(7, _tmp);
        }
        final String _tmp_1 = typeConverter.longListToString(entity.excludedRestaurantIds);
        if (_tmp_1 == null) {
          db.bindNull(8);
        } else {
          db.bindString(8, _tmp_1);
        }
      }
    };
  }

  /**
   * Declares that this DAO needs no extra type converters.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<PromoEntity> promo) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Inserts each entity in turn. Because all of them run in one transaction, a failure midway
      // rolls back every earlier insert from this call.
      insertionAdapter.insert(promo);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteObsoleteIds(final List<Long> ids) {
    database.assertNotSuspendingTransaction();
    // Example: ids [5, 7] give DELETE FROM promo WHERE id NOT IN (?,?). Then 5 and 7 are bound to
    // positions 1 and 2, and every row whose id is neither 5 nor 7 is deleted.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM promo WHERE id NOT IN (");
    // An empty list yields NOT IN (), which SQLite accepts as true for every row, so the whole
    // table is cleared.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null id binds SQL NULL. Under NOT IN, that makes the test NULL for every row not
      // matching another id, so those rows are kept.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding happens before the transaction opens; only the execution is wrapped.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateFlags(final List<Long> ids, final List<PromoEntity> promoList) {
    // Whatever the default implementation writes is committed or rolled back as one unit.
    database.beginTransaction();
    try {
      // Runs the interface's default implementation inside one transaction.
      PromoDao.DefaultImpls.updateFlags(this, ids, promoList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<PromoEntity> getPromos() {
    // Reads the whole table with no ORDER BY, so row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM promo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so a missing column throws
      // here and not on each row.
      final int _cursorIndexOfIid = CursorUtil.getColumnIndexOrThrow(_cursor, "iid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfIncludedRestaurantIds = CursorUtil.getColumnIndexOrThrow(_cursor, "included_restaurant_ids");
      final int _cursorIndexOfExcludedRestaurantIds = CursorUtil.getColumnIndexOrThrow(_cursor, "excluded_restaurant_ids");
      // The cursor count presizes the list. An empty table returns an empty list, never null.
      final List<PromoEntity> _result = new ArrayList<PromoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PromoEntity _item;
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfIid);
        _item = new PromoEntity();
        _item.setStatus(_tmpStatus);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpName;
        // Each nullable column is checked with isNull, so a stored NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.name = _tmpName;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.description = _tmpDescription;
        final String _tmpPeriod;
        if (_cursor.isNull(_cursorIndexOfPeriod)) {
          _tmpPeriod = null;
        } else {
          _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
        }
        _item.period = _tmpPeriod;
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.imageUrl = _tmpImageUrl;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfIncludedRestaurantIds)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfIncludedRestaurantIds);
        }
        final List<Long> _tmpIncludedRestaurantIds;
        // A NULL column passes null to stringToLongList, and its result is stored on the entity
        // unchanged.
        _tmpIncludedRestaurantIds = typeConverter.stringToLongList(_tmp);
        _item.includedRestaurantIds = _tmpIncludedRestaurantIds;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExcludedRestaurantIds)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfExcludedRestaurantIds);
        }
        final List<Long> _tmpExcludedRestaurantIds;
        _tmpExcludedRestaurantIds = typeConverter.stringToLongList(_tmp_1);
        _item.excludedRestaurantIds = _tmpExcludedRestaurantIds;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
