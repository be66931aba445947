/*
 * Stores the chosen take-out option in the cart, replacing any previous choice without checking it
 * against the current restaurant.
 */
package ru.welnonix.domain.use_case.cartV2_take_out_option.impl

import app.cart.storage.CartService
import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption
import takeoutoption.SetSelectedTakeOutOptionUseCase

class SetSelectedTakeOutOptionUseCaseImpl(
    private val cartRepository: CartService,
) : SetSelectedTakeOutOptionUseCase {
    override fun invoke(takeOutOption: TakeOutOption) {
        cartRepository.takeOutOption = takeOutOption
    }
}
