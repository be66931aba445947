/*
 * Forwards promo reads to PromoDao; savePromosExcept passes its arguments to updateFlags in
 * reverse order, ids first.
 */
package app.menu.dao

import app.db.menu.PromoDao
import ru.welnonix.data.room_db.entity.bk_menu.PromoEntity

class PromoStore(private val promoDao: PromoDao) {

    fun getPromos() = promoDao.getPromos()

    fun savePromosExcept(promos: List<PromoEntity>, notObsoletePromoIds: List<Long>) {
        promoDao.updateFlags(notObsoletePromoIds, promos)
    }
}
