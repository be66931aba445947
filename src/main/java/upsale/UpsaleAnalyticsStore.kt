package upsale

import app.address.UpsaleDao
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import ru.welnonix.data.room_db.entity.bk_user.UpsaleAnalyticsEntity

/**
 * Goods added to the cart from upsale screens, kept on the device until the order is sent with
 * them. Each good is stored once per source, with the quantity added.
 */
class UpsaleAnalyticsStore(
    private val dao: UpsaleDao
) {

    fun getUpsale(source: String, goodId: Long): Maybe<UpsaleAnalyticsEntity> = dao.getUpsale(source, goodId)

    fun getUpsales(): Single<List<UpsaleAnalyticsEntity>> = dao.getUpsales()

    fun saveUpsale(upsale: UpsaleAnalyticsEntity): Completable = dao.saveUpsale(upsale)

    fun deleteUpsale(upsale: UpsaleAnalyticsEntity): Completable = dao.deleteUpsale(upsale)

    fun clearUpsales(): Completable = dao.clearUpsales()
}
