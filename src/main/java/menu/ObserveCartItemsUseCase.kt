package menu

import io.reactivex.Observable
import ru.welnonix.domain.model.order.cart.ICartItem

/**
 * Emits the items of the cart, first the current ones and then on every change of the cart.
 */
interface ObserveCartItemsUseCase {
    operator fun invoke(): Observable<List<ICartItem>>
}
