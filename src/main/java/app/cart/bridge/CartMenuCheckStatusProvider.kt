/*
 * Adapts the cart interactor to the use case for observing cart items on menu check. It returns
 * the interactor's observable of item lists unchanged.
 */
package app.cart.bridge

import ru.welnonix.domain.use_case.cartV2.ObserveCartItemStatusOnMenuCheckUseCase
import io.reactivex.Observable
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.order.cart.ICartCommonItem

class CartMenuCheckStatusProvider(
    private val cartInteractor: CartInteractor
) : ObserveCartItemStatusOnMenuCheckUseCase {

    override operator fun invoke(): Observable<List<ICartCommonItem>> = cartInteractor.updateCartItemStatusSubjectOnMenuCheck
}
