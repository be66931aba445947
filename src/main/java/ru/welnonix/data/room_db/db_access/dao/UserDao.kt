package ru.welnonix.data.room_db.db_access.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.welnonix.data.room_db.entity.UserDeliveryAddressEntity
import ru.welnonix.data.room_db.entity.UserEntity

/**
 * The user row with its selected delivery address, and the user's delivery addresses.
 */
@Dao
interface UserDao {

    @Query("SELECT * FROM user WHERE id = :userId")
    fun getUpsale(userId: Int): UserEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUpsale(user: UserEntity)

    @Query("DELETE FROM user WHERE id = :userId")
    fun deleteByUser(userId: Int)

    /**
     * Stores [addressId] as the selected address; a null id clears the selection.
     */
    @Query("UPDATE user SET delivery_address_id = :addressId")
    fun setSelectedAddress(addressId: Long?): Int

    @Query("SELECT da.* FROM user_delivery_address da INNER JOIN user ON da.id = user.delivery_address_id WHERE da.user_id = :userId")
    fun getSelectedAddress(userId: Int): UserDeliveryAddressEntity?

    /**
     * The addresses of the user, oldest first.
     */
    @Query("SELECT * FROM user_delivery_address WHERE user_id = :userId ORDER BY date_created")
    fun getAddressesByUser(userId: Int): List<UserDeliveryAddressEntity>

    @Query("SELECT * FROM user_delivery_address WHERE id = :addressId LIMIT 1")
    fun getAddress(addressId: Long): UserDeliveryAddressEntity

    @Query("SELECT id FROM user_delivery_address WHERE user_id = :userId")
    fun getAddressIds(userId: Int): List<Long>

    /**
     * The addresses of the user whose ids are not among [excludeIds].
     */
    @Query("SELECT * FROM user_delivery_address WHERE id NOT IN (:excludeIds) AND user_id = :userId")
    fun getAddressesByIds(excludeIds: List<Long>, userId: Int): List<UserDeliveryAddressEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAddress(address: UserDeliveryAddressEntity): Long

    @Query("DELETE FROM user_delivery_address WHERE id = :addressId")
    fun deleteAddress(addressId: Long)
}
