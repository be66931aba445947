/*
 * Implements RelevanceDao by hand with raw SQL on the Room database's writable connection. Every
 * method gets its connection from db(), which on this instance's first call creates the
 * current_state table and seeds one row. It then runs its statement through queryLong, queryString
 * or update. Those helpers and currentStateDb are package-level statics that
 * RestaurantStateDaoRoomImpl also uses, so both classes read and write the same row.
 */
package ru.welnonix.data.room_db.db_access.dao.persistent;

import android.database.Cursor;

import java.io.IOException;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * RelevanceDao over the current_state table of the given database. The table and its single row
 * are created on first use when the database does not have them yet.
 */
public class RelevanceDaoRoomImpl extends RelevanceDao {

    /**
     * The columns of CurrentStateEntity, plus current_coordinates that RestaurantStateDao reads and
     * writes.
     */
    static final String CREATE_CURRENT_STATE = "CREATE TABLE IF NOT EXISTS `current_state` ("
            + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `catalog_version` TEXT, `promo_version` TEXT, "
            + "`current_restaurant_id` INTEGER, `preselect_restaurant_id` INTEGER, `latitude` REAL, `longitude` REAL, "
            + "`is_restaurant_selected` INTEGER NOT NULL, `is_shown_already_attention_select_restaurant` INTEGER NOT NULL, "
            + "`menu_version_hash` TEXT, `coupons_version_hash` TEXT, `restaurants_version_hash` TEXT, "
            + "`dishes_version_hash` TEXT, `current_coordinates` TEXT)";

    /**
     * Seeds a row only when the table is empty, so running it again still leaves a single row; the
     * flags start at 0, so getSelectedRestaurantId gives 0 until selectRestaurant runs.
     */
    static final String INSERT_CURRENT_STATE_ROW = "INSERT INTO `current_state` "
            + "(`is_restaurant_selected`, `is_shown_already_attention_select_restaurant`) "
            + "SELECT 0, 0 WHERE NOT EXISTS (SELECT 1 FROM `current_state`)";

    private final RoomDatabase database;
    /**
     * Once true, later calls skip the setup, so a row deleted afterwards through
     * RestaurantStateDaoRoomImpl.deleteCurrentState is not seeded again through this instance.
     */
    private volatile boolean tableReady;

    public RelevanceDaoRoomImpl(RoomDatabase database) {
        this.database = database;
    }

    /**
     * The open database, with the current_state table and its row in place.
     */
    static SupportSQLiteDatabase currentStateDb(RoomDatabase database, boolean tableReady) {
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        // Both statements do nothing when repeated, so a stale false creates no second table or
        // row.
        if (!tableReady) {
            db.execSQL(CREATE_CURRENT_STATE);
            db.execSQL(INSERT_CURRENT_STATE_ROW);
        }
        return db;
    }

    private SupportSQLiteDatabase db() {
        SupportSQLiteDatabase db = currentStateDb(database, tableReady);
        // Reached only if the setup did not throw, so a failed CREATE leaves the flag false and
        // the next call tries again.
        tableReady = true;
        return db;
    }

    /**
     * Gives 0 both when there is no row and when the column is NULL; a current_restaurant_id that
     * was never set reads as 0.
     */
    static long queryLong(SupportSQLiteDatabase db, String sql, Object... args) {
        try (Cursor cursor = db.query(sql, args)) {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : 0L;
        }
    }

    /**
     * Like queryLong, except null stands for both a missing row and a NULL column.
     */
    static String queryString(SupportSQLiteDatabase db, String sql, Object... args) {
        try (Cursor cursor = db.query(sql, args)) {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        }
    }

    /**
     * Runs an UPDATE or DELETE whose only argument is [value] (a Long, a String or null).
     */
    static int update(SupportSQLiteDatabase db, String sql, Object value) {
        SupportSQLiteStatement statement = db.compileStatement(sql);
        try {
            // A long argument arrives boxed as Long and is bound as an integer, so
            // selectRestaurant(12) binds 12; a String hash is bound as text.
            if (value == null) {
                statement.bindNull(1);
            } else if (value instanceof Long) {
                statement.bindLong(1, (Long) value);
            } else {
                statement.bindString(1, value.toString());
            }
            return statement.executeUpdateDelete();
        } finally {
            // An IOException from close is swallowed so it cannot replace the result or an
            // exception from executing.
            try {
                statement.close();
            } catch (IOException ignored) {
                // nothing more can be released here
            }
        }
    }

    @Override
    public long getCurrentRestaurantId() {
        return queryLong(db(), "SELECT current_restaurant_id FROM current_state LIMIT 1");
    }

    @Override
    public long getSelectedRestaurantId() {
        return queryLong(db(), "SELECT current_restaurant_id FROM current_state WHERE is_restaurant_selected = 1 LIMIT 1");
    }

    @Override
    public int selectRestaurant(long restaurantId) {
        // Changes every row, which is the one seeded row; returns 0 if that row was deleted.
        return update(db(), "UPDATE current_state SET current_restaurant_id = ?, is_restaurant_selected = 1", restaurantId);
    }

    @Override
    public String getTotalHash() {
        return queryString(db(), "SELECT restaurants_version_hash FROM current_state LIMIT 1");
    }

    @Override
    public void setTotalHash(String hash) {
        update(db(), "UPDATE current_state SET restaurants_version_hash = ?", hash);
    }

    @Override
    public String getGoodAvailabilityHash() {
        return queryString(db(), "SELECT menu_version_hash FROM current_state LIMIT 1");
    }

    @Override
    public String getCouponsHash() {
        return queryString(db(), "SELECT coupons_version_hash FROM current_state LIMIT 1");
    }

    @Override
    public void setCouponsHash(String hash) {
        update(db(), "UPDATE current_state SET coupons_version_hash = ?", hash);
    }
}
