/*
 * Room data-access interface for stored delivery addresses and each user's selected address. Rows
 * can be read by _id or by SQLite rowid, and the rowid that insertAddress returns can be passed to
 * getAddressByRowId to read back the saved row.
 */
package app.address

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single
import ru.welnonix.data.room_db.entity.bk_user.SelectedAddressEntity
import ru.welnonix.data.room_db.entity.bk_user.UserDeliveryAddressEntity

@Dao
interface UserDeliveryAddressDao {

    /**
     * Because the result is a list, an id with no row gives an empty list, not an error.
     */
    @Query("SELECT * FROM user_addresses WHERE _id = :id")
    fun observeAddressById(id: Int): Single<List<UserDeliveryAddressEntity>>

    @Query("SELECT * FROM user_addresses WHERE rowid = :rowId")
    fun getAddressByRowId(rowId: Long): UserDeliveryAddressEntity?

    @Query("SELECT * FROM user_addresses WHERE _id = :id")
    fun getAddressById(id: Int): UserDeliveryAddressEntity?

    @Query("DELETE FROM user_addresses WHERE _id = :id")
    fun deleteAddressById(id: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAddress(address: UserDeliveryAddressEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSelectedAddress(selectedAddress: SelectedAddressEntity)

    @Query("DELETE FROM user_addresses")
    fun deleteAll()

    /**
     * Returns null when the user has no row in selected_addresses.
     */
    @Query("SELECT address_id FROM selected_addresses WHERE user_id = :userId")
    fun getSelectedAddressId(userId: Int): Long?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<UserDeliveryAddressEntity>): LongArray?

    @Transaction
    fun replaceUserAddresses(list: List<UserDeliveryAddressEntity>) {
        // The delete and the insert run in one transaction, so if the insert throws, the old rows
        // come back; an empty list leaves the table empty.
        deleteAll()
        insertAll(list)
    }

}
