package app.cart.command

import ru.welnonix.domain.model.cart.CartDishShortInfo

/**
 * The cart in short: code, count and price of each item, as the abandoned-cart reminders send it.
 */
interface GetCartShortInfoUseCase2 {

    operator fun invoke(): List<CartDishShortInfo>
}
