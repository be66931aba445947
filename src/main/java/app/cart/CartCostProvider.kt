package app.cart

import app.cart.command.GetCartCostUseCase
import io.reactivex.Single
import ru.welnonix.domain.model.CartCost
import ru.welnonix.domain.interactor.cart.CartInteractor

/**
 * Provides access to the current cart cost as a [Single],
 * delegating to [CartInteractor.getCartCostSingle].
 *
 * @property cartInteractor Domain-layer access to the cart cost.
 */
class CartCostProvider(
    private val cartInteractor: CartInteractor
) : GetCartCostUseCase {

    /**
     * Passes the interactor's Single through with no mapping. Its element type stays unspecified
     * as Single<*>.
     */
    override fun invoke(): Single<CartCost> = cartInteractor.getCartCostSingle()

}
