package repository

import io.reactivex.Single
import ru.welnonix.domain.model.menu.promo.MenuPromosInfo

/**
 * The promo blocks shown above the menu, loaded for a restaurant or for delivery.
 */
interface MenuPromosRepository {
    fun getMenuPromos(restaurantId: Long, isDeliveryOrderType: Boolean): Single<MenuPromosInfo>
}
