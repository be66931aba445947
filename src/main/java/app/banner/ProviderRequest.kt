package app.banner

import app.address.BannerCounterDao
import io.reactivex.Completable
import io.reactivex.Maybe
import ru.welnonix.data.room_db.entity.bk_user.BannerCounterEntity

/**
 * How many sessions each banner has been shown in, kept on the device.
 */
class ProviderRequest(
    private val bannerCounterDao: BannerCounterDao
) {

    fun getBannerCounter(id: Long): Maybe<BannerCounterEntity> = bannerCounterDao.getBannerCounter(id)

    fun saveBannerCounter(banner: BannerCounterEntity): Completable = bannerCounterDao.saveBannerCounter(banner)

    fun updateBannerCounter(banner: BannerCounterEntity): Completable = bannerCounterDao.updateBannerCounter(banner)
}
