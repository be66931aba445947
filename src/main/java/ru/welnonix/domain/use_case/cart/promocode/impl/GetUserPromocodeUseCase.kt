/*
 * Supplies the user's promocode from the promocode store. The cart service's promocode is used
 * instead only when the readiness check passes and the stored value equals UserPromocode.EMPTY.
 */
package ru.welnonix.domain.use_case.cart.promocode.impl

import callbacks.PromocodeProvider
import app.callbacks2.IsReadyCheck
import app.cart.storage.CartPromocodeStore
import app.cart.storage.CartService
import ru.welnonix.domain.model.UserPromocode

class GetUserPromocodeUseCase constructor(
    private val promocodeRepository: CartPromocodeStore,
    private val cartRepository: CartService,
    private val isNewCartEnabledUseCase: IsReadyCheck
) : PromocodeProvider {

    override fun invoke(): UserPromocode {
        var promo = promocodeRepository.getPromocode()
        if (isNewCartEnabledUseCase()) {
            // If the cart service also has none, its value is returned as it is.
            promo = promo.takeIf { it != UserPromocode.EMPTY } ?: cartRepository.getPromocode()
        }

        return promo
    }
}
