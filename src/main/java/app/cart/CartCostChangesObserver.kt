package app.cart

import app.cart.command.ObserveCartCostUseCase
import io.reactivex.Observable
import ru.welnonix.domain.model.CartCost
import ru.welnonix.domain.interactor.cart.CartInteractor

/**
 * Observes cart-cost changes emitted by [CartInteractor] as an
 * [Observable], implementing [ObserveCartCostUseCase].
 *
 * This is a thin wrapper — no filtering or mapping is applied at this layer.
 *
 * @property cartInteractor Provides the underlying cost-change stream.
 */
class CartCostChangesObserver(
    private val cartInteractor: CartInteractor
) : ObserveCartCostUseCase {

    /**
     * Returns the interactor's stream unchanged, typed as Observable<*>. Subscribers get untyped
     * emissions and must cast them to use the values.
     */
    override fun invoke(): Observable<CartCost> = cartInteractor.observeCartCostChanges()

}
