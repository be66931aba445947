package promousecase

import io.reactivex.Single
import ru.welnonix.domain.model.menu.promo.MenuPromosInfo

/**
 * The promo blocks shown above the menu of a restaurant or of delivery.
 */
interface GetMenuPromosUseCase2 {
    fun getMenuPromos(productId: Long, isDeliveryOrderType: Boolean): Single<MenuPromosInfo>
}
