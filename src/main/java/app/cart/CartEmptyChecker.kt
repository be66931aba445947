package app.cart

import app.cart.command.IsCartEmptyUseCase
import ru.welnonix.domain.interactor.cart.CartInteractor
import javax.inject.Inject

/**
 * Checks whether the user's cart contains any items, implementing
 * [IsCartEmptyUseCase].
 *
 * Delegates to [CartInteractor.isCartEmpty].
 *
 * @property cartInteractor Holds the current cart state.
 */
class CartEmptyChecker @Inject constructor(private val cartInteractor: CartInteractor) : IsCartEmptyUseCase {

    /**
     * Reads the interactor's state on every call. No result is cached here.
     */
    override fun invoke(): Boolean = cartInteractor.isCartEmpty()

}
