/*
 * Reports visible when the cart's current cost reaches the minimum order price, reading both fresh
 * on each call.
 */
package app.cart.adapter

import app.callbacks2.IsVisibleCheck
import sberspasibo.GetMinOrderPriceForSberSyrovelUseCase
import ru.welnonix.domain.interactor.cart.CartInteractor

class MinOrderPriceQueryImpl(
    private val cartInteractor: CartInteractor,
    private val getMinOrderPriceForSberSyrovelUseCase: GetMinOrderPriceForSberSyrovelUseCase
) : IsVisibleCheck {

    override fun invoke(): Boolean {
        // The comparison is inclusive, so a cost equal to the minimum yields true.
        return cartInteractor.getCartCost().cartCost >= getMinOrderPriceForSberSyrovelUseCase()
    }
}
