/*
 * Stores the given table number in the cart; passing null clears it, as the clear use case does.
 */
package ru.welnonix.domain.use_case.cartV2_take_out_option.impl

import app.cart.storage.CartService
import takeoutoption.SetTakeOutTableNumberUseCase

class SetTakeOutTableNumberUseCaseImpl(
    private val cartRepository: CartService,
): SetTakeOutTableNumberUseCase {
    override fun invoke(tableNumber: String?) {
        cartRepository.takeOutTableNumber = tableNumber
    }
}
