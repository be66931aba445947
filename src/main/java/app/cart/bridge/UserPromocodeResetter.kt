/*
 * Runs when a price check ends: it reads the cached user promocode and stores back a copy with its
 * last two flags set to false.
 */
package app.cart.bridge

import callbacks.PromocodeConsumer
import callbacks.PromocodeProvider
import ru.welnonix.domain.use_case.cartV2.HandleCheckPriceForCartFinalizationUseCase

class UserPromocodeResetter(
    private val setUserPromocodeCache: PromocodeConsumer,
    private val getUserPromocodeCache: PromocodeProvider,
) : HandleCheckPriceForCartFinalizationUseCase {

    /**
     * The positional copy depends on the constructor's parameter order, so reordering the
     * properties changes which fields are cleared.
     */
    override fun invoke() {
        // Keeps the first three fields and clears the last two flags
        getUserPromocodeCache()
            .run { copy(component1(), component2(), component3(), false, false) }
            .apply(setUserPromocodeCache::onPromocodeApplied)
    }
}
