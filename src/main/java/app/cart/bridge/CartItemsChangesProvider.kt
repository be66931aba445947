package app.cart.bridge

import app.cart.storage.CartService
import io.reactivex.Observable
import menu.ObserveCartItemsUseCase
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.order.cart.ICartItem

class CartItemsChangesProvider(
    private val cartInteractor: CartInteractor,
    private val cartService: CartService,
) : ObserveCartItemsUseCase {

    /**
     * Starts with the items in the cart at subscription, then emits them again after every change
     * of quantities the cart interactor publishes.
     */
    override fun invoke(): Observable<List<ICartItem>> {
        return cartInteractor.updateCartQuantitiesSubject
            .map { cartService.orderItems }
            .startWith(Observable.fromCallable { cartService.orderItems })
    }
}
