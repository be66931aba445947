/*
 * Removes the cart's stored take-out parking data; the null check skips the write when nothing is
 * stored, so repeated calls change nothing.
 */
package ru.welnonix.domain.use_case.cartV2_take_out_option.impl

import app.cart.storage.CartService
import takeoutoption.ClearTakeOutParkingDataUseCase

class ClearTakeOutParkingDataUseCaseImpl(
    private val cartRepository: CartService
): ClearTakeOutParkingDataUseCase {
    override fun invoke() {
        // Writing only when a value exists leaves storage untouched for carts that never chose
        // parking.
        if (cartRepository.takeOutParkingData != null) {
            cartRepository.takeOutParkingData = null
        }
    }
}
