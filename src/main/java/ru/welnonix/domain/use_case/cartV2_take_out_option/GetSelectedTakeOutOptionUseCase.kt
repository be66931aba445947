package ru.welnonix.domain.use_case.cartV2_take_out_option

import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption

/**
 * The take-out option chosen in the cart, corrected to one the current restaurant offers.
 */
interface GetSelectedTakeOutOptionUseCase {
    operator fun invoke(): TakeOutOption
}
