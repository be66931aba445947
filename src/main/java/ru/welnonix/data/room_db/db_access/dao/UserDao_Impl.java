/*
 * Reads and writes users and their delivery addresses in SQLite through a RoomDatabase,
 * implementing the abstract UserDao. The constructor builds two insert-or-replace adapters and
 * three reusable write statements, all bound to the one database held in __db. Each write method
 * acquires its statement, runs it inside a transaction and releases it afterwards. Read methods
 * bind arguments into a pooled RoomSQLiteQuery, walk the Cursor, and map each row to a DbUser or
 * DbUserAddress, converting lat_lng and date_created through RegularTypeConverter. A user row
 * points at one address through delivery_address_id, while each address points back at its owner
 * through user_id.
 */
package ru.welnonix.data.room_db.db_access.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import ru.welnonix.domain.model.address.Coordinates;
import ru.welnonix.data.room_db.entity.DbUser;
import ru.welnonix.data.room_db.entity.DbUserAddress;
import ru.welnonix.data.room_db.type_converter.RegularTypeConverter;

public final class UserDao_Impl extends UserDao {
  /**
   * Database that every statement and query runs against; the beginTransaction and endTransaction
   * calls in the write methods also go through it.
   */
  private final RoomDatabase __db;

  /**
   * Writes one DbUser with INSERT OR REPLACE, so a row whose id already exists is replaced instead
   * of causing a conflict error.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDbUser;

  /**
   * Writes one DbUserAddress with the same replace-on-conflict rule; within this class only
   * insertDeliveryAddress uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDbUserAddress;

  /**
   * Reusable delete-by-id statement for the user table; every acquire must be matched by a
   * release, as deleteUser does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  /**
   * Reusable update statement that writes a single value into delivery_address_id;
   * resetDeliveryAddressId binds that value and releases the statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetDeliveryAddressId;

  /**
   * Reusable delete-by-id statement for user_delivery_address, used only by deleteDeliveryAddress.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDeliveryAddress;

  /**
   * Creates all five statement holders once, so every later call reuses the same objects for the
   * lifetime of this DAO.
   */
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbUser = new EntityInsertionAdapter<DbUser>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes in bind below: delivery_address_id is
        // parameter 1 and id is parameter 2.
        return "INSERT OR REPLACE INTO `user`(`delivery_address_id`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbUser value) {
        // A user with no chosen address is stored with NULL in delivery_address_id instead of a
        // number.
        if (value.getDeliveryAddressId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDeliveryAddressId());
        }
        // The id is bound as a plain long, so this statement never writes NULL into the id column.
        stmt.bindLong(2, value.getId());
      }
    };
    this.__insertionAdapterOfDbUserAddress = new EntityInsertionAdapter<DbUserAddress>(__db) {
      @Override
      public String createQuery() {
        // Fourteen columns, bound as parameters 1 through 14 in exactly this order; adding a
        // column means extending both this list and the bind calls below in step.
        return "INSERT OR REPLACE INTO `user_delivery_address`(`id`,`city`,`street`,`house`,`flat`,`entrance`,`floor`,`lat_lng`,`user_id`,`open_time`,`date_created`,`status`,`restaurant_id`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbUserAddress value) {
        // A null id is bound as NULL rather than skipped, which keeps every later parameter index
        // in its place.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getCity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCity());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStreet());
        }
        if (value.getHouse() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHouse());
        }
        if (value.getFlat() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFlat());
        }
        if (value.getEntrance() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEntrance());
        }
        if (value.getFloor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFloor());
        }
        final String _tmp;
        // Coordinates are stored as text produced by the converter; when it returns null the
        // column is written as NULL.
        _tmp = RegularTypeConverter.coordinatesToString(value.getLatLng());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        // user_id, status and type are bound as plain numbers, so none of them can be written as
        // NULL by this adapter.
        stmt.bindLong(9, value.getUserId());
        if (value.getOpenTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOpenTime());
        }
        final Long _tmp_1;
        // date_created is stored as a number produced by the converter from the DateTime; a null
        // result stores NULL.
        _tmp_1 = RegularTypeConverter.dateTimeToLong(value.getDateCreated());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        stmt.bindLong(12, value.getStatus());
        if (value.getRestaurantId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getRestaurantId());
        }
        stmt.bindLong(14, value.getType());
      }
    };
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the user row with the bound id; the address rows that carry this id in user_id
        // are not touched by this statement.
        final String _query = "DELETE FROM user WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfResetDeliveryAddressId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so one run sets delivery_address_id on every row of the user
        // table to the bound value.
        final String _query = "UPDATE user SET delivery_address_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDeliveryAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the address row with the bound id; any user row whose delivery_address_id still
        // holds that id keeps it.
        final String _query = "DELETE FROM user_delivery_address WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void deleteDeliveryAddress(long deliveryAddressId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeliveryAddress.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, deliveryAddressId);
      _stmt.executeUpdateDelete();
      // Reached only when the delete returns normally; endTransaction without this mark rolls the
      // change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDeliveryAddress.release(_stmt);
    }
  }

  @Override
  public void deleteUser(int userId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, userId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUser.release(_stmt);
    }
  }

  @Override
  public List<Long> getDeliveryAddressIdsByUserId(int userId) {
    final String _sql = "SELECT id FROM user_delivery_address WHERE user_id=?";
    // The second argument is the number of placeholders in the SQL, here the single user_id
    // parameter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is sized from the row count up front, so it never has to grow while rows are
      // added.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // Checking isNull first keeps a NULL id as null in the list instead of the 0 that getLong
        // reports for NULL.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool in finally, so both happen even
      // when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DbUserAddress getDeliveryAddressById(long deliveryAddressId) {
    final String _sql = "SELECT * FROM user_delivery_address WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deliveryAddressId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read; a missing column
      // makes getColumnIndexOrThrow throw instead of reading the wrong field.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfStreet = _cursor.getColumnIndexOrThrow("street");
      final int _cursorIndexOfHouse = _cursor.getColumnIndexOrThrow("house");
      final int _cursorIndexOfFlat = _cursor.getColumnIndexOrThrow("flat");
      final int _cursorIndexOfEntrance = _cursor.getColumnIndexOrThrow("entrance");
      final int _cursorIndexOfFloor = _cursor.getColumnIndexOrThrow("floor");
      final int _cursorIndexOfLatLng = _cursor.getColumnIndexOrThrow("lat_lng");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfOpenTime = _cursor.getColumnIndexOrThrow("open_time");
      final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("date_created");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfRestaurantId = _cursor.getColumnIndexOrThrow("restaurant_id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final DbUserAddress _result;
      // moveToFirst is false for an empty result, which sends control to the branch that returns
      // null.
      if(_cursor.moveToFirst()) {
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpStreet;
        _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        final String _tmpHouse;
        _tmpHouse = _cursor.getString(_cursorIndexOfHouse);
        final String _tmpFlat;
        _tmpFlat = _cursor.getString(_cursorIndexOfFlat);
        final String _tmpEntrance;
        _tmpEntrance = _cursor.getString(_cursorIndexOfEntrance);
        final String _tmpFloor;
        _tmpFloor = _cursor.getString(_cursorIndexOfFloor);
        final Coordinates _tmpLatLng;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfLatLng);
        // The stored text goes back through the converter to a Coordinates value, the reverse of
        // what the insert adapter writes.
        _tmpLatLng = RegularTypeConverter.stringToCoordinates(_tmp);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpOpenTime;
        _tmpOpenTime = _cursor.getString(_cursorIndexOfOpenTime);
        final DateTime _tmpDate;
        final Long _tmp_1;
        // The NULL check comes before getLong so the converter receives null rather than the 0
        // that getLong reports for a NULL column.
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDateCreated);
        }
        _tmpDate = RegularTypeConverter.longToDateTime(_tmp_1);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final Long _tmpRestaurantId;
        if (_cursor.isNull(_cursorIndexOfRestaurantId)) {
          _tmpRestaurantId = null;
        } else {
          _tmpRestaurantId = _cursor.getLong(_cursorIndexOfRestaurantId);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        // The constructor takes every column except id, so the id is read separately and applied
        // through setId afterwards.
        _result = new DbUserAddress(_tmpCity,_tmpStreet,_tmpHouse,_tmpFlat,_tmpEntrance,_tmpFloor,_tmpLatLng,_tmpUserId,_tmpOpenTime,_tmpDate,_tmpStatus,_tmpRestaurantId,_tmpType);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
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
  public List<DbUserAddress> getDeliveryAddressesByUserId(int userId) {
    // Rows come back sorted by date_created ascending; SQLite places NULL values first in
    // ascending order, so addresses with no creation date lead the list.
    final String _sql = "SELECT * FROM user_delivery_address WHERE user_id=? ORDER BY date_created";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfStreet = _cursor.getColumnIndexOrThrow("street");
      final int _cursorIndexOfHouse = _cursor.getColumnIndexOrThrow("house");
      final int _cursorIndexOfFlat = _cursor.getColumnIndexOrThrow("flat");
      final int _cursorIndexOfEntrance = _cursor.getColumnIndexOrThrow("entrance");
      final int _cursorIndexOfFloor = _cursor.getColumnIndexOrThrow("floor");
      final int _cursorIndexOfLatLng = _cursor.getColumnIndexOrThrow("lat_lng");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfOpenTime = _cursor.getColumnIndexOrThrow("open_time");
      final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("date_created");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfRestaurantId = _cursor.getColumnIndexOrThrow("restaurant_id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      // Builds one DbUserAddress per row with the same column mapping as getDeliveryAddressById;
      // no matching rows gives an empty list.
      final List<DbUserAddress> _result = new ArrayList<DbUserAddress>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbUserAddress _item;
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpStreet;
        _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        final String _tmpHouse;
        _tmpHouse = _cursor.getString(_cursorIndexOfHouse);
        final String _tmpFlat;
        _tmpFlat = _cursor.getString(_cursorIndexOfFlat);
        final String _tmpEntrance;
        _tmpEntrance = _cursor.getString(_cursorIndexOfEntrance);
        final String _tmpFloor;
        _tmpFloor = _cursor.getString(_cursorIndexOfFloor);
        final Coordinates _tmpLatLng;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfLatLng);
        _tmpLatLng = RegularTypeConverter.stringToCoordinates(_tmp);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpOpenTime;
        _tmpOpenTime = _cursor.getString(_cursorIndexOfOpenTime);
        final DateTime _tmpDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDateCreated);
        }
        _tmpDate = RegularTypeConverter.longToDateTime(_tmp_1);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final Long _tmpRestaurantId;
        if (_cursor.isNull(_cursorIndexOfRestaurantId)) {
          _tmpRestaurantId = null;
        } else {
          _tmpRestaurantId = _cursor.getLong(_cursorIndexOfRestaurantId);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item = new DbUserAddress(_tmpCity,_tmpStreet,_tmpHouse,_tmpFlat,_tmpEntrance,_tmpFloor,_tmpLatLng,_tmpUserId,_tmpOpenTime,_tmpDate,_tmpStatus,_tmpRestaurantId,_tmpType);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbUserAddress> getDeliveryAddressesExcludingIds(List<Long> excludeIds,
      int userId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM user_delivery_address WHERE id NOT IN (");
    final int _inputSize = excludeIds.size();
    // Appends one comma-separated placeholder per element; for three ids the text becomes NOT IN
    // (?,?,?) AND user_id=?.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND user_id=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One parameter per excluded id plus one for userId; three ids give an argument count of 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : excludeIds) {
      // A null element is bound as NULL in its slot, keeping each later element at its own index.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // userId always takes the last slot, right after the excluded ids; with three ids it is bound
    // at index 4.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, userId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfStreet = _cursor.getColumnIndexOrThrow("street");
      final int _cursorIndexOfHouse = _cursor.getColumnIndexOrThrow("house");
      final int _cursorIndexOfFlat = _cursor.getColumnIndexOrThrow("flat");
      final int _cursorIndexOfEntrance = _cursor.getColumnIndexOrThrow("entrance");
      final int _cursorIndexOfFloor = _cursor.getColumnIndexOrThrow("floor");
      final int _cursorIndexOfLatLng = _cursor.getColumnIndexOrThrow("lat_lng");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfOpenTime = _cursor.getColumnIndexOrThrow("open_time");
      final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("date_created");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfRestaurantId = _cursor.getColumnIndexOrThrow("restaurant_id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final List<DbUserAddress> _result = new ArrayList<DbUserAddress>(_cursor.getCount());
      // Row mapping here matches getDeliveryAddressesByUserId; the item is named _item_1 because
      // _item is already the loop variable above.
      while(_cursor.moveToNext()) {
        final DbUserAddress _item_1;
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpStreet;
        _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        final String _tmpHouse;
        _tmpHouse = _cursor.getString(_cursorIndexOfHouse);
        final String _tmpFlat;
        _tmpFlat = _cursor.getString(_cursorIndexOfFlat);
        final String _tmpEntrance;
        _tmpEntrance = _cursor.getString(_cursorIndexOfEntrance);
        final String _tmpFloor;
        _tmpFloor = _cursor.getString(_cursorIndexOfFloor);
        final Coordinates _tmpLatLng;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfLatLng);
        _tmpLatLng = RegularTypeConverter.stringToCoordinates(_tmp);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpOpenTime;
        _tmpOpenTime = _cursor.getString(_cursorIndexOfOpenTime);
        final DateTime _tmpDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDateCreated);
        }
        _tmpDate = RegularTypeConverter.longToDateTime(_tmp_1);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final Long _tmpRestaurantId;
        if (_cursor.isNull(_cursorIndexOfRestaurantId)) {
          _tmpRestaurantId = null;
        } else {
          _tmpRestaurantId = _cursor.getLong(_cursorIndexOfRestaurantId);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item_1 = new DbUserAddress(_tmpCity,_tmpStreet,_tmpHouse,_tmpFlat,_tmpEntrance,_tmpFloor,_tmpLatLng,_tmpUserId,_tmpOpenTime,_tmpDate,_tmpStatus,_tmpRestaurantId,_tmpType);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item_1.setId(_tmpId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DbUserAddress getSelectedDeliveryAddress(int userId) {
    // da.* limits the result to address columns, so the column lookups below find address fields
    // even though the user table is joined.
    final String _sql = "SELECT da.* FROM user_delivery_address da INNER JOIN user on da.id = user.delivery_address_id WHERE da.user_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfStreet = _cursor.getColumnIndexOrThrow("street");
      final int _cursorIndexOfHouse = _cursor.getColumnIndexOrThrow("house");
      final int _cursorIndexOfFlat = _cursor.getColumnIndexOrThrow("flat");
      final int _cursorIndexOfEntrance = _cursor.getColumnIndexOrThrow("entrance");
      final int _cursorIndexOfFloor = _cursor.getColumnIndexOrThrow("floor");
      final int _cursorIndexOfLatLng = _cursor.getColumnIndexOrThrow("lat_lng");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfOpenTime = _cursor.getColumnIndexOrThrow("open_time");
      final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("date_created");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfRestaurantId = _cursor.getColumnIndexOrThrow("restaurant_id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final DbUserAddress _result;
      if(_cursor.moveToFirst()) {
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpStreet;
        _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        final String _tmpHouse;
        _tmpHouse = _cursor.getString(_cursorIndexOfHouse);
        final String _tmpFlat;
        _tmpFlat = _cursor.getString(_cursorIndexOfFlat);
        final String _tmpEntrance;
        _tmpEntrance = _cursor.getString(_cursorIndexOfEntrance);
        final String _tmpFloor;
        _tmpFloor = _cursor.getString(_cursorIndexOfFloor);
        final Coordinates _tmpLatLng;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfLatLng);
        _tmpLatLng = RegularTypeConverter.stringToCoordinates(_tmp);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpOpenTime;
        _tmpOpenTime = _cursor.getString(_cursorIndexOfOpenTime);
        final DateTime _tmpDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDateCreated);
        }
        _tmpDate = RegularTypeConverter.longToDateTime(_tmp_1);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final Long _tmpRestaurantId;
        if (_cursor.isNull(_cursorIndexOfRestaurantId)) {
          _tmpRestaurantId = null;
        } else {
          _tmpRestaurantId = _cursor.getLong(_cursorIndexOfRestaurantId);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result = new DbUserAddress(_tmpCity,_tmpStreet,_tmpHouse,_tmpFlat,_tmpEntrance,_tmpFloor,_tmpLatLng,_tmpUserId,_tmpOpenTime,_tmpDate,_tmpStatus,_tmpRestaurantId,_tmpType);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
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
  public DbUser getUserById(int userId) {
    final String _sql = "SELECT * FROM user WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDeliveryAddressId = _cursor.getColumnIndexOrThrow("delivery_address_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final DbUser _result;
      if(_cursor.moveToFirst()) {
        // The id is read as a primitive long and passed to the constructor; delivery_address_id is
        // applied afterwards through its setter.
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result = new DbUser(_tmpId);
        final Long _tmpDeliveryAddressId;
        // NULL in delivery_address_id stays null, meaning the user has no chosen address, instead
        // of becoming 0.
        if (_cursor.isNull(_cursorIndexOfDeliveryAddressId)) {
          _tmpDeliveryAddressId = null;
        } else {
          _tmpDeliveryAddressId = _cursor.getLong(_cursorIndexOfDeliveryAddressId);
        }
        _result.setDeliveryAddressId(_tmpDeliveryAddressId);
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
  public long insertDeliveryAddress(DbUserAddress deliveryAddress) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDbUserAddress.insertAndReturnId(deliveryAddress);
      // The id is returned only after the transaction is marked successful; if the insert throws,
      // endTransaction rolls it back and nothing is returned.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertUser(DbUser user) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long resetDeliveryAddressId(Long id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetDeliveryAddressId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, id);
      }
      // executeUpdateDelete returns the number of rows the UPDATE changed; it is kept in a long to
      // match the method's return type.
      long _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, in finally, so it goes back for
      // reuse whether the update succeeds or throws.
      __preparedStmtOfResetDeliveryAddressId.release(_stmt);
    }
  }
}
