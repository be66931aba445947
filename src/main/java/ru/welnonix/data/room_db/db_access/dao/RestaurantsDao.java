/*
 * Declares the restaurant table queries as a Room DAO: full reads, lookup by id, the nearest row
 * by stored distance (optionally limited to one kingDrive value), a light location projection, a
 * bulk replacing insert, deletes and a per-row distance update.
 */
package ru.welnonix.data.room_db.db_access.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import ru.welnonix.data.room_db.model.restaurant.entity.RestaurantEntity;

/**
 * The restaurants of the catalog, with the distance to the user stored per row.
 */
@Dao
public abstract class RestaurantsDao {

    @Query("SELECT * FROM restaurants")
    public abstract List<RestaurantEntity> getAll();

    /**
     * Null when the table is empty; rows tied on distance come back in no set order.
     */
    @Query("SELECT * FROM restaurants ORDER BY distance ASC LIMIT 1")
    public abstract RestaurantEntity getNearest();

    /**
     * Nearest among rows whose kingDrive equals the flag; null when none match.
     */
    @Query("SELECT * FROM restaurants where kingDrive = :kingDrive ORDER BY distance ASC LIMIT 1")
    public abstract RestaurantEntity getNearestByKingDrive(boolean kingDrive);

    @Query("SELECT * FROM restaurants where id = :id")
    public abstract RestaurantEntity getById(long id);

    @Query("SELECT id AS id, latitude AS latitude, longitude AS longitude FROM restaurants")
    public abstract List<RestaurantLocation> getLocations();

    /**
     * A row whose id is already stored replaces the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<RestaurantEntity> list);

    /**
     * Returns the number of rows removed.
     */
    @Query("DELETE FROM restaurants")
    public abstract int deleteAll();

    @Query("DELETE FROM restaurants WHERE id = :id")
    public abstract int deleteById(long id);

    /**
     * An id with no row changes nothing.
     */
    @Query("UPDATE restaurants SET distance = :distance WHERE id = :id")
    public abstract void updateDistance(long id, int distance);

    /**
     * Where a restaurant stands, for the distance pass.
     */
    public static class RestaurantLocation {
        private long id;
        private double latitude;
        private double longitude;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
