/*
 * Persists and reads a user's delivery addresses and the single address the user has selected, on
 * top of a Room database, using two tables: user_delivery_address and user_to_selected_address.
 * Writes go through reusable insertion adapters and shared delete statements, and each one runs
 * inside its own database transaction, so a failure leaves the tables unchanged. Reads bind the
 * user or address key into a pooled query, map each cursor row column by column into a
 * UserDeliveryAddressEntity, and convert coordinates and creation dates through one shared
 * RegularTypeConverter. The selection table only stores ids, so the getAddressById query joins it
 * back to the address table to get the full selected address. observeAddressById defers the query
 * to an RxJava Single, while replaceUserAddresses wraps the interface's default logic in one
 * transaction.
 */
package app.address;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import ru.welnonix.data.room_db.entity.bk_user.SelectedAddressEntity;
import ru.welnonix.data.room_db.entity.bk_user.UserDeliveryAddressEntity;
import ru.welnonix.data.room_db.type_converter.RegularTypeConverter;
import ru.welnonix.domain.model.address.Coordinates;

/**
 * One instance serves one RoomDatabase, and the adapters and statements it builds in the
 * constructor are kept for its whole life. Every blocking method except replaceUserAddresses first
 * calls assertNotSuspendingTransaction, so callers must not invoke them from a coroutine context
 * that belongs to a suspending Room transaction.
 */
public final class UserAddressDaoImpl implements UserDeliveryAddressDao {
    /**
     * Supplies transactions, cursors and compiled statements for every method below.
     */
    private final RoomDatabase database;

    /**
     * Shared by the insert binder and all three row readers, so the text form written for lat_lng
     * and the millis written for date_created are read back by the same converter that wrote them.
     */
    private final RegularTypeConverter typeConverter = new RegularTypeConverter();

    /**
     * Writes one user-to-address selection row. The same adapter is reused for every insert, so
     * the SQL is compiled once rather than on each call.
     */
    private final EntityInsertionAdapter<SelectedAddressEntity> selectedAddressInsertionAdapter;

    /**
     * Writes full address rows and is shared by insertAll and insertAddress. Both therefore keep
     * the same column order and the same replace-on-conflict behaviour.
     */
    private final EntityInsertionAdapter<UserDeliveryAddressEntity> addressInsertionAdapter;

    /**
     * Deletes the selection row of one user; the user id is bound again on each use before it
     * runs.
     */
    private final SharedSQLiteStatement deleteSelectedAddressStatement;

    /**
     * Clears the whole address table with no parameters, for every user at once.
     */
    private final SharedSQLiteStatement deleteAllAddressesStatement;

    /**
     * Only builds the SQL holders here; nothing touches the database until a method runs, and each
     * adapter compiles its statement when it is first used.
     */
    public UserAddressDaoImpl(RoomDatabase database) {
        this.database = database;
        selectedAddressInsertionAdapter = new EntityInsertionAdapter<SelectedAddressEntity>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE means a row that clashes on a unique or primary key is deleted and
                // this one is inserted instead, so saving a selection for a user that already has
                // one does not fail.
                return "INSERT OR REPLACE INTO `user_to_selected_address` (`user_id`,`delivery_address_id`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SelectedAddressEntity value) {
                // Placeholder 1 is user_id and placeholder 2 is delivery_address_id, in the order
                // of the column list above. For example, user 5 with no selected id binds (5,
                // NULL), which stores an explicit empty selection rather than skipping the row.
                statement.bindLong(1, value.getUserId());
                if (value.getSelectedAddressId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getSelectedAddressId());
                }
            }
        };
        addressInsertionAdapter = new EntityInsertionAdapter<UserDeliveryAddressEntity>(database) {
            @Override
            protected String createQuery() {
                // The 19 placeholders map one-to-one onto the column list, so each index used in
                // bind below must match its column's position. Adding a column means updating both
                // this list and every index after it, and id stays last at 19.
                return "INSERT OR REPLACE INTO `user_delivery_address` (`city`,`street`,`house`,`flat`,`entrance`,`floor`,`lat_lng`,`user_id`,`open_time`,`date_created`,`status`,`restaurant_id`,`type`,`comment`,`entrance_code`,`unavailability_reason`,`delivery_message_title`,`delivery_info_description`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, UserDeliveryAddressEntity value) {
                // Each nullable text field binds SQL NULL when it is absent instead of the text
                // "null", because bindString expects a value and the null check avoids passing it
                // none.
                if (value.getCity() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCity());
                }
                if (value.getStreet() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getStreet());
                }
                if (value.getHouse() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getHouse());
                }
                if (value.getFlat() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getFlat());
                }
                if (value.getEntrance() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getEntrance());
                }
                if (value.getFloor() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getFloor());
                }
                // Coordinates are stored as text in lat_lng. The converter's result is checked for
                // null, so an address without coordinates, or one the converter maps to null,
                // stores NULL.
                final String _tmp = typeConverter.сoordinatesToString(value.getLatLng());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                // user_id, status and type are bound without a null check, so their getters must
                // always return a value.
                statement.bindLong(8, value.getUserId());
                if (value.getTimeTable() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getTimeTable());
                }
                // date_created holds the creation time as a Long of milliseconds produced by the
                // converter. A null result stores NULL, and the read methods turn that back into a
                // null DateTime.
                final Long _tmp_1 = typeConverter.dateTimeToMillis(value.getDateCreated());
                if (_tmp_1 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmp_1);
                }
                statement.bindLong(11, value.getStatus());
                if (value.getRestaurantId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, value.getRestaurantId());
                }
                statement.bindLong(13, value.getType());
                if (value.getComment() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getComment());
                }
                if (value.getEntranceCode() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getEntranceCode());
                }
                // The unavailability reason is a nullable number and is bound with bindLong, so
                // the column keeps a number or NULL and is later read back as an Integer.
                if (value.getDeliveryUnavailabilityReason() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, value.getDeliveryUnavailabilityReason());
                }
                if (value.getDeliveryInfoMessageTitle() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getDeliveryInfoMessageTitle());
                }
                if (value.getDeliveryInfoDescription() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getDeliveryInfoDescription());
                }
                // A null address id binds NULL to id, which leaves it to SQLite to choose the key;
                // a set id aims at that exact row, and OR REPLACE overwrites any row that already
                // has it.
                if (value.getAddressId() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, value.getAddressId());
                }
            }
        };
        deleteSelectedAddressStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Only the selection row is removed; the address rows themselves stay in
                // user_delivery_address.
                final String _query = "DELETE FROM user_to_selected_address WHERE user_id=?";
                return _query;
            }
        };
        deleteAllAddressesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // With no WHERE clause this empties the table for every user, not only the current
                // one.
                final String _query = "DELETE FROM user_delivery_address";
                return _query;
            }
        };
    }

    /**
     * No converter has to be supplied from outside, because this class makes its own
     * RegularTypeConverter.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long[] insertAll(final List<UserDeliveryAddressEntity> addresses) {
        // Fails fast when called from a suspending transaction's coroutine context, before any
        // transaction is opened.
        this.database.assertNotSuspendingTransaction();
        // One transaction covers the whole list, so if one row throws, endTransaction rolls back
        // the rows already inserted in this call.
        this.database.beginTransaction();

        long[] _result;
        try {
            // Returns one row id per entity, in list order. For example, three addresses give an
            // array of length three; an empty list gives an empty array and writes nothing.
            _result = this.addressInsertionAdapter.insertAndReturnIdsArray(addresses);
            // Commits only when every insert succeeded; if an exception skips this line,
            // endTransaction in the finally rolls back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return _result;
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // acquire returns the shared compiled statement, and release in the outer finally returns
        // it even if the transaction throws, so later calls can reuse it.
        final SupportSQLiteStatement statement = this.deleteAllAddressesStatement.acquire();

        try {
            // The transaction opens after acquire, so a failure in beginTransaction still reaches
            // the release below.
            this.database.beginTransaction();

            try {
                // The number of deleted rows is ignored, and deleting from an already empty table
                // is not an error.
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {

            this.deleteAllAddressesStatement.release(statement);
        }

    }



    @Override
    public void saveSelectedAddress(final SelectedAddressEntity entity) {
        // Same pattern as insertAll, but no row id is returned to the caller.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // Because of the OR REPLACE in the adapter, calling this again for the same user
            // replaces the previous selection instead of failing on a clash.
            this.selectedAddressInsertionAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public UserDeliveryAddressEntity getAddressById(final int userId) {
        // Despite the method name, the parameter is a user id. The join returns the address whose
        // id is the one stored as that user's selection, and only if that address also belongs to
        // the same user. For example, user 7 owns addresses 10 and 11 and has selection (7, 11),
        // so the result is address 11; with no selection row, a NULL selected id, or a selected id
        // owned by another user, no row matches.
        final String _query = "SELECT da.* FROM user_delivery_address da INNER JOIN user_to_selected_address sa on da.id = sa.delivery_address_id WHERE da.user_id=?";
        // Takes a query object from Room's pool with room for one argument; the finally block
        // gives it back through release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_query, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        this.database.assertNotSuspendingTransaction();

        UserDeliveryAddressEntity _result;
        // The false flag asks Room not to copy the cursor into memory first, and null means the
        // query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            // Column positions are found by name once, before any row is read, and a missing
            // column throws. This keeps the mapping correct even though the query selects da.*
            // instead of listing the columns.
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
            final int _cursorIndexOfHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "house");
            final int _cursorIndexOfFlat = CursorUtil.getColumnIndexOrThrow(_cursor, "flat");
            final int _cursorIndexOfEntrance = CursorUtil.getColumnIndexOrThrow(_cursor, "entrance");
            final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "floor");
            final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "lat_lng");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfTimeTable = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
            final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfRestaurantId = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
            final int _cursorIndexOfEntranceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "entrance_code");
            final int _cursorIndexOfDeliveryUnavailabilityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "unavailability_reason");
            final int _cursorIndexOfDeliveryInfoMessageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_message_title");
            final int _cursorIndexOfDeliveryInfoDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_info_description");
            final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Only the first row is used; if the join somehow matched several rows, the rest would
            // be ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpCity;
                if (_cursor.isNull(_cursorIndexOfCity)) {
                    _tmpCity = null;
                } else {
                    _tmpCity = _cursor.getString(_cursorIndexOfCity);
                }
                final String _tmpStreet;
                if (_cursor.isNull(_cursorIndexOfStreet)) {
                    _tmpStreet = null;
                } else {
                    _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                }
                final String _tmpHouse;
                if (_cursor.isNull(_cursorIndexOfHouse)) {
                    _tmpHouse = null;
                } else {
                    _tmpHouse = _cursor.getString(_cursorIndexOfHouse);
                }
                final String _tmpFlat;
                if (_cursor.isNull(_cursorIndexOfFlat)) {
                    _tmpFlat = null;
                } else {
                    _tmpFlat = _cursor.getString(_cursorIndexOfFlat);
                }
                final String _tmpEntrance;
                if (_cursor.isNull(_cursorIndexOfEntrance)) {
                    _tmpEntrance = null;
                } else {
                    _tmpEntrance = _cursor.getString(_cursorIndexOfEntrance);
                }
                final String _tmpFloor;
                if (_cursor.isNull(_cursorIndexOfFloor)) {
                    _tmpFloor = null;
                } else {
                    _tmpFloor = _cursor.getString(_cursorIndexOfFloor);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCoordinates)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCoordinates);
                }
                // The stored text goes back through the same converter that wrote it, and a NULL
                // column is passed on as null for the converter to handle.
                final Coordinates _tmpCoordinates = typeConverter.stringToCoordinates(_tmp);
                // user_id, status and type are read with getInt and no null check, matching the
                // fields that the insert binder writes without one.
                final int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final String _tmpTimeTable;
                if (_cursor.isNull(_cursorIndexOfTimeTable)) {
                    _tmpTimeTable = null;
                } else {
                    _tmpTimeTable = _cursor.getString(_cursorIndexOfTimeTable);
                }
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfDateCreated);
                }
                // The raw millis are read as a boxed Long first, so a NULL column becomes null
                // rather than 0 before the conversion to DateTime.
                final DateTime _tmpDateCreated = typeConverter.millisToDateTime(_tmp_1);
                final int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final Long _tmpRestaurantId;
                if (_cursor.isNull(_cursorIndexOfRestaurantId)) {
                    _tmpRestaurantId = null;
                } else {
                    // The isNull check is needed because getLong on a NULL column returns 0, and a
                    // 0 would look like a real restaurant id.
                    _tmpRestaurantId = _cursor.getLong(_cursorIndexOfRestaurantId);
                }
                final int _tmpType = _cursor.getInt(_cursorIndexOfType);
                final String _tmpComment;
                if (_cursor.isNull(_cursorIndexOfComment)) {
                    _tmpComment = null;
                } else {
                    _tmpComment = _cursor.getString(_cursorIndexOfComment);
                }
                final String _tmpEntranceCode;
                if (_cursor.isNull(_cursorIndexOfEntranceCode)) {
                    _tmpEntranceCode = null;
                } else {
                    _tmpEntranceCode = _cursor.getString(_cursorIndexOfEntranceCode);
                }
                final Integer _tmpDeliveryUnavailabilityReason;
                if (_cursor.isNull(_cursorIndexOfDeliveryUnavailabilityReason)) {
                    _tmpDeliveryUnavailabilityReason = null;
                } else {
                    _tmpDeliveryUnavailabilityReason = _cursor.getInt(_cursorIndexOfDeliveryUnavailabilityReason);
                }
                final String _tmpDeliveryInfoMessageTitle;
                if (_cursor.isNull(_cursorIndexOfDeliveryInfoMessageTitle)) {
                    _tmpDeliveryInfoMessageTitle = null;
                } else {
                    _tmpDeliveryInfoMessageTitle = _cursor.getString(_cursorIndexOfDeliveryInfoMessageTitle);
                }
                final String _tmpDeliveryInfoDescription;
                if (_cursor.isNull(_cursorIndexOfDeliveryInfoDescription)) {
                    _tmpDeliveryInfoDescription = null;
                } else {
                    _tmpDeliveryInfoDescription = _cursor.getString(_cursorIndexOfDeliveryInfoDescription);
                }
                // The constructor takes the 18 data fields without the id, so the row key has to
                // be set separately after the object is built.
                _result = new UserDeliveryAddressEntity(_tmpCity, _tmpStreet, _tmpHouse, _tmpFlat, _tmpEntrance, _tmpFloor, _tmpCoordinates, _tmpUserId, _tmpTimeTable, _tmpDateCreated, _tmpStatus, _tmpRestaurantId, _tmpType, _tmpComment, _tmpEntranceCode, _tmpDeliveryUnavailabilityReason, _tmpDeliveryInfoMessageTitle, _tmpDeliveryInfoDescription);
                final Long _tmpAddressId;
                if (_cursor.isNull(_cursorIndexOfAddressId)) {
                    _tmpAddressId = null;
                } else {
                    _tmpAddressId = _cursor.getLong(_cursorIndexOfAddressId);
                }
                // Without this step the returned entity would carry no id, and writing it back
                // through insertAddress would bind a NULL id instead of targeting this row.
                _result.setAddressId(_tmpAddressId);
            } else {
                // An empty cursor, for example no selection for the user, gives null and not an
                // exception.
                _result = null;
            }
        } finally {
            // Closing the cursor and releasing the pooled query both happen in finally, so a
            // mapping error does not leak either of them.
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

    @Override
    public void deleteAddressById(final int userId) {
        // Despite its name, this clears the user's selection and leaves every address row in
        // place.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.deleteSelectedAddressStatement.acquire();
        int _argIndex = 1;
        // The user id is bound before the transaction opens. Because the statement is shared, the
        // value has to be bound again on each call.
        statement.bindLong(_argIndex, userId);

        try {
            this.database.beginTransaction();

            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {

            this.deleteSelectedAddressStatement.release(statement);
        }

    }

    @Override
    public long insertAddress(final UserDeliveryAddressEntity address) {
        // Same single-row pattern as saveSelectedAddress, except the new row id is returned.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        long _result;
        try {
            // Returns the rowid of the inserted row. When the entity's id is set and OR REPLACE
            // overwrote an existing row, the returned id is the row now stored under that key.
            _result = this.addressInsertionAdapter.insertAndReturnId(address);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return _result;
    }

    @Override
    public UserDeliveryAddressEntity getAddressByRowId(final long addressId) {
        // Looks the address up by its own id, whoever owns it. LIMIT 1 stops the scan after the
        // first match.
        final String _query = "SELECT * FROM user_delivery_address WHERE id=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_query, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, addressId);
        this.database.assertNotSuspendingTransaction();

        UserDeliveryAddressEntity _result;
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
            final int _cursorIndexOfHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "house");
            final int _cursorIndexOfFlat = CursorUtil.getColumnIndexOrThrow(_cursor, "flat");
            final int _cursorIndexOfEntrance = CursorUtil.getColumnIndexOrThrow(_cursor, "entrance");
            final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "floor");
            final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "lat_lng");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfTimeTable = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
            final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfRestaurantId = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
            final int _cursorIndexOfEntranceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "entrance_code");
            final int _cursorIndexOfDeliveryUnavailabilityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "unavailability_reason");
            final int _cursorIndexOfDeliveryInfoMessageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_message_title");
            final int _cursorIndexOfDeliveryInfoDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_info_description");
            final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // With no row for the id, the method returns null. It does not throw, so callers have
            // to check the result.
            if (_cursor.moveToFirst()) {
                final String _tmpCity;
                if (_cursor.isNull(_cursorIndexOfCity)) {
                    _tmpCity = null;
                } else {
                    _tmpCity = _cursor.getString(_cursorIndexOfCity);
                }
                final String _tmpStreet;
                if (_cursor.isNull(_cursorIndexOfStreet)) {
                    _tmpStreet = null;
                } else {
                    _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                }
                final String _tmpHouse;
                if (_cursor.isNull(_cursorIndexOfHouse)) {
                    _tmpHouse = null;
                } else {
                    _tmpHouse = _cursor.getString(_cursorIndexOfHouse);
                }
                final String _tmpFlat;
                if (_cursor.isNull(_cursorIndexOfFlat)) {
                    _tmpFlat = null;
                } else {
                    _tmpFlat = _cursor.getString(_cursorIndexOfFlat);
                }
                final String _tmpEntrance;
                if (_cursor.isNull(_cursorIndexOfEntrance)) {
                    _tmpEntrance = null;
                } else {
                    _tmpEntrance = _cursor.getString(_cursorIndexOfEntrance);
                }
                final String _tmpFloor;
                if (_cursor.isNull(_cursorIndexOfFloor)) {
                    _tmpFloor = null;
                } else {
                    _tmpFloor = _cursor.getString(_cursorIndexOfFloor);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCoordinates)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCoordinates);
                }
                final Coordinates _tmpCoordinates = typeConverter.stringToCoordinates(_tmp);
                final int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final String _tmpTimeTable;
                if (_cursor.isNull(_cursorIndexOfTimeTable)) {
                    _tmpTimeTable = null;
                } else {
                    _tmpTimeTable = _cursor.getString(_cursorIndexOfTimeTable);
                }
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfDateCreated);
                }
                final DateTime _tmpDateCreated = typeConverter.millisToDateTime(_tmp_1);
                final int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final Long _tmpRestaurantId;
                if (_cursor.isNull(_cursorIndexOfRestaurantId)) {
                    _tmpRestaurantId = null;
                } else {
                    _tmpRestaurantId = _cursor.getLong(_cursorIndexOfRestaurantId);
                }
                final int _tmpType = _cursor.getInt(_cursorIndexOfType);
                final String _tmpComment;
                if (_cursor.isNull(_cursorIndexOfComment)) {
                    _tmpComment = null;
                } else {
                    _tmpComment = _cursor.getString(_cursorIndexOfComment);
                }
                final String _tmpEntranceCode;
                if (_cursor.isNull(_cursorIndexOfEntranceCode)) {
                    _tmpEntranceCode = null;
                } else {
                    _tmpEntranceCode = _cursor.getString(_cursorIndexOfEntranceCode);
                }
                final Integer _tmpDeliveryUnavailabilityReason;
                if (_cursor.isNull(_cursorIndexOfDeliveryUnavailabilityReason)) {
                    _tmpDeliveryUnavailabilityReason = null;
                } else {
                    _tmpDeliveryUnavailabilityReason = _cursor.getInt(_cursorIndexOfDeliveryUnavailabilityReason);
                }
                final String _tmpDeliveryInfoMessageTitle;
                if (_cursor.isNull(_cursorIndexOfDeliveryInfoMessageTitle)) {
                    _tmpDeliveryInfoMessageTitle = null;
                } else {
                    _tmpDeliveryInfoMessageTitle = _cursor.getString(_cursorIndexOfDeliveryInfoMessageTitle);
                }
                final String _tmpDeliveryInfoDescription;
                if (_cursor.isNull(_cursorIndexOfDeliveryInfoDescription)) {
                    _tmpDeliveryInfoDescription = null;
                } else {
                    _tmpDeliveryInfoDescription = _cursor.getString(_cursorIndexOfDeliveryInfoDescription);
                }
                _result = new UserDeliveryAddressEntity(_tmpCity, _tmpStreet, _tmpHouse, _tmpFlat, _tmpEntrance, _tmpFloor, _tmpCoordinates, _tmpUserId, _tmpTimeTable, _tmpDateCreated, _tmpStatus, _tmpRestaurantId, _tmpType, _tmpComment, _tmpEntranceCode, _tmpDeliveryUnavailabilityReason, _tmpDeliveryInfoMessageTitle, _tmpDeliveryInfoDescription);
                final Long _tmpAddressId;
                if (_cursor.isNull(_cursorIndexOfAddressId)) {
                    _tmpAddressId = null;
                } else {
                    _tmpAddressId = _cursor.getLong(_cursorIndexOfAddressId);
                }
                // Sets the id from the column just as in getAddressById, so both lookups return
                // entities that can be written back to their own row.
                _result.setAddressId(_tmpAddressId);
            } else {
                _result = null;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _result;

    }

    @Override
    public Long getSelectedAddressId(final int userId) {
        // Reads only the id from the selection table, without joining to the address table, so the
        // id may point to a row that has since been deleted.
        final String _query = "SELECT delivery_address_id FROM user_to_selected_address WHERE user_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_query, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        this.database.assertNotSuspendingTransaction();

        Long _result;
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            // Column 0 is the only selected column, so no lookup by name is needed.
            if (_cursor.moveToFirst()) {
                // Null is returned in two cases that the caller cannot tell apart: the user has a
                // selection row holding NULL, or the user has no row at all.
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getLong(0);
                }
            } else {
                _result = null;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _result;

    }

    @Override
    public Single observeAddressById(final int userId) {
        // Returns every address of the user, not only the selected one.
        final String _query = "SELECT * FROM user_delivery_address WHERE user_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_query, 1);
        int _argIndex = 1;
        // The user id is bound now, when the Single is built, not when it is subscribed, so later
        // subscriptions always query this same user.
        _statement.bindLong(_argIndex, userId);

        // Nothing runs until subscription, and each subscription runs the query again on the
        // subscriber's thread. The list is never null, so an empty list is emitted for a user with
        // no addresses instead of an error.
        return RxRoom.createSingle(new Callable<List<UserDeliveryAddressEntity>>() {
            @Override
            public List<UserDeliveryAddressEntity> call() {
                // Uses the database field directly because this code runs later inside the
                // Callable.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
                    final int _cursorIndexOfHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "house");
                    final int _cursorIndexOfFlat = CursorUtil.getColumnIndexOrThrow(_cursor, "flat");
                    final int _cursorIndexOfEntrance = CursorUtil.getColumnIndexOrThrow(_cursor, "entrance");
                    final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "floor");
                    final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "lat_lng");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfTimeTable = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfRestaurantId = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
                    final int _cursorIndexOfEntranceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "entrance_code");
                    final int _cursorIndexOfDeliveryUnavailabilityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "unavailability_reason");
                    final int _cursorIndexOfDeliveryInfoMessageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_message_title");
                    final int _cursorIndexOfDeliveryInfoDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_info_description");
                    final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // The cursor's row count is used as the initial capacity, so the list does not
                    // grow while rows are added.
                    final List<UserDeliveryAddressEntity> _result = new ArrayList<UserDeliveryAddressEntity>(_cursor.getCount());
                    // moveToNext starts before the first row, so every row is read, including the
                    // first one.
                    while (_cursor.moveToNext()) {
                        final UserDeliveryAddressEntity _item;
                        final String _tmpCity;
                        if (_cursor.isNull(_cursorIndexOfCity)) {
                            _tmpCity = null;
                        } else {
                            _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        }
                        final String _tmpStreet;
                        if (_cursor.isNull(_cursorIndexOfStreet)) {
                            _tmpStreet = null;
                        } else {
                            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                        }
                        final String _tmpHouse;
                        if (_cursor.isNull(_cursorIndexOfHouse)) {
                            _tmpHouse = null;
                        } else {
                            _tmpHouse = _cursor.getString(_cursorIndexOfHouse);
                        }
                        final String _tmpFlat;
                        if (_cursor.isNull(_cursorIndexOfFlat)) {
                            _tmpFlat = null;
                        } else {
                            _tmpFlat = _cursor.getString(_cursorIndexOfFlat);
                        }
                        final String _tmpEntrance;
                        if (_cursor.isNull(_cursorIndexOfEntrance)) {
                            _tmpEntrance = null;
                        } else {
                            _tmpEntrance = _cursor.getString(_cursorIndexOfEntrance);
                        }
                        final String _tmpFloor;
                        if (_cursor.isNull(_cursorIndexOfFloor)) {
                            _tmpFloor = null;
                        } else {
                            _tmpFloor = _cursor.getString(_cursorIndexOfFloor);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCoordinates)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCoordinates);
                        }
                        final Coordinates _tmpCoordinates = typeConverter.stringToCoordinates(_tmp);
                        final int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                        final String _tmpTimeTable;
                        if (_cursor.isNull(_cursorIndexOfTimeTable)) {
                            _tmpTimeTable = null;
                        } else {
                            _tmpTimeTable = _cursor.getString(_cursorIndexOfTimeTable);
                        }
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfDateCreated);
                        }
                        final DateTime _tmpDateCreated = typeConverter.millisToDateTime(_tmp_1);
                        final int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final Long _tmpRestaurantId;
                        if (_cursor.isNull(_cursorIndexOfRestaurantId)) {
                            _tmpRestaurantId = null;
                        } else {
                            _tmpRestaurantId = _cursor.getLong(_cursorIndexOfRestaurantId);
                        }
                        final int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final String _tmpComment;
                        if (_cursor.isNull(_cursorIndexOfComment)) {
                            _tmpComment = null;
                        } else {
                            _tmpComment = _cursor.getString(_cursorIndexOfComment);
                        }
                        final String _tmpEntranceCode;
                        if (_cursor.isNull(_cursorIndexOfEntranceCode)) {
                            _tmpEntranceCode = null;
                        } else {
                            _tmpEntranceCode = _cursor.getString(_cursorIndexOfEntranceCode);
                        }
                        final Integer _tmpDeliveryUnavailabilityReason;
                        if (_cursor.isNull(_cursorIndexOfDeliveryUnavailabilityReason)) {
                            _tmpDeliveryUnavailabilityReason = null;
                        } else {
                            _tmpDeliveryUnavailabilityReason = _cursor.getInt(_cursorIndexOfDeliveryUnavailabilityReason);
                        }
                        final String _tmpDeliveryInfoMessageTitle;
                        if (_cursor.isNull(_cursorIndexOfDeliveryInfoMessageTitle)) {
                            _tmpDeliveryInfoMessageTitle = null;
                        } else {
                            _tmpDeliveryInfoMessageTitle = _cursor.getString(_cursorIndexOfDeliveryInfoMessageTitle);
                        }
                        final String _tmpDeliveryInfoDescription;
                        if (_cursor.isNull(_cursorIndexOfDeliveryInfoDescription)) {
                            _tmpDeliveryInfoDescription = null;
                        } else {
                            _tmpDeliveryInfoDescription = _cursor.getString(_cursorIndexOfDeliveryInfoDescription);
                        }
                        _item = new UserDeliveryAddressEntity(_tmpCity, _tmpStreet, _tmpHouse, _tmpFlat, _tmpEntrance, _tmpFloor, _tmpCoordinates, _tmpUserId, _tmpTimeTable, _tmpDateCreated, _tmpStatus, _tmpRestaurantId, _tmpType, _tmpComment, _tmpEntranceCode, _tmpDeliveryUnavailabilityReason, _tmpDeliveryInfoMessageTitle, _tmpDeliveryInfoDescription);
                        final Long _tmpAddressId;
                        if (_cursor.isNull(_cursorIndexOfAddressId)) {
                            _tmpAddressId = null;
                        } else {
                            _tmpAddressId = _cursor.getLong(_cursorIndexOfAddressId);
                        }
                        _item.setAddressId(_tmpAddressId);
                        _result.add(_item);
                    }
                    // Only the cursor is closed here; the query object has to stay alive for later
                    // subscriptions to this same Single.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query goes back to Room's pool only when this Callable is
            // garbage-collected, because no call site knows when the last subscription has
            // finished.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void replaceUserAddresses(final List<UserDeliveryAddressEntity> value) {
        // Opens an outer transaction around the interface's default logic, so all database writes
        // it makes commit or roll back as one unit.
        this.database.beginTransaction();

        try {
            // Runs the interface's default implementation, whose steps are defined in
            // UserDeliveryAddressDao. Transactions opened inside it nest in this one, and none of
            // their work is committed until this outer transaction ends successfully.
            UserDeliveryAddressDao.super.replaceUserAddresses(value);
            this.database.setTransactionSuccessful();
        } finally {
            // If the default method throws, setTransactionSuccessful is skipped and ending the
            // transaction here rolls back every change it made.
            this.database.endTransaction();
        }

    }
}
