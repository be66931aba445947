package ru.welnonix.domain.use_case.cartV2_take_out_option

import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption

/**
 * The take-out options the current restaurant offers, with the stored table number and car.
 */
interface GetAvailableTakeOutOptionsUseCase {
    operator fun invoke(): List<TakeOutOption>
}
