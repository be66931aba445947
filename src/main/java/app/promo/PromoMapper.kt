package app.promo

import ru.welnonix.data.room_db.entity.bk_menu.PromoEntity
import ru.welnonix.domain.model.loyalty.IPromo

object PromoMapper {

    /**
     * One stored row per promo, in list order.
     */
    fun toEntities(promos: List<IPromo>): List<PromoEntity> = promos.map { PromoEntity(it) }
}
