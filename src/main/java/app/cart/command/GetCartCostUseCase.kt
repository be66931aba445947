package app.cart.command

import io.reactivex.Single
import ru.welnonix.domain.model.CartCost

/**
 * Gives the current cost of the cart once.
 */
interface GetCartCostUseCase {

    operator fun invoke(): Single<CartCost>
}
