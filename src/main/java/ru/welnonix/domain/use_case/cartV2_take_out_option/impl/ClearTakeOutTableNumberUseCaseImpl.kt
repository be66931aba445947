/*
 * Removes the cart's stored take-out table number; the null check skips the write when none is
 * stored, so repeated calls change nothing.
 */
package ru.welnonix.domain.use_case.cartV2_take_out_option.impl

import app.cart.storage.CartService
import takeoutoption.ClearTakeOutTableNumberUseCase

class ClearTakeOutTableNumberUseCaseImpl(
    private val cartRepository: CartService
): ClearTakeOutTableNumberUseCase {
    override fun invoke() {
        // Writing only when a value exists leaves storage untouched for carts that never chose a
        // table.
        if (cartRepository.takeOutTableNumber != null) {
            cartRepository.takeOutTableNumber = null
        }
    }
}
