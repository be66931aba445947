package app.address

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Maybe
import ru.welnonix.data.room_db.entity.bk_user.BannerCounterEntity

@Dao
interface BannerCounterDao {

    /**
     * Empty while no counter is stored for the banner.
     */
    @Query("SELECT * FROM banner_counter WHERE id = :id")
    fun getBannerCounter(id: Long): Maybe<BannerCounterEntity>

    /**
     * REPLACE overwrites the counter already stored for the same banner id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveBannerCounter(bannerCounter: BannerCounterEntity): Completable

    @Update
    fun updateBannerCounter(bannerCounter: BannerCounterEntity): Completable
}
