/*
 * Starts a cart price check on demand: it builds the check Single from the injected use case and
 * hands it to the cart interactor, and nothing subscribes to it here.
 */
package app.cart.bridge

import ru.welnonix.domain.use_case.cartV2.CheckPriceForCartAsyncUseCase
import ru.welnonix.domain.use_case.cartV2.CheckPriceForCartUseCase
import ru.welnonix.domain.interactor.cart.CartInteractor

class CartPriceChecker(
    private val cartInteractor: CartInteractor,
    private val checkPriceForCartUseCase: CheckPriceForCartUseCase,
) : CheckPriceForCartAsyncUseCase {

    override fun invoke() {
        cartInteractor.checkCartPriceAsync(checkPriceForCartUseCase.checkPriceForCart())
    }
}
