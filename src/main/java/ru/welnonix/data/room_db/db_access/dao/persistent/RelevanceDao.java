package ru.welnonix.data.room_db.db_access.dao.persistent;

import androidx.room.Dao;
import androidx.room.Query;

/**
 * What the stored catalog is relevant to: the current and the selected restaurant and the hashes of
 * the restaurants, the dish availability and the coupons the server last reported, all in the single
 * current_state row. Getters read that row and give 0 or null when it does not exist.
 */
@Dao
public abstract class RelevanceDao {

    @Query("SELECT current_restaurant_id FROM current_state LIMIT 1")
    public abstract long getCurrentRestaurantId();

    /**
     * The current restaurant once the user has chosen it, otherwise 0.
     */
    @Query("SELECT current_restaurant_id FROM current_state WHERE is_restaurant_selected = 1 LIMIT 1")
    public abstract long getSelectedRestaurantId();

    /**
     * Makes the restaurant current and marks it as chosen by the user; returns the rows changed.
     */
    @Query("UPDATE current_state SET current_restaurant_id = :restaurantId, is_restaurant_selected = 1")
    public abstract int selectRestaurant(long restaurantId);

    /**
     * The hash of the whole restaurant list.
     */
    @Query("SELECT restaurants_version_hash FROM current_state LIMIT 1")
    public abstract String getTotalHash();

    @Query("UPDATE current_state SET restaurants_version_hash = :hash")
    public abstract void setTotalHash(String hash);

    /**
     * The hash of the dish availability the stored menu was built with.
     */
    @Query("SELECT menu_version_hash FROM current_state LIMIT 1")
    public abstract String getGoodAvailabilityHash();

    @Query("SELECT coupons_version_hash FROM current_state LIMIT 1")
    public abstract String getCouponsHash();

    @Query("UPDATE current_state SET coupons_version_hash = :hash")
    public abstract void setCouponsHash(String hash);
}
