package app.cart.bridge

import callbacks.PromocodeConsumer
import callbacks.PromocodeProvider
import app.cart.usecase.HandleCheckPriceForCartFinalizationUseCase

class UserPromocodeResetter(
    private val setUserPromocodeUseCase: PromocodeConsumer,
    private val getUserPromocodeUseCase: PromocodeProvider,
) : HandleCheckPriceForCartFinalizationUseCase {

    /**
     * Used as the check's doFinally hook, so the flags clear after success, error or disposal.
     */
    override fun invoke() {
        // Keeps the first three fields and clears the last two flags
        getUserPromocodeUseCase()
            .run { copy(component1(), component2(), component3(), false, false) }
            .apply(setUserPromocodeUseCase::onPromocodeApplied)
    }
}
