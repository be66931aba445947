/*
 * Maps `RestaurantEntity` objects to and from the `restaurants` table of a Room database: it
 * writes whole rows, deletes rows, changes one row's distance, and reads rows back as entities or
 * as id/coordinate pairs. The constructor builds one insertion adapter and three shared statements
 * over the same `RoomDatabase`, and the write methods borrow those statements. Each borrow runs
 * inside a transaction, and the statement is handed back in a `finally` block. Read methods
 * instead take a pooled `RoomSQLiteQuery`, open a cursor, copy each row into a new object column
 * by column, and close the cursor and release the query in `finally`. Booleans are kept as 1/0
 * integers, and nullable text fields are bound as SQL NULL when absent.
 */
package ru.welnonix.data.room_db.db_access.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import ru.welnonix.data.room_db.model.restaurant.entity.RestaurantEntity;
import ru.welnonix.data.room_db.type_converter.RegularTypeConverter;

/**
 * Concrete implementation of the abstract `RestaurantsDao`; every public method is an override, so
 * callers reach this class only through the `RestaurantsDao` type.
 */
public final class RestaurantsDao_Impl extends RestaurantsDao {
    /**
     * Database that every statement, query and transaction in this class runs against; it is the
     * same instance passed to each adapter and shared statement in the constructor.
     */
    private final RoomDatabase __db;
    /**
     * Writes whole `RestaurantEntity` rows using the INSERT OR REPLACE statement defined below;
     * only `insertAll` uses it.
     */
    private final EntityInsertionAdapter<RestaurantEntity> __insertionAdapterOfRestaurantEntity;
    /**
     * Reusable DELETE statement with no parameters, borrowed and handed back by `deleteAll`.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Reusable DELETE statement with one `id` parameter, borrowed and handed back by `deleteById`.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;
    /**
     * Reusable UPDATE statement with a distance parameter followed by an id parameter, borrowed
     * and handed back by `updateDistance`.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDistance;

    /**
     * Only stores the database and wires up the statement objects; no SQL runs here, and each
     * statement's `createQuery` text is used only when that statement is first needed.
     */
    public RestaurantsDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Anonymous adapter whose `bind` fills the 31 placeholders of `createQuery` from one
        // entity; the adapter repeats this for each entity it is given.
        this.__insertionAdapterOfRestaurantEntity = new EntityInsertionAdapter<RestaurantEntity>(roomDatabase) {
            // Binds one entity's fields by position, 1 to 31, in exactly the order of the column
            // list in `createQuery`; adding, removing or reordering a column means changing both
            // places, or values land in the wrong columns.
            @Override
            public void bind(SupportSQLiteStatement statement, RestaurantEntity restaurantEntity) {
                // Primitive fields such as `id`, `cityId`, the coordinates and the offsets can't
                // be null, so they are bound directly with no null check.
                statement.bindLong(1, restaurantEntity.getId());
                // Each reference-typed text field is checked first, so that a missing value is
                // stored as SQL NULL rather than passed to `bindString`.
                if (restaurantEntity.getHash() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, restaurantEntity.getHash());
                }
                if (restaurantEntity.getAxaptaId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, restaurantEntity.getAxaptaId());
                }
                if (restaurantEntity.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, restaurantEntity.getName());
                }
                // `cityId` goes in as a long integer at position 5, between `name` and `address`,
                // matching the column list.
                statement.bindLong(5, restaurantEntity.getCityId());
                if (restaurantEntity.getAddress() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, restaurantEntity.getAddress());
                }
                // Longitude is bound before latitude (positions 7 and 8) because the column list
                // names them in that order; the reading methods fetch each one by column name, so
                // the order matters only here.
                statement.bindDouble(7, restaurantEntity.getLongitude());
                statement.bindDouble(8, restaurantEntity.getLatitude());
                if (restaurantEntity.getPhone() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, restaurantEntity.getPhone());
                }
                if (restaurantEntity.getEmail() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, restaurantEntity.getEmail());
                }
                if (restaurantEntity.getTimeZone() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, restaurantEntity.getTimeZone());
                }
                // The timezone offset is a primitive int widened to long for `bindLong`.
                statement.bindLong(12, restaurantEntity.getTimeZoneOffset());
                if (restaurantEntity.getTimetables() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, restaurantEntity.getTimetables());
                }
                if (restaurantEntity.getDeliveryTimetables() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, restaurantEntity.getDeliveryTimetables());
                }
                RegularTypeConverter.fromBoolean(restaurantEntity.getWifi());
                // Boolean flags are written as 1L for true and 0L for false; the reading methods
                // turn the stored integer back into a boolean with
                // `RegularTypeConverter.toBoolean`.
                statement.bindLong(15, restaurantEntity.getWifi() ? 1L : 0L);
                RegularTypeConverter.fromBoolean(restaurantEntity.getSberbankSapsibo());
                statement.bindLong(16, restaurantEntity.getSberbankSapsibo() ? 1L : 0L);
                RegularTypeConverter.fromBoolean(restaurantEntity.getKingDrive());
                statement.bindLong(17, restaurantEntity.getKingDrive() ? 1L : 0L);
                RegularTypeConverter.fromBoolean(restaurantEntity.getKingDriveEnabled());
                statement.bindLong(18, restaurantEntity.getKingDriveEnabled() ? 1L : 0L);
                RegularTypeConverter.fromBoolean(restaurantEntity.getChildrenParty());
                statement.bindLong(19, restaurantEntity.getChildrenParty() ? 1L : 0L);
                RegularTypeConverter.fromBoolean(restaurantEntity.getChildrenRoom());
                statement.bindLong(20, restaurantEntity.getChildrenRoom() ? 1L : 0L);
                RegularTypeConverter.fromBoolean(restaurantEntity.getBreakfast());
                statement.bindLong(21, restaurantEntity.getBreakfast() ? 1L : 0L);
                if (restaurantEntity.getInn() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, restaurantEntity.getInn());
                }
                RegularTypeConverter.fromBoolean(restaurantEntity.isMobile());
                statement.bindLong(23, restaurantEntity.isMobile() ? 1L : 0L);
                if (restaurantEntity.getImage() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, restaurantEntity.getImage());
                }
                RegularTypeConverter.fromBoolean(restaurantEntity.getHasMenu());
                statement.bindLong(25, restaurantEntity.getHasMenu() ? 1L : 0L);
                // `status` and `distance` are bound as plain integers; `distance` is the value
                // that the nearest-row queries sort on and that `updateDistance` overwrites.
                statement.bindLong(26, restaurantEntity.getStatus());
                statement.bindLong(27, restaurantEntity.getDistance());
                if (restaurantEntity.getAreas() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, restaurantEntity.getAreas());
                }
                RegularTypeConverter.fromBoolean(restaurantEntity.isParkingActive());
                statement.bindLong(29, restaurantEntity.isParkingActive() ? 1L : 0L);
                RegularTypeConverter.fromBoolean(restaurantEntity.isTableServiceActive());
                statement.bindLong(30, restaurantEntity.isTableServiceActive() ? 1L : 0L);
                // `parkingZone` is the last placeholder, position 31; an insert succeeds only if
                // all 31 positions line up with the 31 question marks.
                if (restaurantEntity.getParkingZone() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, restaurantEntity.getParkingZone());
                }
            }

            // With OR REPLACE, a row that clashes on a uniqueness constraint is deleted and the
            // new row is inserted in its place. For example, inserting an entity whose key matches
            // a stored row replaces every column of that row, including any distance set earlier
            // by `updateDistance`, rather than raising a conflict error.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `restaurants`(`id`,`hash`,`axaptaId`,`name`,`cityId`,`address`,`longitude`,`latitude`,`phone`,`email`,`timeZone`,`timeZoneOffset`,`timetables`,`deliveryTimetables`,`wifi`,`sberbankSapsibo`,`kingDrive`,`kingDriveEnabled`,`childrenParty`,`childrenRoom`,`breakfast`,`inn`,`isMobile`,`image`,`hasMenu`,`status`,`distance`,`areas`,`isParkingActive`,`isTableServiceActive`,`parkingZone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Statement that clears the table; it has no WHERE clause, so it removes every row.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM restaurants";
            }
        };
        // Statement whose single placeholder is filled with the id by `deleteById` before it runs.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM restaurants WHERE id = ?";
            }
        };
        // Placeholder 1 is the new distance and placeholder 2 is the row id; `updateDistance` must
        // bind them in this order.
        this.__preparedStmtOfUpdateDistance = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE restaurants SET distance = ? WHERE id = ?";
            }
        };
    }

    /**
     * Removes all rows and returns how many were deleted, which is 0 when the table is already
     * empty.
     */
    @Override
    public int deleteAll() {
        // Borrows the shared compiled statement; the `finally` block must hand it back, or later
        // calls can't reuse it.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.acquire();
        // The delete runs inside a transaction, so the change commits only if the statement
        // finishes without throwing.
        this.__db.beginTransaction();
        try {
            int count = statement.executeUpdateDelete();
            // Marking success before `endTransaction` is what makes the delete commit; if
            // `executeUpdateDelete` throws, this line is skipped and the transaction is rolled
            // back.
            this.__db.setTransactionSuccessful();
            return count;
        } finally {
            // Ends the transaction before the statement is released, on both the normal path and
            // the exception path.
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(statement);
        }
    }

    /**
     * Deletes the row whose `id` equals the argument and returns the number of rows removed, so 0
     * means no row had that id.
     */
    @Override
    public int deleteById(long id) {
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteById.acquire();
        this.__db.beginTransaction();
        try {
            // The id is bound inside the `try`, so even a failed bind still ends the transaction
            // and releases the statement in `finally`.
            statement.bindLong(1, id);
            int count = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return count;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteById.release(statement);
        }
    }

    /**
     * Loads every row as a new `RestaurantEntity` and returns them in a list; an empty table gives
     * an empty list, never null. No ORDER BY is used, so callers should not rely on the order of
     * the list.
     */
    @Override
    public List<RestaurantEntity> getAll() {
        // Takes a pooled query object declared with 0 bind arguments, because this SQL has no
        // placeholders; `query.release()` in `finally` returns it to the pool.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM restaurants", 0);
        // This read runs without an explicit transaction, unlike the write methods.
        Cursor cursor = this.__db.query(query);
        try {
            // Column positions are looked up by name once, before the row loop, so reading each
            // row costs no further lookups. `getColumnIndexOrThrow` throws if a named column is
            // missing from the result, so renaming a table column requires changing these lookups
            // too.
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("hash");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("axaptaId");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("name");
            int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("cityId");
            int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("address");
            int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("longitude");
            int columnIndexOrThrow8 = cursor.getColumnIndexOrThrow("latitude");
            int columnIndexOrThrow9 = cursor.getColumnIndexOrThrow("phone");
            int columnIndexOrThrow10 = cursor.getColumnIndexOrThrow("email");
            int columnIndexOrThrow11 = cursor.getColumnIndexOrThrow("timeZone");
            int columnIndexOrThrow12 = cursor.getColumnIndexOrThrow("timeZoneOffset");
            int columnIndexOrThrow13 = cursor.getColumnIndexOrThrow("timetables");
            int columnIndexOrThrow14 = cursor.getColumnIndexOrThrow("deliveryTimetables");
            int columnIndexOrThrow15 = cursor.getColumnIndexOrThrow("wifi");
            int columnIndexOrThrow16 = cursor.getColumnIndexOrThrow("sberbankSapsibo");
            int columnIndexOrThrow17 = cursor.getColumnIndexOrThrow("kingDrive");
            int columnIndexOrThrow18 = cursor.getColumnIndexOrThrow("kingDriveEnabled");
            int columnIndexOrThrow19 = cursor.getColumnIndexOrThrow("childrenParty");
            int columnIndexOrThrow20 = cursor.getColumnIndexOrThrow("childrenRoom");
            int columnIndexOrThrow21 = cursor.getColumnIndexOrThrow("breakfast");
            int columnIndexOrThrow22 = cursor.getColumnIndexOrThrow("inn");
            int columnIndexOrThrow23 = cursor.getColumnIndexOrThrow("isMobile");
            int columnIndexOrThrow24 = cursor.getColumnIndexOrThrow("image");
            int columnIndexOrThrow25 = cursor.getColumnIndexOrThrow("hasMenu");
            int columnIndexOrThrow26 = cursor.getColumnIndexOrThrow("status");
            int columnIndexOrThrow27 = cursor.getColumnIndexOrThrow("distance");
            int columnIndexOrThrow28 = cursor.getColumnIndexOrThrow("areas");
            int columnIndexOrThrow29 = cursor.getColumnIndexOrThrow("isParkingActive");
            int columnIndexOrThrow30 = cursor.getColumnIndexOrThrow("isTableServiceActive");
            int columnIndexOrThrow31 = cursor.getColumnIndexOrThrow("parkingZone");
            // The list is presized to the cursor's row count to avoid resizing while rows are
            // added.
            ArrayList<RestaurantEntity> arrayList = new ArrayList<>(cursor.getCount());
            // `moveToNext` starts before the first row, so this loop visits every row once and is
            // skipped entirely on an empty result.
            while (cursor.moveToNext()) {
                // A new entity is built for each row and filled through setters; no object is
                // shared between rows.
                RestaurantEntity restaurantEntity = new RestaurantEntity();
                restaurantEntity.setId(cursor.getLong(columnIndexOrThrow));
                restaurantEntity.setHash(cursor.getString(columnIndexOrThrow2));
                restaurantEntity.setAxaptaId(cursor.getString(columnIndexOrThrow3));
                restaurantEntity.setName(cursor.getString(columnIndexOrThrow4));
                restaurantEntity.setCityId(cursor.getLong(columnIndexOrThrow5));
                restaurantEntity.setAddress(cursor.getString(columnIndexOrThrow6));
                restaurantEntity.setLongitude(cursor.getDouble(columnIndexOrThrow7));
                restaurantEntity.setLatitude(cursor.getDouble(columnIndexOrThrow8));
                restaurantEntity.setPhone(cursor.getString(columnIndexOrThrow9));
                restaurantEntity.setEmail(cursor.getString(columnIndexOrThrow10));
                restaurantEntity.setTimeZone(cursor.getString(columnIndexOrThrow11));
                restaurantEntity.setTimeZoneOffset(cursor.getInt(columnIndexOrThrow12));
                restaurantEntity.setTimetables(cursor.getString(columnIndexOrThrow13));
                restaurantEntity.setDeliveryTimetables(cursor.getString(columnIndexOrThrow14));
                // Stored 1/0 integers are turned back into booleans through
                // `RegularTypeConverter.toBoolean`, the read-side counterpart of the 1L/0L written
                // by the insertion adapter.
                restaurantEntity.setWifi(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow15)));
                restaurantEntity.setSberbankSapsibo(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow16)));
                restaurantEntity.setKingDrive(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow17)));
                restaurantEntity.setKingDriveEnabled(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow18)));
                restaurantEntity.setChildrenParty(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow19)));
                restaurantEntity.setChildrenRoom(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow20)));
                restaurantEntity.setBreakfast(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow21)));
                restaurantEntity.setInn(cursor.getString(columnIndexOrThrow22));
                restaurantEntity.setMobile(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow23)));
                restaurantEntity.setImage(cursor.getString(columnIndexOrThrow24));
                restaurantEntity.setHasMenu(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow25)));
                restaurantEntity.setStatus(cursor.getInt(columnIndexOrThrow26));
                restaurantEntity.setDistance(cursor.getLong(columnIndexOrThrow27));
                restaurantEntity.setAreas(cursor.getString(columnIndexOrThrow28));
                restaurantEntity.setParkingActive(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow29)));
                restaurantEntity.setTableServiceActive(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow30)));
                restaurantEntity.setParkingZone(cursor.getString(columnIndexOrThrow31));
                arrayList.add(restaurantEntity);
            }
            // The list is returned from inside `try`, but the `finally` still runs first and
            // closes the cursor.
            return arrayList;
        } finally {
            // The cursor is closed before the pooled query is released, on both the normal path
            // and the exception path.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the single row with the smallest `distance` among rows whose `kingDrive` column
     * matches the argument, or null when no row matches. For example, with matching distances 300,
     * 120 and 900, the row with 120 is returned.
     */
    @Override
    public RestaurantEntity getNearestByKingDrive(boolean kingDrive) {
        RestaurantEntity restaurantEntity;
        // The query is acquired with one bind argument, matching its single placeholder. ORDER BY
        // distance ASC with LIMIT 1 keeps only the smallest distance, and the query does not fix
        // which row wins when two rows share that distance.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM restaurants where kingDrive = ? ORDER BY distance ASC LIMIT 1", 1);
        RegularTypeConverter.fromBoolean(kingDrive);
        // The boolean argument is bound as 1 or 0, the same encoding the insertion adapter uses,
        // so `true` matches rows stored with 1.
        query.bindLong(1, kingDrive ? 1L : 0L);
        Cursor cursor = this.__db.query(query);
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("hash");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("axaptaId");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("name");
            int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("cityId");
            int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("address");
            int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("longitude");
            int columnIndexOrThrow8 = cursor.getColumnIndexOrThrow("latitude");
            int columnIndexOrThrow9 = cursor.getColumnIndexOrThrow("phone");
            int columnIndexOrThrow10 = cursor.getColumnIndexOrThrow("email");
            int columnIndexOrThrow11 = cursor.getColumnIndexOrThrow("timeZone");
            int columnIndexOrThrow12 = cursor.getColumnIndexOrThrow("timeZoneOffset");
            int columnIndexOrThrow13 = cursor.getColumnIndexOrThrow("timetables");
            int columnIndexOrThrow14 = cursor.getColumnIndexOrThrow("deliveryTimetables");
            int columnIndexOrThrow15 = cursor.getColumnIndexOrThrow("wifi");
            int columnIndexOrThrow16 = cursor.getColumnIndexOrThrow("sberbankSapsibo");
            int columnIndexOrThrow17 = cursor.getColumnIndexOrThrow("kingDrive");
            int columnIndexOrThrow18 = cursor.getColumnIndexOrThrow("kingDriveEnabled");
            int columnIndexOrThrow19 = cursor.getColumnIndexOrThrow("childrenParty");
            int columnIndexOrThrow20 = cursor.getColumnIndexOrThrow("childrenRoom");
            int columnIndexOrThrow21 = cursor.getColumnIndexOrThrow("breakfast");
            int columnIndexOrThrow22 = cursor.getColumnIndexOrThrow("inn");
            int columnIndexOrThrow23 = cursor.getColumnIndexOrThrow("isMobile");
            int columnIndexOrThrow24 = cursor.getColumnIndexOrThrow("image");
            int columnIndexOrThrow25 = cursor.getColumnIndexOrThrow("hasMenu");
            int columnIndexOrThrow26 = cursor.getColumnIndexOrThrow("status");
            int columnIndexOrThrow27 = cursor.getColumnIndexOrThrow("distance");
            int columnIndexOrThrow28 = cursor.getColumnIndexOrThrow("areas");
            int columnIndexOrThrow29 = cursor.getColumnIndexOrThrow("isParkingActive");
            int columnIndexOrThrow30 = cursor.getColumnIndexOrThrow("isTableServiceActive");
            int columnIndexOrThrow31 = cursor.getColumnIndexOrThrow("parkingZone");
            // `moveToFirst` is false when no row matched, which leads to the null return below;
            // otherwise the one row that LIMIT 1 allows is copied.
            if (cursor.moveToFirst()) {
                restaurantEntity = new RestaurantEntity();
                restaurantEntity.setId(cursor.getLong(columnIndexOrThrow));
                restaurantEntity.setHash(cursor.getString(columnIndexOrThrow2));
                restaurantEntity.setAxaptaId(cursor.getString(columnIndexOrThrow3));
                restaurantEntity.setName(cursor.getString(columnIndexOrThrow4));
                restaurantEntity.setCityId(cursor.getLong(columnIndexOrThrow5));
                restaurantEntity.setAddress(cursor.getString(columnIndexOrThrow6));
                restaurantEntity.setLongitude(cursor.getDouble(columnIndexOrThrow7));
                restaurantEntity.setLatitude(cursor.getDouble(columnIndexOrThrow8));
                restaurantEntity.setPhone(cursor.getString(columnIndexOrThrow9));
                restaurantEntity.setEmail(cursor.getString(columnIndexOrThrow10));
                restaurantEntity.setTimeZone(cursor.getString(columnIndexOrThrow11));
                restaurantEntity.setTimeZoneOffset(cursor.getInt(columnIndexOrThrow12));
                restaurantEntity.setTimetables(cursor.getString(columnIndexOrThrow13));
                restaurantEntity.setDeliveryTimetables(cursor.getString(columnIndexOrThrow14));
                restaurantEntity.setWifi(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow15)));
                restaurantEntity.setSberbankSapsibo(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow16)));
                restaurantEntity.setKingDrive(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow17)));
                restaurantEntity.setKingDriveEnabled(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow18)));
                restaurantEntity.setChildrenParty(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow19)));
                restaurantEntity.setChildrenRoom(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow20)));
                restaurantEntity.setBreakfast(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow21)));
                restaurantEntity.setInn(cursor.getString(columnIndexOrThrow22));
                restaurantEntity.setMobile(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow23)));
                restaurantEntity.setImage(cursor.getString(columnIndexOrThrow24));
                restaurantEntity.setHasMenu(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow25)));
                restaurantEntity.setStatus(cursor.getInt(columnIndexOrThrow26));
                restaurantEntity.setDistance(cursor.getLong(columnIndexOrThrow27));
                restaurantEntity.setAreas(cursor.getString(columnIndexOrThrow28));
                restaurantEntity.setParkingActive(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow29)));
                restaurantEntity.setTableServiceActive(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow30)));
                restaurantEntity.setParkingZone(cursor.getString(columnIndexOrThrow31));
            } else {
                // An empty result is reported as null rather than as an exception, so callers must
                // check the returned value.
                restaurantEntity = null;
            }
            return restaurantEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Same as `getNearestByKingDrive` but without the filter: returns the row with the smallest
     * `distance` in the whole table, or null when the table is empty.
     */
    @Override
    public RestaurantEntity getNearest() {
        RestaurantEntity restaurantEntity;
        // Declared with 0 bind arguments because the SQL has no placeholders; ties on the smallest
        // distance are not broken by the query.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM restaurants ORDER BY distance ASC LIMIT 1", 0);
        Cursor cursor = this.__db.query(query);
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("hash");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("axaptaId");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("name");
            int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("cityId");
            int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("address");
            int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("longitude");
            int columnIndexOrThrow8 = cursor.getColumnIndexOrThrow("latitude");
            int columnIndexOrThrow9 = cursor.getColumnIndexOrThrow("phone");
            int columnIndexOrThrow10 = cursor.getColumnIndexOrThrow("email");
            int columnIndexOrThrow11 = cursor.getColumnIndexOrThrow("timeZone");
            int columnIndexOrThrow12 = cursor.getColumnIndexOrThrow("timeZoneOffset");
            int columnIndexOrThrow13 = cursor.getColumnIndexOrThrow("timetables");
            int columnIndexOrThrow14 = cursor.getColumnIndexOrThrow("deliveryTimetables");
            int columnIndexOrThrow15 = cursor.getColumnIndexOrThrow("wifi");
            int columnIndexOrThrow16 = cursor.getColumnIndexOrThrow("sberbankSapsibo");
            int columnIndexOrThrow17 = cursor.getColumnIndexOrThrow("kingDrive");
            int columnIndexOrThrow18 = cursor.getColumnIndexOrThrow("kingDriveEnabled");
            int columnIndexOrThrow19 = cursor.getColumnIndexOrThrow("childrenParty");
            int columnIndexOrThrow20 = cursor.getColumnIndexOrThrow("childrenRoom");
            int columnIndexOrThrow21 = cursor.getColumnIndexOrThrow("breakfast");
            int columnIndexOrThrow22 = cursor.getColumnIndexOrThrow("inn");
            int columnIndexOrThrow23 = cursor.getColumnIndexOrThrow("isMobile");
            int columnIndexOrThrow24 = cursor.getColumnIndexOrThrow("image");
            int columnIndexOrThrow25 = cursor.getColumnIndexOrThrow("hasMenu");
            int columnIndexOrThrow26 = cursor.getColumnIndexOrThrow("status");
            int columnIndexOrThrow27 = cursor.getColumnIndexOrThrow("distance");
            int columnIndexOrThrow28 = cursor.getColumnIndexOrThrow("areas");
            int columnIndexOrThrow29 = cursor.getColumnIndexOrThrow("isParkingActive");
            int columnIndexOrThrow30 = cursor.getColumnIndexOrThrow("isTableServiceActive");
            int columnIndexOrThrow31 = cursor.getColumnIndexOrThrow("parkingZone");
            // The table may be empty, so this check is the only guard before the column reads
            // below.
            if (cursor.moveToFirst()) {
                restaurantEntity = new RestaurantEntity();
                restaurantEntity.setId(cursor.getLong(columnIndexOrThrow));
                restaurantEntity.setHash(cursor.getString(columnIndexOrThrow2));
                restaurantEntity.setAxaptaId(cursor.getString(columnIndexOrThrow3));
                restaurantEntity.setName(cursor.getString(columnIndexOrThrow4));
                restaurantEntity.setCityId(cursor.getLong(columnIndexOrThrow5));
                restaurantEntity.setAddress(cursor.getString(columnIndexOrThrow6));
                restaurantEntity.setLongitude(cursor.getDouble(columnIndexOrThrow7));
                restaurantEntity.setLatitude(cursor.getDouble(columnIndexOrThrow8));
                restaurantEntity.setPhone(cursor.getString(columnIndexOrThrow9));
                restaurantEntity.setEmail(cursor.getString(columnIndexOrThrow10));
                restaurantEntity.setTimeZone(cursor.getString(columnIndexOrThrow11));
                restaurantEntity.setTimeZoneOffset(cursor.getInt(columnIndexOrThrow12));
                restaurantEntity.setTimetables(cursor.getString(columnIndexOrThrow13));
                restaurantEntity.setDeliveryTimetables(cursor.getString(columnIndexOrThrow14));
                restaurantEntity.setWifi(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow15)));
                restaurantEntity.setSberbankSapsibo(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow16)));
                restaurantEntity.setKingDrive(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow17)));
                restaurantEntity.setKingDriveEnabled(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow18)));
                restaurantEntity.setChildrenParty(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow19)));
                restaurantEntity.setChildrenRoom(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow20)));
                restaurantEntity.setBreakfast(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow21)));
                restaurantEntity.setInn(cursor.getString(columnIndexOrThrow22));
                restaurantEntity.setMobile(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow23)));
                restaurantEntity.setImage(cursor.getString(columnIndexOrThrow24));
                restaurantEntity.setHasMenu(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow25)));
                restaurantEntity.setStatus(cursor.getInt(columnIndexOrThrow26));
                restaurantEntity.setDistance(cursor.getLong(columnIndexOrThrow27));
                restaurantEntity.setAreas(cursor.getString(columnIndexOrThrow28));
                restaurantEntity.setParkingActive(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow29)));
                restaurantEntity.setTableServiceActive(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow30)));
                restaurantEntity.setParkingZone(cursor.getString(columnIndexOrThrow31));
            } else {
                restaurantEntity = null;
            }
            return restaurantEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the row whose `id` equals the argument, or null when none exists. If more than one
     * row matched, only the first would be copied.
     */
    @Override
    public RestaurantEntity getById(long id) {
        RestaurantEntity restaurantEntity;
        // One bind argument is declared, matching the single `id = ?` placeholder.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM restaurants where id = ?", 1);
        // The id is bound before the query runs; unlike the write methods, this bind happens
        // outside the `try`.
        query.bindLong(1, id);
        Cursor cursor = this.__db.query(query);
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("hash");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("axaptaId");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("name");
            int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("cityId");
            int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("address");
            int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("longitude");
            int columnIndexOrThrow8 = cursor.getColumnIndexOrThrow("latitude");
            int columnIndexOrThrow9 = cursor.getColumnIndexOrThrow("phone");
            int columnIndexOrThrow10 = cursor.getColumnIndexOrThrow("email");
            int columnIndexOrThrow11 = cursor.getColumnIndexOrThrow("timeZone");
            int columnIndexOrThrow12 = cursor.getColumnIndexOrThrow("timeZoneOffset");
            int columnIndexOrThrow13 = cursor.getColumnIndexOrThrow("timetables");
            int columnIndexOrThrow14 = cursor.getColumnIndexOrThrow("deliveryTimetables");
            int columnIndexOrThrow15 = cursor.getColumnIndexOrThrow("wifi");
            int columnIndexOrThrow16 = cursor.getColumnIndexOrThrow("sberbankSapsibo");
            int columnIndexOrThrow17 = cursor.getColumnIndexOrThrow("kingDrive");
            int columnIndexOrThrow18 = cursor.getColumnIndexOrThrow("kingDriveEnabled");
            int columnIndexOrThrow19 = cursor.getColumnIndexOrThrow("childrenParty");
            int columnIndexOrThrow20 = cursor.getColumnIndexOrThrow("childrenRoom");
            int columnIndexOrThrow21 = cursor.getColumnIndexOrThrow("breakfast");
            int columnIndexOrThrow22 = cursor.getColumnIndexOrThrow("inn");
            int columnIndexOrThrow23 = cursor.getColumnIndexOrThrow("isMobile");
            int columnIndexOrThrow24 = cursor.getColumnIndexOrThrow("image");
            int columnIndexOrThrow25 = cursor.getColumnIndexOrThrow("hasMenu");
            int columnIndexOrThrow26 = cursor.getColumnIndexOrThrow("status");
            int columnIndexOrThrow27 = cursor.getColumnIndexOrThrow("distance");
            int columnIndexOrThrow28 = cursor.getColumnIndexOrThrow("areas");
            int columnIndexOrThrow29 = cursor.getColumnIndexOrThrow("isParkingActive");
            int columnIndexOrThrow30 = cursor.getColumnIndexOrThrow("isTableServiceActive");
            int columnIndexOrThrow31 = cursor.getColumnIndexOrThrow("parkingZone");
            // `moveToFirst` is false for an unknown id, which makes the method return null.
            if (cursor.moveToFirst()) {
                restaurantEntity = new RestaurantEntity();
                restaurantEntity.setId(cursor.getLong(columnIndexOrThrow));
                restaurantEntity.setHash(cursor.getString(columnIndexOrThrow2));
                restaurantEntity.setAxaptaId(cursor.getString(columnIndexOrThrow3));
                restaurantEntity.setName(cursor.getString(columnIndexOrThrow4));
                restaurantEntity.setCityId(cursor.getLong(columnIndexOrThrow5));
                restaurantEntity.setAddress(cursor.getString(columnIndexOrThrow6));
                restaurantEntity.setLongitude(cursor.getDouble(columnIndexOrThrow7));
                restaurantEntity.setLatitude(cursor.getDouble(columnIndexOrThrow8));
                restaurantEntity.setPhone(cursor.getString(columnIndexOrThrow9));
                restaurantEntity.setEmail(cursor.getString(columnIndexOrThrow10));
                restaurantEntity.setTimeZone(cursor.getString(columnIndexOrThrow11));
                restaurantEntity.setTimeZoneOffset(cursor.getInt(columnIndexOrThrow12));
                restaurantEntity.setTimetables(cursor.getString(columnIndexOrThrow13));
                restaurantEntity.setDeliveryTimetables(cursor.getString(columnIndexOrThrow14));
                restaurantEntity.setWifi(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow15)));
                restaurantEntity.setSberbankSapsibo(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow16)));
                restaurantEntity.setKingDrive(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow17)));
                restaurantEntity.setKingDriveEnabled(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow18)));
                restaurantEntity.setChildrenParty(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow19)));
                restaurantEntity.setChildrenRoom(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow20)));
                restaurantEntity.setBreakfast(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow21)));
                restaurantEntity.setInn(cursor.getString(columnIndexOrThrow22));
                restaurantEntity.setMobile(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow23)));
                restaurantEntity.setImage(cursor.getString(columnIndexOrThrow24));
                restaurantEntity.setHasMenu(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow25)));
                restaurantEntity.setStatus(cursor.getInt(columnIndexOrThrow26));
                restaurantEntity.setDistance(cursor.getLong(columnIndexOrThrow27));
                restaurantEntity.setAreas(cursor.getString(columnIndexOrThrow28));
                restaurantEntity.setParkingActive(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow29)));
                restaurantEntity.setTableServiceActive(RegularTypeConverter.toBoolean(cursor.getInt(columnIndexOrThrow30)));
                restaurantEntity.setParkingZone(cursor.getString(columnIndexOrThrow31));
            } else {
                // The null return for a missing id means callers must check the result before
                // using it.
                restaurantEntity = null;
            }
            return restaurantEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Reads only id, latitude and longitude for every row into `RestaurantLocation` objects. It
     * leaves out the other 28 columns, so it is a lighter read than `getAll` when only coordinates
     * are needed.
     */
    @Override
    public List<RestaurantsDao.RestaurantLocation> getLocations() {
        // Each column is aliased to its own name, so the name lookups below resolve to the three
        // selected columns; the query has no placeholders and is declared with 0 arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id AS id, latitude AS latitude, longitude AS longitude FROM restaurants", 0);
        Cursor cursor = this.__db.query(query);
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("latitude");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("longitude");
            // Presized to the row count; an empty table produces an empty list.
            ArrayList<RestaurantsDao.RestaurantLocation> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                RestaurantsDao.RestaurantLocation location = new RestaurantsDao.RestaurantLocation();
                // Each location is filled by the column indexes resolved above, not by position in
                // the SELECT list.
                location.setId(cursor.getLong(columnIndexOrThrow));
                location.setLatitude(cursor.getDouble(columnIndexOrThrow2));
                location.setLongitude(cursor.getDouble(columnIndexOrThrow3));
                arrayList.add(location);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Writes every entity in the list as one unit: the adapter binds and runs INSERT OR REPLACE
     * for each one, and the whole batch commits or rolls back together.
     */
    @Override
    public void insertAll(List<RestaurantEntity> list) {
        // Wrapping the batch in one transaction means that if any entity fails, say the second of
        // three, none of the three stays written.
        this.__db.beginTransaction();
        try {
            // The adapter's `bind` runs once per entity, and rows whose keys already exist are
            // replaced rather than duplicated.
            this.__insertionAdapterOfRestaurantEntity.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            // Ends the transaction whether or not `insert` threw; without the success mark above
            // it, the batch is rolled back.
            this.__db.endTransaction();
        }
    }

    /**
     * Sets `distance` on the row with the given id. The number of changed rows is not returned, so
     * an unknown id leaves the table unchanged without any signal to the caller.
     */
    @Override
    public void updateDistance(long id, int distance) {
        // Borrows the shared UPDATE statement, which must be handed back in `finally` for later
        // calls to reuse it.
        SupportSQLiteStatement statement = this.__preparedStmtOfUpdateDistance.acquire();
        this.__db.beginTransaction();
        try {
            // Bind positions follow the SQL text `SET distance = ? WHERE id = ?`: position 1 gets
            // the distance and position 2 the id. Swapping them would write the id into `distance`
            // and select the row by the distance value.
            statement.bindLong(1, distance);
            statement.bindLong(2, id);
            // The changed-row count returned here is discarded; the write commits only once the
            // success mark on the next line is set.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // Ends the transaction before handing the statement back, in the same order as the
            // other write methods.
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateDistance.release(statement);
        }
    }
}
