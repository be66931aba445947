/*
 * Declarations Room turns into SQL over the restaurant table. getRestaurants reads only id and
 * coordinates for working out distances, and the nearest-restaurant queries then sort on the
 * stored distance column, so they depend on distances having been written first.
 */
package ru.welnonix.data.room_db.db_access.dao.bk_menu

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.welnonix.data.room_db.entity.bk_menu.RestaurantEntity

/**
 * The restaurants of the menu database, with the distance to the user stored per row.
 */
@Dao
interface RestaurantsDao {

    /**
     * An incoming restaurant whose primary key already exists replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(restaurants: List<RestaurantEntity>)

    /**
     * Returns the number of rows deleted, 0 on an empty table.
     */
    @Query("DELETE FROM restaurant")
    fun deleteAll(): Int

    @Query("DELETE FROM restaurant WHERE id = :restaurantId")
    fun deleteById(restaurantId: Long): Int

    /**
     * Stores [status] in the distance column of the restaurant.
     */
    @Query("UPDATE restaurant SET distance = :status WHERE id = :restaurantId")
    fun setStatusById(restaurantId: Long, status: Int)

    @Query("SELECT * FROM restaurant")
    fun getAllRestaurants(): List<RestaurantEntity>

    /**
     * The aliases equal the RestaurantLocation property names, which is how Room matches result
     * columns to fields.
     */
    @Query("SELECT id AS id, latitude AS latitude, longitude AS longitude FROM restaurant")
    fun getRestaurants(): List<RestaurantLocation>

    /**
     * Null when the table is empty.
     */
    @Query("SELECT * FROM restaurant ORDER BY distance ASC LIMIT 1")
    fun getNearestRestaurant(): RestaurantEntity?

    @Query("SELECT * FROM restaurant where king_drive = :isOpen ORDER BY distance ASC LIMIT 1")
    fun getRestaurantByOpen(isOpen: Boolean): RestaurantEntity?

    @Query("SELECT * FROM restaurant where id = :restaurantId")
    fun getRestaurantById(restaurantId: Long): RestaurantEntity?

    @Query("SELECT (SELECT COUNT(*) FROM restaurant) == 0")
    fun isEmpty(): Boolean

    /**
     * Where a restaurant stands, for the distance pass.
     */
    class RestaurantLocation {
        /**
         * These defaults hold until Room assigns the selected columns.
         */
        var id: Long = 0
        var latitude: Double = 0.0
        var longitude: Double = 0.0
    }
}
