/*
 * Returns the parking choice stored in the cart, or null when none is stored, which callers use to
 * fall back to a default.
 */
package ru.welnonix.domain.use_case.cartV2_take_out_option.impl

import app.cart.storage.CartService
import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption
import takeoutoption.GetTakeOutParkingCarUseCase

class GetTakeOutParkingDataUseCaseImpl(
    private val cartRepository: CartService,
) : GetTakeOutParkingCarUseCase {
    override fun invoke(): TakeOutOption.Parking? {
        return cartRepository.takeOutParkingData
    }
}
