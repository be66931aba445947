package app.cart.command

import io.reactivex.Observable
import ru.welnonix.domain.model.CartCost

/**
 * Emits the cost of the cart each time it changes.
 */
interface ObserveCartCostUseCase {

    operator fun invoke(): Observable<CartCost>
}
