package ru.welnonix.domain.use_case.cartV2

/**
 * Called when the cart price check fails.
 */
interface HandleCheckPriceForCartErrorUseCase {

    operator fun invoke(throwable: Throwable)
}
