/*
 * Applies a price-check response to the cart in three steps: price first, then promocode, then a
 * true value on the order-check-updated relay.
 */
package app.cart.bridge

import ru.welnonix.domain.use_case.cartV2.CartPriceResponseHandler
import ru.welnonix.refactor.json.response.CheckPriceResponseJson
import ru.welnonix.domain.interactor.cart.CartInteractor

class CartPriceResponseHandlerImpl(
    private val cartInteractor: CartInteractor
) : CartPriceResponseHandler {

    override fun handleCheckPriceResponse(response: CheckPriceResponseJson) {
        cartInteractor.handleCartPrice(response)
        cartInteractor.handlePromocode(response)
        // This runs last, so both handlers have already been called for this response before any
        // relay listener receives true.
        cartInteractor.isOrderCheckUpdatedRelay().accept(true)
    }
}
