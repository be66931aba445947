package app.cart.command

import io.reactivex.Observable
import ru.welnonix.domain.model.order.cart.CartChangeContentPublic

/**
 * Emits the changes of cart item quantities.
 */
interface ObserveCartQuantitiesUseCase {

    operator fun invoke(): Observable<CartChangeContentPublic>
}
