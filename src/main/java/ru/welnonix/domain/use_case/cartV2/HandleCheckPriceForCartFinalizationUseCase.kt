package ru.welnonix.domain.use_case.cartV2

/**
 * Called when the cart price check ends, whatever its outcome.
 */
interface HandleCheckPriceForCartFinalizationUseCase {

    operator fun invoke()
}
