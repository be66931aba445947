package ru.welnonix.domain.use_case.cartV2

/**
 * Starts a price check of the cart in the background; its result reaches the cart streams.
 */
interface CheckPriceForCartAsyncUseCase {

    operator fun invoke()
}
