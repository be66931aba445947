/*
 * Stores and reads restaurant rows in a SQLite table named restaurant through Room, turning each
 * row into a RestaurantEntity and back. Writes go through one insertion adapter and three reusable
 * shared statements built in the constructor. Each write runs in its own transaction, which
 * commits only when the statement finishes without throwing. Reads borrow a pooled
 * RoomSQLiteQuery, run it through DBUtil, copy column values field by field into new objects, and
 * close the cursor and release the query in a finally block. Boolean flags cross between Java and
 * SQL as integers through one RegularTypeConverter instance shared by every method.
 */
package ru.welnonix.data.room_db.db_access.dao.bk_menu;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.welnonix.data.room_db.entity.bk_menu.RestaurantEntity;
import ru.welnonix.data.room_db.type_converter.RegularTypeConverter;

/**
 * Implements RestaurantsDao by binding SQL parameters by hand and reading cursors column by
 * column. Every instance method that reaches the database first calls
 * assertNotSuspendingTransaction. Every read releases its cursor and query in finally, so an
 * exception while mapping a row leaks neither object. An instance is tied to the RoomDatabase
 * given to its constructor. Its only state is the final fields set there, so calls share nothing
 * but the reusable statements, which are borrowed with acquire and handed back with release.
 */
public final class RestaurantDaoImpl implements RestaurantsDao {
    /**
     * Owns the connection. The write methods open and close their transactions on it, and every
     * read passes it to DBUtil.query.
     */
    private final RoomDatabase database;

    /**
     * Holds the compiled INSERT OR REPLACE statement. insertAll hands it the whole list, and it
     * binds and executes one row per entity through the bind method below.
     */
    private final EntityInsertionAdapter<RestaurantEntity> insertionAdapter;

    /**
     * Reusable statement that empties the table. deleteAll acquires it before each use and
     * releases it afterwards, so one compiled statement serves every call.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Reusable single-row delete keyed by id. deleteById binds the id into its only placeholder
     * before running it.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Reusable UPDATE with two placeholders, the new value first and the id second. setStatusById
     * is the method that acquires it.
     */
    private final SharedSQLiteStatement updateDistanceStatement;

    /**
     * Converts boolean columns. Every flag is written with booleanToInt and read back with
     * intToBoolean, so changing this converter changes both how flags are stored and how they are
     * read. One instance serves all methods of this DAO.
     */
    private final RegularTypeConverter typeConverter = new RegularTypeConverter();

    /**
     * Builds the adapter and the three shared statements up front without running any SQL. The
     * library fetches each query string through createQuery only when the statement is first
     * needed. The database must have a restaurant table with the column names used below, or every
     * full-row read throws at its first column lookup.
     */
    public RestaurantDaoImpl(final RoomDatabase database) {
        this.database = database;
        // Anonymous subclass that supplies the insert SQL and maps entity getters to placeholder
        // positions. The library calls bind once per entity before running the statement for that
        // entity.
        this.insertionAdapter = new EntityInsertionAdapter<RestaurantEntity>(database) {
            @Override
            protected String createQuery() {
                // The column list and the thirty-four placeholders are matched by position: the
                // nth name here receives the value bound at index n in bind. With OR REPLACE, a
                // row that clashes with an existing one on a primary key or unique constraint
                // replaces that row instead of failing, so insertAll can refresh rows already
                // stored. Adding a column means adding a name, a question mark and a bind call at
                // the matching index, and a matching read in each full-row query.
                return "INSERT OR REPLACE INTO `restaurant` (`id`,`hash`,`axapta_id`,`name`,`city_id`,`address`,`longitude`,`latitude`,`phone`,`email`,`timezone`,`timezone_offset`,`timetable`,`delivery_timetables`,`wifi`,`sber_syrovel`,`sbp`,`king_drive`,`king_drive_enabled`,`children_party`,`children_room`,`breakfast`,`inn`,`is_mobile`,`image`,`has_menu`,`status`,`distance`,`areas`,`is_parking_active`,`is_table_service_active`,`parking_zone`,`promocode`,`ya_pay`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 34 from one entity, and SQLite bind indexes start at 1. Text
            // values are checked for null and bound as SQL NULL when missing, so bindString is
            // only ever given a real string. Numeric values and converted flags are bound without
            // a null check.
            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final RestaurantEntity value) {
                // Position 1 matches id, the first name in the column list. deleteById,
                // setStatusById and getRestaurantById later match against this value.
                statement.bindLong(1, value.getId());
                // Every nullable text field follows this pattern: test the getter, then bind NULL
                // or the string at the same index. For example, an entity with no hash stores NULL
                // in column 2, and the reads turn that NULL back into a null hash through isNull.
                if (value.getHash() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getHash());
                }
                // axapta_id at position 3 and name at 4 are handled with the same null test as the
                // hash.
                if (value.getAxaptaId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getAxaptaId());
                }
                if (value.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getName());
                }
                // city_id is bound as a number with no null check, unlike the text columns around
                // it.
                statement.bindLong(5, value.getCityId());
                // The address text at 6 may be null and is then stored as NULL.
                if (value.getAddress() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getAddress());
                }
                // Longitude goes to 7 and latitude to 8, matching the column list order.
                // getRestaurants selects these two in the opposite order, so indexes from one
                // place must not be copied to the other.
                statement.bindDouble(7, value.getLongitude());
                statement.bindDouble(8, value.getLatitude());
                // Phone at 9, email at 10 and timezone text at 11 each use the same null test.
                if (value.getPhone() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getPhone());
                }
                if (value.getEmail() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getEmail());
                }
                if (value.getTimeZone() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getTimeZone());
                }
                // timezone_offset is an integer bound as a long at 12. It sits between the
                // timezone text and the two timetable strings.
                statement.bindLong(12, value.getTimeZoneOffset());
                // Both timetables are bound as plain text at 13 and 14. This class neither builds
                // nor parses their contents, so any structure inside them belongs to the entity
                // and its callers.
                if (value.getTimetableJson() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getTimetableJson());
                }
                if (value.getDeliveryTimetableJson() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getDeliveryTimetableJson());
                }
                // Positions 15 to 22 are eight consecutive flags. Each is turned into a number by
                // typeConverter.booleanToInt before binding, so every flag is stored in whatever
                // integer form that converter produces.
                statement.bindLong(15, typeConverter.booleanToInt(value.getWifi()));
                statement.bindLong(16, typeConverter.booleanToInt(value.getSberSyrovelAvailable()));
                statement.bindLong(17, typeConverter.booleanToInt(value.getSbpAvailable()));
                statement.bindLong(18, typeConverter.booleanToInt(value.getKingDrive()));
                statement.bindLong(19, typeConverter.booleanToInt(value.getKingDriveEnabled()));
                statement.bindLong(20, typeConverter.booleanToInt(value.getChildrenParty()));
                statement.bindLong(21, typeConverter.booleanToInt(value.getChildrenRoom()));
                statement.bindLong(22, typeConverter.booleanToInt(value.getBreakfast()));
                // inn is nullable text at 23, between the breakfast flag and the is_mobile flag at
                // 24.
                if (value.getInn() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getInn());
                }
                statement.bindLong(24, typeConverter.booleanToInt(value.getMobile()));
                // The image text at 25 may be null and is then stored as NULL.
                if (value.getImage() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getImage());
                }
                // has_menu is the flag at 26, and the integer status follows at 27 with no
                // conversion.
                statement.bindLong(26, typeConverter.booleanToInt(value.getHasMenu()));
                statement.bindLong(27, value.getStatus());
                statement.bindLong(28, value.getUpdatedAt());
                // areas is nullable text at 29. A null getter result stores NULL, and the reads
                // restore it as null.
                if (value.getAreas() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, value.getAreas());
                }
                // Positions 30, 31, 33 and 34 are flags converted like the earlier ones, with the
                // nullable parking zone text at 32 between them.
                statement.bindLong(30, typeConverter.booleanToInt(value.getParkingActive()));
                statement.bindLong(31, typeConverter.booleanToInt(value.getTableServiceActive()));
                if (value.getParkingZone() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, value.getParkingZone());
                }
                statement.bindLong(33, typeConverter.booleanToInt(value.getPromocode()));
                // The last position takes getTelnoTiaAvailable, and the reads map the last column
                // back through setTelnoTiaAvailable, so the pair stays symmetric.
                statement.bindLong(34, typeConverter.booleanToInt(value.getTelnoTiaAvailable()));
            }
        };
        // Statement that removes every row. Its query has no placeholders, so deleteAll binds
        // nothing before running it.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM restaurant";
                return _query;
            }
        };
        // The single placeholder is the id to delete. If no row has that id, the statement affects
        // zero rows and raises no error.
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM restaurant WHERE id = ?";
                return _query;
            }
        };
        // Two-placeholder UPDATE keyed by id. setStatusById binds its arguments in the order they
        // appear in the query text.
        this.updateDistanceStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE restaurant SET distance = ? WHERE id = ?";
                return _query;
            }
        };
    }

    /**
     * Lists the type converters Room must supply to this DAO from outside. The list is empty
     * because the only converter used here is created directly in the field initializer.
     * Collections.emptyList returns a shared immutable list, so callers cannot add to it.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Inserts or replaces every entity in the list within one transaction. The adapter runs the
     * insert once per element, and setTransactionSuccessful is reached only after the last one, so
     * a failure partway through rolls back the rows already written in this call. An empty list
     * opens and commits an empty transaction and changes nothing.
     */
    @Override
    public void insertAll(final List<RestaurantEntity> restaurants) {
        // Throws if called while a suspending transaction is open on this database, because this
        // method blocks the calling thread. The same guard opens every instance method here that
        // touches the database.
        this.database.assertNotSuspendingTransaction();
        // Begin comes before the try, so endTransaction only runs for a transaction that was
        // actually started.
        this.database.beginTransaction();
        try {
            // Each element is bound through bind and executed in list order. For example, two
            // entities with the same id leave the second one stored, because OR REPLACE lets the
            // later insert replace the earlier row.
            this.insertionAdapter.insert(restaurants);
            // Marks the transaction for commit. Without this line, endTransaction would roll the
            // inserts back even though no exception was thrown.
            this.database.setTransactionSuccessful();
        } finally {
            // Commits if marked successful and rolls back otherwise. It sits in finally so that an
            // exception from insert still closes the transaction before it reaches the caller.
            this.database.endTransaction();
        }
    }

    /**
     * Deletes every row in one transaction and returns the count reported by executeUpdateDelete.
     * For example, it returns 12 when the table held twelve restaurants and 0 when it was already
     * empty.
     */
    @Override
    public int deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement. It is acquired outside the transaction and
        // released in the outer finally, so it goes back even when begin, execute or end throws.
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        try {
            // The transaction is nested inside the acquire block, so it always ends before the
            // statement is released.
            this.database.beginTransaction();
            try {
                // executeUpdateDelete returns the number of rows this statement changed, not a
                // running total.
                final int _result = _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
                // The return sits inside the try, so the inner finally commits the transaction
                // before the value reaches the caller.
                return _result;
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Release comes after endTransaction, and the next call then reuses the same compiled
            // statement instead of compiling a new one.
            this.deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Deletes the row with the given id in its own transaction and returns how many rows were
     * removed. For example, it returns 1 when one row had that id and 0 when none did, so callers
     * can tell a miss from a hit.
     */
    @Override
    public int deleteById(final long restaurantId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
        // The id is bound before the transaction opens. Binding overwrites whatever an earlier
        // call left at placeholder 1, so the shared statement never runs with a stale id.
        _stmt.bindLong(1, restaurantId);
        try {
            this.database.beginTransaction();
            try {
                // The count comes from this single statement run and is returned only after the
                // transaction commits.
                final int _result = _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Hands the shared statement back whether the delete succeeded or threw.
            this.deleteByIdStatement.release(_stmt);
        }
    }

    /**
     * Runs the shared two-placeholder update for the given id inside its own transaction. It
     * returns nothing, so a caller cannot tell whether any row matched the id.
     */
    @Override
    public void setStatusById(final long restaurantId, final int status) {
        this.database.assertNotSuspendingTransaction();
        // Borrows the statement stored in updateDistanceStatement by the constructor. The release
        // in the outer finally returns this same object.
        final SupportSQLiteStatement _stmt = this.updateDistanceStatement.acquire();
        _stmt.bindLong(1, status);
        // The id goes to the second placeholder, the one in the WHERE clause.
        _stmt.bindLong(2, restaurantId);
        try {
            this.database.beginTransaction();
            try {
                // The affected-row count is discarded here, unlike in the two delete methods.
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                // Commits when the update ran and rolls back if executeUpdateDelete threw.
                this.database.endTransaction();
            }
        } finally {
            this.updateDistanceStatement.release(_stmt);
        }
    }

    /**
     * Loads every row of the table into new entities, in whatever order SQLite returns them, since
     * the query has no ORDER BY. An empty table gives an empty list, never null.
     */
    @Override
    public List<RestaurantEntity> getAllRestaurants() {
        final String _sql = "SELECT * FROM restaurant";
        // Borrows a pooled query object sized for zero bind arguments. release in the finally
        // block returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // Reads through the database with the copy flag false and no cancellation signal. The
        // cursor is used as returned and must be closed here.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, and reused for every
            // row. getColumnIndexOrThrow throws if a name is missing from the result, so a schema
            // without one of these columns fails before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
            final int _cursorIndexOfAxaptaId = CursorUtil.getColumnIndexOrThrow(_cursor, "axapta_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
            final int _cursorIndexOfTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_offset");
            final int _cursorIndexOfTimetableJson = CursorUtil.getColumnIndexOrThrow(_cursor, "timetable");
            final int _cursorIndexOfDeliveryTimetableJson = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_timetables");
            final int _cursorIndexOfWifi = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi");
            final int _cursorIndexOfSberSyrovelAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "sber_syrovel");
            final int _cursorIndexOfSbpAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "sbp");
            final int _cursorIndexOfKingDrive = CursorUtil.getColumnIndexOrThrow(_cursor, "king_drive");
            final int _cursorIndexOfKingDriveEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "king_drive_enabled");
            final int _cursorIndexOfChildrenParty = CursorUtil.getColumnIndexOrThrow(_cursor, "children_party");
            final int _cursorIndexOfChildrenRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "children_room");
            final int _cursorIndexOfBreakfast = CursorUtil.getColumnIndexOrThrow(_cursor, "breakfast");
            final int _cursorIndexOfInn = CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
            final int _cursorIndexOfIsMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mobile");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfHasMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "has_menu");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfAreas = CursorUtil.getColumnIndexOrThrow(_cursor, "areas");
            final int _cursorIndexOfParkingActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_parking_active");
            final int _cursorIndexOfTableServiceActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_table_service_active");
            final int _cursorIndexOfParkingZone = CursorUtil.getColumnIndexOrThrow(_cursor, "parking_zone");
            final int _cursorIndexOfPromocode = CursorUtil.getColumnIndexOrThrow(_cursor, "promocode");
            // The last column name is looked up here and read at the end of each row into the
            // TelnoTiaAvailable flag.
            final int _cursorIndexOfTelnoTiaAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "ya_pay");
            // Capacity is set from the cursor's row count, so the list does not need to grow while
            // rows are added.
            final List<RestaurantEntity> _result = new ArrayList<RestaurantEntity>(_cursor.getCount());
            // moveToNext starts before the first row and returns false after the last. The body
            // therefore runs once per row, and not at all for an empty table.
            while (_cursor.moveToNext()) {
                final RestaurantEntity _item;
                // A fresh entity is created for each row and filled through its setters in the
                // same column order as the insert statement.
                _item = new RestaurantEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpHash;
                // Text columns are tested with isNull before getString, so a stored NULL becomes a
                // Java null in the entity instead of going through getString.
                if (_cursor.isNull(_cursorIndexOfHash)) {
                    _tmpHash = null;
                } else {
                    _tmpHash = _cursor.getString(_cursorIndexOfHash);
                }
                _item.setHash(_tmpHash);
                final String _tmpAxaptaId;
                if (_cursor.isNull(_cursorIndexOfAxaptaId)) {
                    _tmpAxaptaId = null;
                } else {
                    _tmpAxaptaId = _cursor.getString(_cursorIndexOfAxaptaId);
                }
                _item.setAxaptaId(_tmpAxaptaId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final long _tmpCityId;
                // Numeric columns such as city_id are read directly with no null test, as they
                // were bound with none on insert.
                _tmpCityId = _cursor.getLong(_cursorIndexOfCityId);
                _item.setCityId(_tmpCityId);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final double _tmpLongitude;
                // Longitude and latitude are read by their looked-up indexes, so the order of the
                // two getDouble calls does not matter here.
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final String _tmpPhone;
                if (_cursor.isNull(_cursorIndexOfPhone)) {
                    _tmpPhone = null;
                } else {
                    _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                }
                _item.setPhone(_tmpPhone);
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                _item.setEmail(_tmpEmail);
                final String _tmpTimeZone;
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                    _tmpTimeZone = null;
                } else {
                    _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                }
                _item.setTimeZone(_tmpTimeZone);
                final int _tmpTimeZoneOffset;
                // The timezone offset is read with getInt, although it was bound with bindLong on
                // insert.
                _tmpTimeZoneOffset = _cursor.getInt(_cursorIndexOfTimeZoneOffset);
                _item.setTimeZoneOffset(_tmpTimeZoneOffset);
                final String _tmpTimetableJson;
                if (_cursor.isNull(_cursorIndexOfTimetableJson)) {
                    _tmpTimetableJson = null;
                } else {
                    _tmpTimetableJson = _cursor.getString(_cursorIndexOfTimetableJson);
                }
                _item.setTimetableJson(_tmpTimetableJson);
                final String _tmpDeliveryTimetableJson;
                if (_cursor.isNull(_cursorIndexOfDeliveryTimetableJson)) {
                    _tmpDeliveryTimetableJson = null;
                } else {
                    _tmpDeliveryTimetableJson = _cursor.getString(_cursorIndexOfDeliveryTimetableJson);
                }
                _item.setDeliveryTimetableJson(_tmpDeliveryTimetableJson);
                // Each flag is read as an int and passed through typeConverter.intToBoolean, the
                // reverse of booleanToInt in the insert binding. The numbered _tmp locals only
                // keep those intermediate ints apart.
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfWifi);
                final boolean _tmpWifi;
                _tmpWifi = typeConverter.intToBoolean(_tmp);
                _item.setWifi(_tmpWifi);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfSberSyrovelAvailable);
                final boolean _tmpSberSyrovelAvailable;
                _tmpSberSyrovelAvailable = typeConverter.intToBoolean(_tmp_1);
                _item.setSberSyrovelAvailable(_tmpSberSyrovelAvailable);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSbpAvailable);
                final boolean _tmpSbpAvailable;
                _tmpSbpAvailable = typeConverter.intToBoolean(_tmp_2);
                _item.setSbpAvailable(_tmpSbpAvailable);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfKingDrive);
                final boolean _tmpKingDrive;
                _tmpKingDrive = typeConverter.intToBoolean(_tmp_3);
                _item.setKingDrive(_tmpKingDrive);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfKingDriveEnabled);
                final boolean _tmpKingDriveEnabled;
                _tmpKingDriveEnabled = typeConverter.intToBoolean(_tmp_4);
                _item.setKingDriveEnabled(_tmpKingDriveEnabled);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfChildrenParty);
                final boolean _tmpChildrenParty;
                _tmpChildrenParty = typeConverter.intToBoolean(_tmp_5);
                _item.setChildrenParty(_tmpChildrenParty);
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfChildrenRoom);
                final boolean _tmpChildrenRoom;
                _tmpChildrenRoom = typeConverter.intToBoolean(_tmp_6);
                _item.setChildrenRoom(_tmpChildrenRoom);
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfBreakfast);
                final boolean _tmpBreakfast;
                _tmpBreakfast = typeConverter.intToBoolean(_tmp_7);
                _item.setBreakfast(_tmpBreakfast);
                final String _tmpInn;
                if (_cursor.isNull(_cursorIndexOfInn)) {
                    _tmpInn = null;
                } else {
                    _tmpInn = _cursor.getString(_cursorIndexOfInn);
                }
                _item.setInn(_tmpInn);
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsMobile);
                final boolean _tmpIsMobile;
                _tmpIsMobile = typeConverter.intToBoolean(_tmp_8);
                _item.setMobile(_tmpIsMobile);
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                _item.setImage(_tmpImage);
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfHasMenu);
                final boolean _tmpHasMenu;
                _tmpHasMenu = typeConverter.intToBoolean(_tmp_9);
                _item.setHasMenu(_tmpHasMenu);
                final int _tmpStatus;
                // Status is read as a plain int with no conversion, matching the bindLong at
                // position 27.
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final long _tmpDistance;
                _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
                _item.setUpdatedAt(_tmpDistance);
                final String _tmpAreas;
                if (_cursor.isNull(_cursorIndexOfAreas)) {
                    _tmpAreas = null;
                } else {
                    _tmpAreas = _cursor.getString(_cursorIndexOfAreas);
                }
                _item.setAreas(_tmpAreas);
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfParkingActive);
                final boolean _tmpParkingActive;
                _tmpParkingActive = typeConverter.intToBoolean(_tmp_10);
                _item.setParkingActive(_tmpParkingActive);
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfTableServiceActive);
                final boolean _tmpTableServiceActive;
                _tmpTableServiceActive = typeConverter.intToBoolean(_tmp_11);
                _item.setTableServiceActive(_tmpTableServiceActive);
                final String _tmpParkingZone;
                if (_cursor.isNull(_cursorIndexOfParkingZone)) {
                    _tmpParkingZone = null;
                } else {
                    _tmpParkingZone = _cursor.getString(_cursorIndexOfParkingZone);
                }
                _item.setParkingZone(_tmpParkingZone);
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfPromocode);
                final boolean _tmpPromocode;
                _tmpPromocode = typeConverter.intToBoolean(_tmp_12);
                _item.setPromocode(_tmpPromocode);
                final int _tmp_13;
                // The last column is read into the TelnoTiaAvailable flag, which completes the
                // same thirty-four-column mapping the insert uses.
                _tmp_13 = _cursor.getInt(_cursorIndexOfTelnoTiaAvailable);
                final boolean _tmpTelnoTiaAvailable;
                _tmpTelnoTiaAvailable = typeConverter.intToBoolean(_tmp_13);
                _item.setTelnoTiaAvailable(_tmpTelnoTiaAvailable);
                // The entity is added only after every setter has run. A failure while reading a
                // column therefore leaves no half-filled entity in the list, and the exception
                // reaches the caller after the finally block.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and returning the query to the pool happen on every exit,
            // including exceptions from getColumnIndexOrThrow or a getter.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads only the id and coordinates of every row as RestaurantLocation objects, without
     * reading the other thirty-one columns. An empty table yields an empty list.
     */
    @Override
    public List<RestaurantLocation> getRestaurants() {
        // The aliases keep the result column names equal to the source names. The select order
        // fixes the result positions at id 0, latitude 1 and longitude 2.
        final String _sql = "SELECT id AS id, latitude AS latitude, longitude AS longitude FROM restaurant";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // Read the same way as the full-row queries: no copy of the cursor and no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Positions are fixed constants rather than looked up by name, because the SELECT
            // lists its columns explicitly. Reordering the SELECT without changing these three
            // constants would swap latitude and longitude. For example, a row with latitude 10.5
            // and longitude 20.25 is read as getDouble(1) = 10.5 and getDouble(2) = 20.25.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfLatitude = 1;
            final int _cursorIndexOfLongitude = 2;
            // Presized from the row count, as in getAllRestaurants.
            final List<RestaurantLocation> _result = new ArrayList<RestaurantLocation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // RestaurantLocation is the nested type declared in RestaurantsDao, and it is
                // filled through setters like the entities.
                final RestaurantsDao.RestaurantLocation _item;
                _item = new RestaurantsDao.RestaurantLocation();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                _result.add(_item);
            }
            // The list holds one location per row, in the order the cursor returned them.
            return _result;
        } finally {
            // Releases the cursor and the pooled query on every exit.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the row with the smallest distance value, or null when the table is empty. For
     * example, with distances 300, 45 and 120 the row holding 45 is returned. Ties go to whichever
     * row SQLite returns first, and under SQLite's ascending order a row whose distance is NULL
     * sorts before every number.
     */
    @Override
    public RestaurantEntity getNearestRestaurant() {
        // LIMIT 1 leaves at most one row in the cursor, which is why the code below reads with
        // moveToFirst instead of looping.
        final String _sql = "SELECT * FROM restaurant ORDER BY distance ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // The same guard and query call as the other reads. No transaction is opened for reads.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // The same name-based lookups as in getAllRestaurants. They run even when the result
            // is empty, because the column names are known without any row.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
            final int _cursorIndexOfAxaptaId = CursorUtil.getColumnIndexOrThrow(_cursor, "axapta_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
            final int _cursorIndexOfTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_offset");
            final int _cursorIndexOfTimetableJson = CursorUtil.getColumnIndexOrThrow(_cursor, "timetable");
            final int _cursorIndexOfDeliveryTimetableJson = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_timetables");
            final int _cursorIndexOfWifi = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi");
            final int _cursorIndexOfSberSyrovelAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "sber_syrovel");
            final int _cursorIndexOfSbpAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "sbp");
            final int _cursorIndexOfKingDrive = CursorUtil.getColumnIndexOrThrow(_cursor, "king_drive");
            final int _cursorIndexOfKingDriveEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "king_drive_enabled");
            final int _cursorIndexOfChildrenParty = CursorUtil.getColumnIndexOrThrow(_cursor, "children_party");
            final int _cursorIndexOfChildrenRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "children_room");
            final int _cursorIndexOfBreakfast = CursorUtil.getColumnIndexOrThrow(_cursor, "breakfast");
            final int _cursorIndexOfInn = CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
            final int _cursorIndexOfIsMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mobile");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfHasMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "has_menu");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfAreas = CursorUtil.getColumnIndexOrThrow(_cursor, "areas");
            final int _cursorIndexOfParkingActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_parking_active");
            final int _cursorIndexOfTableServiceActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_table_service_active");
            final int _cursorIndexOfParkingZone = CursorUtil.getColumnIndexOrThrow(_cursor, "parking_zone");
            final int _cursorIndexOfPromocode = CursorUtil.getColumnIndexOrThrow(_cursor, "promocode");
            final int _cursorIndexOfTelnoTiaAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "ya_pay");
            final RestaurantEntity _result;
            // moveToFirst returns false for an empty result, and that is the only way this method
            // returns null.
            if (_cursor.moveToFirst()) {
                // The single row is mapped field by field exactly as in getAllRestaurants, so a
                // change to one mapping must be repeated in all four full-row readers.
                _result = new RestaurantEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpHash;
                // Nullable text columns use the same isNull test here, so a stored NULL stays null
                // on the entity.
                if (_cursor.isNull(_cursorIndexOfHash)) {
                    _tmpHash = null;
                } else {
                    _tmpHash = _cursor.getString(_cursorIndexOfHash);
                }
                _result.setHash(_tmpHash);
                final String _tmpAxaptaId;
                if (_cursor.isNull(_cursorIndexOfAxaptaId)) {
                    _tmpAxaptaId = null;
                } else {
                    _tmpAxaptaId = _cursor.getString(_cursorIndexOfAxaptaId);
                }
                _result.setAxaptaId(_tmpAxaptaId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final long _tmpCityId;
                _tmpCityId = _cursor.getLong(_cursorIndexOfCityId);
                _result.setCityId(_tmpCityId);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _result.setAddress(_tmpAddress);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _result.setLongitude(_tmpLongitude);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _result.setLatitude(_tmpLatitude);
                final String _tmpPhone;
                if (_cursor.isNull(_cursorIndexOfPhone)) {
                    _tmpPhone = null;
                } else {
                    _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                }
                _result.setPhone(_tmpPhone);
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                _result.setEmail(_tmpEmail);
                final String _tmpTimeZone;
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                    _tmpTimeZone = null;
                } else {
                    _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                }
                _result.setTimeZone(_tmpTimeZone);
                final int _tmpTimeZoneOffset;
                _tmpTimeZoneOffset = _cursor.getInt(_cursorIndexOfTimeZoneOffset);
                _result.setTimeZoneOffset(_tmpTimeZoneOffset);
                final String _tmpTimetableJson;
                if (_cursor.isNull(_cursorIndexOfTimetableJson)) {
                    _tmpTimetableJson = null;
                } else {
                    _tmpTimetableJson = _cursor.getString(_cursorIndexOfTimetableJson);
                }
                _result.setTimetableJson(_tmpTimetableJson);
                final String _tmpDeliveryTimetableJson;
                if (_cursor.isNull(_cursorIndexOfDeliveryTimetableJson)) {
                    _tmpDeliveryTimetableJson = null;
                } else {
                    _tmpDeliveryTimetableJson = _cursor.getString(_cursorIndexOfDeliveryTimetableJson);
                }
                _result.setDeliveryTimetableJson(_tmpDeliveryTimetableJson);
                final int _tmp;
                // The flags follow, each read as an int and converted with intToBoolean, in the
                // same order as the insert binding.
                _tmp = _cursor.getInt(_cursorIndexOfWifi);
                final boolean _tmpWifi;
                _tmpWifi = typeConverter.intToBoolean(_tmp);
                _result.setWifi(_tmpWifi);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfSberSyrovelAvailable);
                final boolean _tmpSberSyrovelAvailable;
                _tmpSberSyrovelAvailable = typeConverter.intToBoolean(_tmp_1);
                _result.setSberSyrovelAvailable(_tmpSberSyrovelAvailable);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSbpAvailable);
                final boolean _tmpSbpAvailable;
                _tmpSbpAvailable = typeConverter.intToBoolean(_tmp_2);
                _result.setSbpAvailable(_tmpSbpAvailable);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfKingDrive);
                final boolean _tmpKingDrive;
                _tmpKingDrive = typeConverter.intToBoolean(_tmp_3);
                _result.setKingDrive(_tmpKingDrive);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfKingDriveEnabled);
                final boolean _tmpKingDriveEnabled;
                _tmpKingDriveEnabled = typeConverter.intToBoolean(_tmp_4);
                _result.setKingDriveEnabled(_tmpKingDriveEnabled);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfChildrenParty);
                final boolean _tmpChildrenParty;
                _tmpChildrenParty = typeConverter.intToBoolean(_tmp_5);
                _result.setChildrenParty(_tmpChildrenParty);
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfChildrenRoom);
                final boolean _tmpChildrenRoom;
                _tmpChildrenRoom = typeConverter.intToBoolean(_tmp_6);
                _result.setChildrenRoom(_tmpChildrenRoom);
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfBreakfast);
                final boolean _tmpBreakfast;
                _tmpBreakfast = typeConverter.intToBoolean(_tmp_7);
                _result.setBreakfast(_tmpBreakfast);
                final String _tmpInn;
                if (_cursor.isNull(_cursorIndexOfInn)) {
                    _tmpInn = null;
                } else {
                    _tmpInn = _cursor.getString(_cursorIndexOfInn);
                }
                _result.setInn(_tmpInn);
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsMobile);
                final boolean _tmpIsMobile;
                _tmpIsMobile = typeConverter.intToBoolean(_tmp_8);
                _result.setMobile(_tmpIsMobile);
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                _result.setImage(_tmpImage);
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfHasMenu);
                final boolean _tmpHasMenu;
                _tmpHasMenu = typeConverter.intToBoolean(_tmp_9);
                _result.setHasMenu(_tmpHasMenu);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final long _tmpDistance;
                _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
                _result.setUpdatedAt(_tmpDistance);
                final String _tmpAreas;
                if (_cursor.isNull(_cursorIndexOfAreas)) {
                    _tmpAreas = null;
                } else {
                    _tmpAreas = _cursor.getString(_cursorIndexOfAreas);
                }
                _result.setAreas(_tmpAreas);
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfParkingActive);
                final boolean _tmpParkingActive;
                _tmpParkingActive = typeConverter.intToBoolean(_tmp_10);
                _result.setParkingActive(_tmpParkingActive);
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfTableServiceActive);
                final boolean _tmpTableServiceActive;
                _tmpTableServiceActive = typeConverter.intToBoolean(_tmp_11);
                _result.setTableServiceActive(_tmpTableServiceActive);
                final String _tmpParkingZone;
                if (_cursor.isNull(_cursorIndexOfParkingZone)) {
                    _tmpParkingZone = null;
                } else {
                    _tmpParkingZone = _cursor.getString(_cursorIndexOfParkingZone);
                }
                _result.setParkingZone(_tmpParkingZone);
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfPromocode);
                final boolean _tmpPromocode;
                _tmpPromocode = typeConverter.intToBoolean(_tmp_12);
                _result.setPromocode(_tmpPromocode);
                final int _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfTelnoTiaAvailable);
                final boolean _tmpTelnoTiaAvailable;
                _tmpTelnoTiaAvailable = typeConverter.intToBoolean(_tmp_13);
                // The last flag completes the entity, which is then returned as it is.
                _result.setTelnoTiaAvailable(_tmpTelnoTiaAvailable);
            } else {
                // With no row, null is returned rather than an empty entity, so callers must check
                // the result.
                _result = null;
            }
            // The caller gets either a fully populated entity or null, never a partly filled one.
            return _result;
        } finally {
            // Cursor and pooled query are released whether or not a row was found.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds the row with the smallest distance, ordered as in getNearestRestaurant, among rows
     * whose flag in the WHERE clause equals isOpen converted to an integer. Returns null when no
     * row has that flag value. For example, isOpen false only considers rows whose flag was stored
     * as the converter's value for false.
     */
    @Override
    public RestaurantEntity getRestaurantByOpen(final boolean isOpen) {
        // The flag in the WHERE clause is compared with the bound integer, so it only matches rows
        // written through the same booleanToInt conversion that insertAll uses.
        final String _sql = "SELECT * FROM restaurant where king_drive = ? ORDER BY distance ASC LIMIT 1";
        // Sized for one bind argument, matching the single placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp;
        // The parameter goes through the converter used when the flag was inserted, so SQL
        // compares it with the stored integer form.
        _tmp = typeConverter.booleanToInt(isOpen);
        // Query arguments are 1-based, and _argIndex starts at 1 for the only placeholder.
        _statement.bindLong(_argIndex, _tmp);
        this.database.assertNotSuspendingTransaction();
        // The guard runs after binding but before the query, so a call inside a suspending
        // transaction still throws before any read.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are looked up by name, as in the other full-row readers, so the order
            // of columns in the table does not matter.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
            final int _cursorIndexOfAxaptaId = CursorUtil.getColumnIndexOrThrow(_cursor, "axapta_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
            final int _cursorIndexOfTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_offset");
            final int _cursorIndexOfTimetableJson = CursorUtil.getColumnIndexOrThrow(_cursor, "timetable");
            final int _cursorIndexOfDeliveryTimetableJson = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_timetables");
            final int _cursorIndexOfWifi = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi");
            final int _cursorIndexOfSberSyrovelAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "sber_syrovel");
            final int _cursorIndexOfSbpAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "sbp");
            final int _cursorIndexOfKingDrive = CursorUtil.getColumnIndexOrThrow(_cursor, "king_drive");
            final int _cursorIndexOfKingDriveEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "king_drive_enabled");
            final int _cursorIndexOfChildrenParty = CursorUtil.getColumnIndexOrThrow(_cursor, "children_party");
            final int _cursorIndexOfChildrenRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "children_room");
            final int _cursorIndexOfBreakfast = CursorUtil.getColumnIndexOrThrow(_cursor, "breakfast");
            final int _cursorIndexOfInn = CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
            final int _cursorIndexOfIsMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mobile");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfHasMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "has_menu");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfAreas = CursorUtil.getColumnIndexOrThrow(_cursor, "areas");
            final int _cursorIndexOfParkingActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_parking_active");
            final int _cursorIndexOfTableServiceActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_table_service_active");
            final int _cursorIndexOfParkingZone = CursorUtil.getColumnIndexOrThrow(_cursor, "parking_zone");
            final int _cursorIndexOfPromocode = CursorUtil.getColumnIndexOrThrow(_cursor, "promocode");
            final int _cursorIndexOfTelnoTiaAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "ya_pay");
            final RestaurantEntity _result;
            // At most one row can match because of LIMIT 1. An empty result, either from an empty
            // table or from no row with that flag value, falls through to null.
            if (_cursor.moveToFirst()) {
                _result = new RestaurantEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpHash;
                if (_cursor.isNull(_cursorIndexOfHash)) {
                    _tmpHash = null;
                } else {
                    _tmpHash = _cursor.getString(_cursorIndexOfHash);
                }
                _result.setHash(_tmpHash);
                final String _tmpAxaptaId;
                if (_cursor.isNull(_cursorIndexOfAxaptaId)) {
                    _tmpAxaptaId = null;
                } else {
                    _tmpAxaptaId = _cursor.getString(_cursorIndexOfAxaptaId);
                }
                _result.setAxaptaId(_tmpAxaptaId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final long _tmpCityId;
                _tmpCityId = _cursor.getLong(_cursorIndexOfCityId);
                _result.setCityId(_tmpCityId);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _result.setAddress(_tmpAddress);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _result.setLongitude(_tmpLongitude);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _result.setLatitude(_tmpLatitude);
                final String _tmpPhone;
                if (_cursor.isNull(_cursorIndexOfPhone)) {
                    _tmpPhone = null;
                } else {
                    _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                }
                _result.setPhone(_tmpPhone);
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                _result.setEmail(_tmpEmail);
                final String _tmpTimeZone;
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                    _tmpTimeZone = null;
                } else {
                    _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                }
                _result.setTimeZone(_tmpTimeZone);
                final int _tmpTimeZoneOffset;
                _tmpTimeZoneOffset = _cursor.getInt(_cursorIndexOfTimeZoneOffset);
                _result.setTimeZoneOffset(_tmpTimeZoneOffset);
                final String _tmpTimetableJson;
                if (_cursor.isNull(_cursorIndexOfTimetableJson)) {
                    _tmpTimetableJson = null;
                } else {
                    _tmpTimetableJson = _cursor.getString(_cursorIndexOfTimetableJson);
                }
                _result.setTimetableJson(_tmpTimetableJson);
                final String _tmpDeliveryTimetableJson;
                if (_cursor.isNull(_cursorIndexOfDeliveryTimetableJson)) {
                    _tmpDeliveryTimetableJson = null;
                } else {
                    _tmpDeliveryTimetableJson = _cursor.getString(_cursorIndexOfDeliveryTimetableJson);
                }
                _result.setDeliveryTimetableJson(_tmpDeliveryTimetableJson);
                // Because _tmp already holds the bound argument, the flag locals here are numbered
                // one higher than in the other readers, from _tmp_1 for wifi to _tmp_14 for the
                // last column. Which column each one reads is set by its index variable, not by
                // its number.
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfWifi);
                final boolean _tmpWifi;
                _tmpWifi = typeConverter.intToBoolean(_tmp_1);
                _result.setWifi(_tmpWifi);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSberSyrovelAvailable);
                final boolean _tmpSberSyrovelAvailable;
                _tmpSberSyrovelAvailable = typeConverter.intToBoolean(_tmp_2);
                _result.setSberSyrovelAvailable(_tmpSberSyrovelAvailable);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfSbpAvailable);
                final boolean _tmpSbpAvailable;
                _tmpSbpAvailable = typeConverter.intToBoolean(_tmp_3);
                _result.setSbpAvailable(_tmpSbpAvailable);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfKingDrive);
                final boolean _tmpKingDrive;
                _tmpKingDrive = typeConverter.intToBoolean(_tmp_4);
                _result.setKingDrive(_tmpKingDrive);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfKingDriveEnabled);
                final boolean _tmpKingDriveEnabled;
                _tmpKingDriveEnabled = typeConverter.intToBoolean(_tmp_5);
                _result.setKingDriveEnabled(_tmpKingDriveEnabled);
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfChildrenParty);
                final boolean _tmpChildrenParty;
                _tmpChildrenParty = typeConverter.intToBoolean(_tmp_6);
                _result.setChildrenParty(_tmpChildrenParty);
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfChildrenRoom);
                final boolean _tmpChildrenRoom;
                _tmpChildrenRoom = typeConverter.intToBoolean(_tmp_7);
                _result.setChildrenRoom(_tmpChildrenRoom);
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfBreakfast);
                final boolean _tmpBreakfast;
                _tmpBreakfast = typeConverter.intToBoolean(_tmp_8);
                _result.setBreakfast(_tmpBreakfast);
                final String _tmpInn;
                if (_cursor.isNull(_cursorIndexOfInn)) {
                    _tmpInn = null;
                } else {
                    _tmpInn = _cursor.getString(_cursorIndexOfInn);
                }
                _result.setInn(_tmpInn);
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsMobile);
                final boolean _tmpIsMobile;
                _tmpIsMobile = typeConverter.intToBoolean(_tmp_9);
                _result.setMobile(_tmpIsMobile);
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                _result.setImage(_tmpImage);
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfHasMenu);
                final boolean _tmpHasMenu;
                _tmpHasMenu = typeConverter.intToBoolean(_tmp_10);
                _result.setHasMenu(_tmpHasMenu);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final long _tmpDistance;
                _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
                _result.setUpdatedAt(_tmpDistance);
                final String _tmpAreas;
                if (_cursor.isNull(_cursorIndexOfAreas)) {
                    _tmpAreas = null;
                } else {
                    _tmpAreas = _cursor.getString(_cursorIndexOfAreas);
                }
                _result.setAreas(_tmpAreas);
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfParkingActive);
                final boolean _tmpParkingActive;
                _tmpParkingActive = typeConverter.intToBoolean(_tmp_11);
                _result.setParkingActive(_tmpParkingActive);
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfTableServiceActive);
                final boolean _tmpTableServiceActive;
                _tmpTableServiceActive = typeConverter.intToBoolean(_tmp_12);
                _result.setTableServiceActive(_tmpTableServiceActive);
                final String _tmpParkingZone;
                if (_cursor.isNull(_cursorIndexOfParkingZone)) {
                    _tmpParkingZone = null;
                } else {
                    _tmpParkingZone = _cursor.getString(_cursorIndexOfParkingZone);
                }
                _result.setParkingZone(_tmpParkingZone);
                final int _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfPromocode);
                final boolean _tmpPromocode;
                _tmpPromocode = typeConverter.intToBoolean(_tmp_13);
                _result.setPromocode(_tmpPromocode);
                final int _tmp_14;
                _tmp_14 = _cursor.getInt(_cursorIndexOfTelnoTiaAvailable);
                final boolean _tmpTelnoTiaAvailable;
                _tmpTelnoTiaAvailable = typeConverter.intToBoolean(_tmp_14);
                // The last flag is set, and the entity is complete.
                _result.setTelnoTiaAvailable(_tmpTelnoTiaAvailable);
            } else {
                // Reached when no row has the requested flag value or the table is empty.
                _result = null;
            }
            // The returned entity, or null, is built from the single row selected by the WHERE and
            // ORDER BY clauses.
            return _result;
        } finally {
            // Releases the cursor and the pooled query, including when binding succeeded but a
            // read threw.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up a row by its id and returns it as a new entity, or null when no row has that id.
     * Only the first row the cursor returns is mapped, so any further matches would be ignored.
     */
    @Override
    public RestaurantEntity getRestaurantById(final long restaurantId) {
        // No ORDER BY is given, so which row counts as first among several matches is left to
        // SQLite.
        final String _sql = "SELECT * FROM restaurant where id = ?";
        // Borrowed with room for the one id argument and returned to the pool in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound with bindLong at index 1, the only placeholder in the WHERE clause.
        _statement.bindLong(_argIndex, restaurantId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Name-based lookups run before the row check, so a missing column throws even for an
            // unknown id.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
            final int _cursorIndexOfAxaptaId = CursorUtil.getColumnIndexOrThrow(_cursor, "axapta_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
            final int _cursorIndexOfTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_offset");
            final int _cursorIndexOfTimetableJson = CursorUtil.getColumnIndexOrThrow(_cursor, "timetable");
            final int _cursorIndexOfDeliveryTimetableJson = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_timetables");
            final int _cursorIndexOfWifi = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi");
            final int _cursorIndexOfSberSyrovelAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "sber_syrovel");
            final int _cursorIndexOfSbpAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "sbp");
            final int _cursorIndexOfKingDrive = CursorUtil.getColumnIndexOrThrow(_cursor, "king_drive");
            final int _cursorIndexOfKingDriveEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "king_drive_enabled");
            final int _cursorIndexOfChildrenParty = CursorUtil.getColumnIndexOrThrow(_cursor, "children_party");
            final int _cursorIndexOfChildrenRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "children_room");
            final int _cursorIndexOfBreakfast = CursorUtil.getColumnIndexOrThrow(_cursor, "breakfast");
            final int _cursorIndexOfInn = CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
            final int _cursorIndexOfIsMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mobile");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfHasMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "has_menu");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfAreas = CursorUtil.getColumnIndexOrThrow(_cursor, "areas");
            final int _cursorIndexOfParkingActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_parking_active");
            final int _cursorIndexOfTableServiceActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_table_service_active");
            final int _cursorIndexOfParkingZone = CursorUtil.getColumnIndexOrThrow(_cursor, "parking_zone");
            final int _cursorIndexOfPromocode = CursorUtil.getColumnIndexOrThrow(_cursor, "promocode");
            final int _cursorIndexOfTelnoTiaAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "ya_pay");
            final RestaurantEntity _result;
            // moveToFirst is used instead of a loop, so only the first matching row is read.
            if (_cursor.moveToFirst()) {
                _result = new RestaurantEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpHash;
                if (_cursor.isNull(_cursorIndexOfHash)) {
                    _tmpHash = null;
                } else {
                    _tmpHash = _cursor.getString(_cursorIndexOfHash);
                }
                _result.setHash(_tmpHash);
                final String _tmpAxaptaId;
                if (_cursor.isNull(_cursorIndexOfAxaptaId)) {
                    _tmpAxaptaId = null;
                } else {
                    _tmpAxaptaId = _cursor.getString(_cursorIndexOfAxaptaId);
                }
                _result.setAxaptaId(_tmpAxaptaId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final long _tmpCityId;
                // city_id is read with getLong, matching the bindLong used on insert.
                _tmpCityId = _cursor.getLong(_cursorIndexOfCityId);
                _result.setCityId(_tmpCityId);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _result.setAddress(_tmpAddress);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _result.setLongitude(_tmpLongitude);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _result.setLatitude(_tmpLatitude);
                final String _tmpPhone;
                if (_cursor.isNull(_cursorIndexOfPhone)) {
                    _tmpPhone = null;
                } else {
                    _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                }
                _result.setPhone(_tmpPhone);
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                _result.setEmail(_tmpEmail);
                final String _tmpTimeZone;
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                    _tmpTimeZone = null;
                } else {
                    _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                }
                _result.setTimeZone(_tmpTimeZone);
                final int _tmpTimeZoneOffset;
                _tmpTimeZoneOffset = _cursor.getInt(_cursorIndexOfTimeZoneOffset);
                _result.setTimeZoneOffset(_tmpTimeZoneOffset);
                final String _tmpTimetableJson;
                if (_cursor.isNull(_cursorIndexOfTimetableJson)) {
                    _tmpTimetableJson = null;
                } else {
                    _tmpTimetableJson = _cursor.getString(_cursorIndexOfTimetableJson);
                }
                _result.setTimetableJson(_tmpTimetableJson);
                final String _tmpDeliveryTimetableJson;
                if (_cursor.isNull(_cursorIndexOfDeliveryTimetableJson)) {
                    _tmpDeliveryTimetableJson = null;
                } else {
                    _tmpDeliveryTimetableJson = _cursor.getString(_cursorIndexOfDeliveryTimetableJson);
                }
                _result.setDeliveryTimetableJson(_tmpDeliveryTimetableJson);
                final int _tmp;
                // The flag reads here use the same _tmp numbering as getAllRestaurants and
                // getNearestRestaurant, since this method binds its argument without a temporary.
                _tmp = _cursor.getInt(_cursorIndexOfWifi);
                final boolean _tmpWifi;
                _tmpWifi = typeConverter.intToBoolean(_tmp);
                _result.setWifi(_tmpWifi);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfSberSyrovelAvailable);
                final boolean _tmpSberSyrovelAvailable;
                _tmpSberSyrovelAvailable = typeConverter.intToBoolean(_tmp_1);
                _result.setSberSyrovelAvailable(_tmpSberSyrovelAvailable);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSbpAvailable);
                final boolean _tmpSbpAvailable;
                _tmpSbpAvailable = typeConverter.intToBoolean(_tmp_2);
                _result.setSbpAvailable(_tmpSbpAvailable);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfKingDrive);
                final boolean _tmpKingDrive;
                _tmpKingDrive = typeConverter.intToBoolean(_tmp_3);
                _result.setKingDrive(_tmpKingDrive);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfKingDriveEnabled);
                final boolean _tmpKingDriveEnabled;
                _tmpKingDriveEnabled = typeConverter.intToBoolean(_tmp_4);
                _result.setKingDriveEnabled(_tmpKingDriveEnabled);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfChildrenParty);
                final boolean _tmpChildrenParty;
                _tmpChildrenParty = typeConverter.intToBoolean(_tmp_5);
                _result.setChildrenParty(_tmpChildrenParty);
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfChildrenRoom);
                final boolean _tmpChildrenRoom;
                _tmpChildrenRoom = typeConverter.intToBoolean(_tmp_6);
                _result.setChildrenRoom(_tmpChildrenRoom);
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfBreakfast);
                final boolean _tmpBreakfast;
                _tmpBreakfast = typeConverter.intToBoolean(_tmp_7);
                _result.setBreakfast(_tmpBreakfast);
                final String _tmpInn;
                if (_cursor.isNull(_cursorIndexOfInn)) {
                    _tmpInn = null;
                } else {
                    _tmpInn = _cursor.getString(_cursorIndexOfInn);
                }
                _result.setInn(_tmpInn);
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsMobile);
                final boolean _tmpIsMobile;
                _tmpIsMobile = typeConverter.intToBoolean(_tmp_8);
                _result.setMobile(_tmpIsMobile);
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                _result.setImage(_tmpImage);
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfHasMenu);
                final boolean _tmpHasMenu;
                _tmpHasMenu = typeConverter.intToBoolean(_tmp_9);
                _result.setHasMenu(_tmpHasMenu);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final long _tmpDistance;
                _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
                _result.setUpdatedAt(_tmpDistance);
                final String _tmpAreas;
                if (_cursor.isNull(_cursorIndexOfAreas)) {
                    _tmpAreas = null;
                } else {
                    _tmpAreas = _cursor.getString(_cursorIndexOfAreas);
                }
                _result.setAreas(_tmpAreas);
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfParkingActive);
                final boolean _tmpParkingActive;
                _tmpParkingActive = typeConverter.intToBoolean(_tmp_10);
                _result.setParkingActive(_tmpParkingActive);
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfTableServiceActive);
                final boolean _tmpTableServiceActive;
                _tmpTableServiceActive = typeConverter.intToBoolean(_tmp_11);
                _result.setTableServiceActive(_tmpTableServiceActive);
                final String _tmpParkingZone;
                if (_cursor.isNull(_cursorIndexOfParkingZone)) {
                    _tmpParkingZone = null;
                } else {
                    _tmpParkingZone = _cursor.getString(_cursorIndexOfParkingZone);
                }
                _result.setParkingZone(_tmpParkingZone);
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfPromocode);
                final boolean _tmpPromocode;
                _tmpPromocode = typeConverter.intToBoolean(_tmp_12);
                _result.setPromocode(_tmpPromocode);
                final int _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfTelnoTiaAvailable);
                final boolean _tmpTelnoTiaAvailable;
                _tmpTelnoTiaAvailable = typeConverter.intToBoolean(_tmp_13);
                // The last flag completes the entity before it is returned.
                _result.setTelnoTiaAvailable(_tmpTelnoTiaAvailable);
            } else {
                // An unknown id yields null rather than an exception, so callers must check the
                // result.
                _result = null;
            }
            return _result;
        } finally {
            // Releases the cursor and the pooled query on every exit.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reports whether the table has no rows by asking SQLite to compare the row count with zero,
     * without loading any restaurant data.
     */
    @Override
    public boolean isEmpty() {
        // The comparison runs in SQL and yields 1 when COUNT(*) is 0 and 0 otherwise. For example,
        // with five rows the result is 0, and with none it is 1. Only that single number reaches
        // Java.
        final String _sql = "SELECT (SELECT COUNT(*) FROM restaurant) == 0";
        // No placeholders, so the pooled query is borrowed with zero arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final boolean _result;
            // A SELECT without a FROM clause produces exactly one row, so moveToFirst succeeds and
            // the else branch is only a fallback that answers false.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                // The comparison result is the only column, at index 0.
                _tmp = _cursor.getInt(0);
                // The integer from SQL becomes the returned boolean through intToBoolean, the same
                // conversion applied to the stored flags.
                _result = typeConverter.intToBoolean(_tmp);
            } else {
                _result = false;
            }
            return _result;
        } finally {
            // Cursor and query are released whatever the answer, as in every other read.
            _cursor.close();
            _statement.release();
        }
    }
}
