package app.address

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import ru.welnonix.data.room_db.entity.bk_user.UpsaleAnalyticsEntity

@Dao
interface UpsaleDao {

    /**
     * Empty when nothing of this good has been added from this source.
     */
    @Query("SELECT * FROM bk_upsales WHERE source = :source AND good_id = :goodId LIMIT 1")
    fun getUpsale(source: String, goodId: Long): Maybe<UpsaleAnalyticsEntity>

    @Query("SELECT * FROM bk_upsales")
    fun getUpsales(): Single<List<UpsaleAnalyticsEntity>>

    /**
     * REPLACE overwrites the row with the same id, so a changed quantity is stored in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveUpsale(upsale: UpsaleAnalyticsEntity): Completable

    @Delete
    fun deleteUpsale(upsale: UpsaleAnalyticsEntity): Completable

    @Query("DELETE FROM bk_upsales")
    fun clearUpsales(): Completable
}
