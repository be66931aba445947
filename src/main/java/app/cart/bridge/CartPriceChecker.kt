package app.cart.bridge

import app.cart.usecase.CheckPriceForCartAsyncUseCase
import app.cart.usecase.CheckPriceForCartUseCase
import ru.welnonix.domain.interactor.cart.CartInteractor

class CartPriceChecker(
    private val cartInteractor: CartInteractor,
    private val checkPriceForCartUseCase: CheckPriceForCartUseCase,
) : CheckPriceForCartAsyncUseCase {

    /**
     * Building the Single is separate from running it; its hooks fire only when the interactor
     * subscribes.
     */
    override fun invoke() {
        cartInteractor.checkCartPriceAsync(checkPriceForCartUseCase.checkPriceForCart())
    }
}
