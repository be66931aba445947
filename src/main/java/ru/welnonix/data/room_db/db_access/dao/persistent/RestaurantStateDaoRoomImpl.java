/*
 * Implements RestaurantStateDao by hand, sharing RelevanceDaoRoomImpl's table setup and static
 * helpers, so both classes work on the same current_state row. db() also creates the images table
 * and its index on first use. Each method then runs one statement through it.
 */
package ru.welnonix.data.room_db.db_access.dao.persistent;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.gms.maps.model.LatLng;

import ru.welnonix.data.room_db.type_converter.RegularTypeConverter;

/**
 * RestaurantStateDao over the current_state and images tables of the given database, created on
 * first use when the database does not have them yet.
 */
public class RestaurantStateDaoRoomImpl implements RestaurantStateDao {

    /**
     * The columns of ImageUrlToPathEntity.
     */
    private static final String CREATE_IMAGES = "CREATE TABLE IF NOT EXISTS `images` "
            + "(`web_url` TEXT NOT NULL, `internal_uri` TEXT NOT NULL, PRIMARY KEY(`web_url`))";

    private static final String CREATE_IMAGES_INDEX = "CREATE INDEX IF NOT EXISTS `index_images_web_url` ON `images` (`web_url`)";

    private final RoomDatabase database;
    private volatile boolean tablesReady;

    public RestaurantStateDaoRoomImpl(RoomDatabase database) {
        this.database = database;
    }

    private SupportSQLiteDatabase db() {
        // Passing this instance's own flag makes currentStateDb create the current_state table and
        // seed its row on the first call only.
        SupportSQLiteDatabase db = RelevanceDaoRoomImpl.currentStateDb(database, tablesReady);
        if (!tablesReady) {
            db.execSQL(CREATE_IMAGES);
            db.execSQL(CREATE_IMAGES_INDEX);
            // Set only after all four setup statements have run without throwing.
            tablesReady = true;
        }
        return db;
    }

    @Override
    public void setCurrentRestaurantId(long restaurantId) {
        RelevanceDaoRoomImpl.update(db(), "UPDATE current_state SET current_restaurant_id = ?", restaurantId);
    }

    @Override
    public void setCurrentCoordinates(LatLng latLng) {
        // The coordinates are converted to text before binding; a null result binds NULL.
        RelevanceDaoRoomImpl.update(db(), "UPDATE current_state SET current_coordinates = ?", RegularTypeConverter.fromLatLng(latLng));
    }

    @Override
    public void deleteImages() {
        db().execSQL("DELETE FROM images");
    }

    @Override
    public void deleteCurrentState() {
        // Removes the row itself; afterwards the setters change no rows and the coordinates query
        // finds no row until one is seeded again.
        db().execSQL("DELETE FROM current_state");
    }

    @Override
    public LatLng getCurrentCoordinates() {
        return RegularTypeConverter.toLatLng(RelevanceDaoRoomImpl.queryString(db(), "SELECT current_coordinates FROM current_state LIMIT 1"));
    }
}
