package ru.welnonix.data.room_db.db_access.dao.persistent;

import androidx.room.Dao;
import androidx.room.Query;

import com.google.android.gms.maps.model.LatLng;

/**
 * The restaurant and the coordinates the menu is currently built for, kept in the single
 * current_state row. The setters change nothing while that row does not exist.
 */
@Dao
public interface RestaurantStateDao {

    @Query("UPDATE current_state SET current_restaurant_id = :restaurantId")
    void setCurrentRestaurantId(long restaurantId);

    /**
     * Stored as the text RegularTypeConverter.fromLatLng makes.
     */
    @Query("UPDATE current_state SET current_coordinates = :latLng")
    void setCurrentCoordinates(LatLng latLng);

    @Query("DELETE FROM images")
    void deleteImages();

    @Query("DELETE FROM current_state")
    void deleteCurrentState();

    /**
     * Null when no coordinates were stored yet.
     */
    @Query("SELECT current_coordinates FROM current_state LIMIT 1")
    LatLng getCurrentCoordinates();
}
