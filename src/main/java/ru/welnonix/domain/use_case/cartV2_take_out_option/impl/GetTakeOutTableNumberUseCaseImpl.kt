/*
 * Returns the table number stored in the cart, which is null when none has been set.
 */
package ru.welnonix.domain.use_case.cartV2_take_out_option.impl

import app.cart.storage.CartService
import takeoutoption.GetTakeOutTableNumberUseCase

class GetTakeOutTableNumberUseCaseImpl(
    private val cartRepository: CartService,
): GetTakeOutTableNumberUseCase {
    override fun invoke(): String? {
        return cartRepository.takeOutTableNumber
    }
}
