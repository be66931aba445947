package ru.welnonix.domain.use_case.cartV2

/**
 * Called when the cart price check starts.
 */
interface HandleCheckPriceForCartSubscriptionUseCase {

    operator fun invoke()
}
