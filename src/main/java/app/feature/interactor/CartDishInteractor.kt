package app.feature.interactor

import io.reactivex.Completable
import io.reactivex.Single
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.dish_details.DishDetailInteractorMode
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus
import ru.welnonix.model.api.api_interface.IPrice

/**
 * Puts the dish chosen on the dish details screen into the cart.
 */
interface CartDishInteractor {

    /**
     * Completes when the cart can take a dish now, else fails with the reason.
     */
    fun checkCartAvailability(): Completable

    /**
     * The price of [dish] with its size, taste and modifiers, for its count.
     */
    fun calculateDishPrice(dish: IDish): IPrice

    /**
     * Adds [dish] to the cart, or replaces it there when [mode] is edit.
     */
    fun addDishToCart(dish: IDish, source: SourceType, mode: DishDetailInteractorMode): Single<CartChangeResultStatus>

    /**
     * True when the cart holds as many of [dish] as it may.
     */
    fun isMaxCountReached(dish: IDish): Boolean
}
