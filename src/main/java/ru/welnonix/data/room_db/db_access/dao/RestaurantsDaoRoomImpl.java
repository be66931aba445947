/*
 * Implements the restaurant DAO by hand with raw SQL on the Room database's open helper. db() runs
 * the CREATE statement once per instance, and every method then works on the writable database.
 * Reads go through query, which turns each cursor row into a RestaurantEntity by column name;
 * writes compile a statement, bind it and close it in finally. insertAll is the only method that
 * wraps its work in a transaction. Booleans are stored as 1 or 0 and read back as true for any
 * non-zero value.
 */
package ru.welnonix.data.room_db.db_access.dao;

import android.database.Cursor;

import java.io.IOException;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import ru.welnonix.data.room_db.model.restaurant.entity.RestaurantEntity;

/**
 * RestaurantsDao over the restaurants table of the given database, created on first use when the
 * database does not have it yet. Columns are named after the RestaurantEntity fields.
 */
public class RestaurantsDaoRoomImpl extends RestaurantsDao {

    /**
     * Thirty-one columns with id as the primary key. Only timetables, deliveryTimetables, areas
     * and parkingZone allow NULL, so a null in any other text field fails the insert with a
     * constraint error.
     */
    private static final String CREATE_RESTAURANTS = "CREATE TABLE IF NOT EXISTS `restaurants` (`id` INTEGER NOT NULL, "
            + "`hash` TEXT NOT NULL, `axaptaId` TEXT NOT NULL, `name` TEXT NOT NULL, `cityId` INTEGER NOT NULL, "
            + "`address` TEXT NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `phone` TEXT NOT NULL, "
            + "`email` TEXT NOT NULL, `timeZone` TEXT NOT NULL, `timeZoneOffset` INTEGER NOT NULL, `timetables` TEXT, "
            + "`deliveryTimetables` TEXT, `wifi` INTEGER NOT NULL, `sberbankSapsibo` INTEGER NOT NULL, "
            + "`kingDrive` INTEGER NOT NULL, `kingDriveEnabled` INTEGER NOT NULL, `childrenParty` INTEGER NOT NULL, "
            + "`childrenRoom` INTEGER NOT NULL, `breakfast` INTEGER NOT NULL, `inn` TEXT NOT NULL, "
            + "`isMobile` INTEGER NOT NULL, `image` TEXT NOT NULL, `hasMenu` INTEGER NOT NULL, `status` INTEGER NOT NULL, "
            + "`distance` INTEGER NOT NULL, `areas` TEXT, `isParkingActive` INTEGER NOT NULL, "
            + "`isTableServiceActive` INTEGER NOT NULL, `parkingZone` TEXT, PRIMARY KEY(`id`))";

    /**
     * The column order here is the order bind follows, from index 1 for id to 31 for parkingZone;
     * a conflict on id overwrites the whole row.
     */
    private static final String INSERT_RESTAURANT = "INSERT OR REPLACE INTO `restaurants` (`id`,`hash`,`axaptaId`,"
            + "`name`,`cityId`,`address`,`longitude`,`latitude`,`phone`,`email`,`timeZone`,`timeZoneOffset`,`timetables`,"
            + "`deliveryTimetables`,`wifi`,`sberbankSapsibo`,`kingDrive`,`kingDriveEnabled`,`childrenParty`,`childrenRoom`,"
            + "`breakfast`,`inn`,`isMobile`,`image`,`hasMenu`,`status`,`distance`,`areas`,`isParkingActive`,"
            + "`isTableServiceActive`,`parkingZone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    private final RoomDatabase database;
    /**
     * Per instance and not locked; IF NOT EXISTS makes a repeated creation do nothing.
     */
    private volatile boolean tableReady;

    public RestaurantsDaoRoomImpl(RoomDatabase database) {
        this.database = database;
    }

    private SupportSQLiteDatabase db() {
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        if (!tableReady) {
            db.execSQL(CREATE_RESTAURANTS);
            tableReady = true;
        }
        return db;
    }

    /**
     * Args are passed as bind arguments, and the cursor is closed even when mapping a row throws.
     */
    private List<RestaurantEntity> query(String sql, Object... args) {
        try (Cursor cursor = db().query(sql, args)) {
            List<RestaurantEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(toEntity(cursor));
            }
            return result;
        }
    }

    /**
     * Reads the full result and takes the first row, or null when there is none; callers keep
     * results small with LIMIT 1 or an id match.
     */
    private RestaurantEntity queryFirst(String sql, Object... args) {
        List<RestaurantEntity> result = query(sql, args);
        return result.isEmpty() ? null : result.get(0);
    }

    /**
     * Every column is looked up by name, so a missing column throws IllegalArgumentException.
     * Integer flags become true for any non-zero value.
     */
    private static RestaurantEntity toEntity(Cursor cursor) {
        RestaurantEntity entity = new RestaurantEntity();
        entity.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
        entity.setHash(cursor.getString(cursor.getColumnIndexOrThrow("hash")));
        entity.setAxaptaId(cursor.getString(cursor.getColumnIndexOrThrow("axaptaId")));
        entity.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        entity.setCityId(cursor.getLong(cursor.getColumnIndexOrThrow("cityId")));
        entity.setAddress(cursor.getString(cursor.getColumnIndexOrThrow("address")));
        entity.setLongitude(cursor.getDouble(cursor.getColumnIndexOrThrow("longitude")));
        entity.setLatitude(cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")));
        entity.setPhone(cursor.getString(cursor.getColumnIndexOrThrow("phone")));
        entity.setEmail(cursor.getString(cursor.getColumnIndexOrThrow("email")));
        entity.setTimeZone(cursor.getString(cursor.getColumnIndexOrThrow("timeZone")));
        entity.setTimeZoneOffset(cursor.getInt(cursor.getColumnIndexOrThrow("timeZoneOffset")));
        entity.setTimetables(cursor.getString(cursor.getColumnIndexOrThrow("timetables")));
        entity.setDeliveryTimetables(cursor.getString(cursor.getColumnIndexOrThrow("deliveryTimetables")));
        entity.setWifi(cursor.getInt(cursor.getColumnIndexOrThrow("wifi")) != 0);
        entity.setSberbankSapsibo(cursor.getInt(cursor.getColumnIndexOrThrow("sberbankSapsibo")) != 0);
        entity.setKingDrive(cursor.getInt(cursor.getColumnIndexOrThrow("kingDrive")) != 0);
        entity.setKingDriveEnabled(cursor.getInt(cursor.getColumnIndexOrThrow("kingDriveEnabled")) != 0);
        entity.setChildrenParty(cursor.getInt(cursor.getColumnIndexOrThrow("childrenParty")) != 0);
        entity.setChildrenRoom(cursor.getInt(cursor.getColumnIndexOrThrow("childrenRoom")) != 0);
        entity.setBreakfast(cursor.getInt(cursor.getColumnIndexOrThrow("breakfast")) != 0);
        entity.setInn(cursor.getString(cursor.getColumnIndexOrThrow("inn")));
        entity.setMobile(cursor.getInt(cursor.getColumnIndexOrThrow("isMobile")) != 0);
        entity.setImage(cursor.getString(cursor.getColumnIndexOrThrow("image")));
        entity.setHasMenu(cursor.getInt(cursor.getColumnIndexOrThrow("hasMenu")) != 0);
        entity.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
        entity.setDistance(cursor.getLong(cursor.getColumnIndexOrThrow("distance")));
        entity.setAreas(cursor.getString(cursor.getColumnIndexOrThrow("areas")));
        entity.setParkingActive(cursor.getInt(cursor.getColumnIndexOrThrow("isParkingActive")) != 0);
        entity.setTableServiceActive(cursor.getInt(cursor.getColumnIndexOrThrow("isTableServiceActive")) != 0);
        entity.setParkingZone(cursor.getString(cursor.getColumnIndexOrThrow("parkingZone")));
        return entity;
    }

    /**
     * An IOException from close is dropped, so it cannot replace the result or exception of the
     * work done in the caller's try block.
     */
    private static void closeStatement(SupportSQLiteStatement statement) {
        try {
            statement.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * bindString receives only non-null values; null becomes SQL NULL.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Indexes follow INSERT_RESTAURANT column for column; for example, wifi true goes in as 1 at
     * index 15. All 31 slots are bound on every call, so a reused statement carries nothing over
     * from the previous row.
     */
    private static void bind(SupportSQLiteStatement statement, RestaurantEntity entity) {
        statement.bindLong(1, entity.getId());
        bindText(statement, 2, entity.getHash());
        bindText(statement, 3, entity.getAxaptaId());
        bindText(statement, 4, entity.getName());
        statement.bindLong(5, entity.getCityId());
        bindText(statement, 6, entity.getAddress());
        statement.bindDouble(7, entity.getLongitude());
        statement.bindDouble(8, entity.getLatitude());
        bindText(statement, 9, entity.getPhone());
        bindText(statement, 10, entity.getEmail());
        bindText(statement, 11, entity.getTimeZone());
        statement.bindLong(12, entity.getTimeZoneOffset());
        bindText(statement, 13, entity.getTimetables());
        bindText(statement, 14, entity.getDeliveryTimetables());
        statement.bindLong(15, entity.getWifi() ? 1 : 0);
        statement.bindLong(16, entity.getSberbankSapsibo() ? 1 : 0);
        statement.bindLong(17, entity.getKingDrive() ? 1 : 0);
        statement.bindLong(18, entity.getKingDriveEnabled() ? 1 : 0);
        statement.bindLong(19, entity.getChildrenParty() ? 1 : 0);
        statement.bindLong(20, entity.getChildrenRoom() ? 1 : 0);
        statement.bindLong(21, entity.getBreakfast() ? 1 : 0);
        bindText(statement, 22, entity.getInn());
        statement.bindLong(23, entity.isMobile() ? 1 : 0);
        bindText(statement, 24, entity.getImage());
        statement.bindLong(25, entity.getHasMenu() ? 1 : 0);
        statement.bindLong(26, entity.getStatus());
        statement.bindLong(27, entity.getDistance());
        bindText(statement, 28, entity.getAreas());
        statement.bindLong(29, entity.isParkingActive() ? 1 : 0);
        statement.bindLong(30, entity.isTableServiceActive() ? 1 : 0);
        bindText(statement, 31, entity.getParkingZone());
    }

    @Override
    public List<RestaurantEntity> getAll() {
        return query("SELECT * FROM restaurants");
    }

    @Override
    public RestaurantEntity getNearest() {
        return queryFirst("SELECT * FROM restaurants ORDER BY distance ASC LIMIT 1");
    }

    @Override
    public RestaurantEntity getNearestByKingDrive(boolean kingDrive) {
        // The flag is bound as 1 or 0 to match how bind stores booleans.
        return queryFirst("SELECT * FROM restaurants where kingDrive = ? ORDER BY distance ASC LIMIT 1", kingDrive ? 1 : 0);
    }

    @Override
    public RestaurantEntity getById(long id) {
        return queryFirst("SELECT * FROM restaurants where id = ?", id);
    }

    @Override
    public List<RestaurantLocation> getLocations() {
        // Values are read by position, so 0, 1 and 2 must follow the id, latitude, longitude order
        // of the SELECT.
        try (Cursor cursor = db().query("SELECT id AS id, latitude AS latitude, longitude AS longitude FROM restaurants")) {
            List<RestaurantLocation> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                RestaurantLocation location = new RestaurantLocation();
                location.setId(cursor.getLong(0));
                location.setLatitude(cursor.getDouble(1));
                location.setLongitude(cursor.getDouble(2));
                result.add(location);
            }
            return result;
        }
    }

    /**
     * All rows are written in one transaction, so a failed row leaves the table as it was.
     */
    @Override
    public void insertAll(List<RestaurantEntity> list) {
        // The statement is compiled once and reused for every row, and the outer finally closes it
        // whether or not the transaction commits.
        SupportSQLiteDatabase db = db();
        SupportSQLiteStatement statement = db.compileStatement(INSERT_RESTAURANT);
        try {
            // endTransaction rolls everything back unless setTransactionSuccessful was reached
            // after the last row; an empty list commits an empty transaction.
            db.beginTransaction();
            try {
                for (RestaurantEntity entity : list) {
                    bind(statement, entity);
                    statement.executeInsert();
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            closeStatement(statement);
        }
    }

    @Override
    public int deleteAll() {
        // Runs outside any transaction and returns the number of rows removed.
        SupportSQLiteStatement statement = db().compileStatement("DELETE FROM restaurants");
        try {
            return statement.executeUpdateDelete();
        } finally {
            closeStatement(statement);
        }
    }

    @Override
    public int deleteById(long id) {
        // Returns 1 when the row existed and 0 otherwise, since id is the primary key.
        SupportSQLiteStatement statement = db().compileStatement("DELETE FROM restaurants WHERE id = ?");
        try {
            statement.bindLong(1, id);
            return statement.executeUpdateDelete();
        } finally {
            closeStatement(statement);
        }
    }

    @Override
    public void updateDistance(long id, int distance) {
        // Distance is bound first to match the placeholder order. The count of updated rows is
        // discarded, so an unknown id passes silently.
        SupportSQLiteStatement statement = db().compileStatement("UPDATE restaurants SET distance = ? WHERE id = ?");
        try {
            statement.bindLong(1, distance);
            statement.bindLong(2, id);
            statement.executeUpdateDelete();
        } finally {
            closeStatement(statement);
        }
    }
}
