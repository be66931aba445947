/*
 * Decides whether the cart order counts as deferred, from the selected take-out option, the cart's
 * stored deferred flag and the delivery order type.
 */
package cart.deferred

import app.cart.storage.CartService
import app.callbacks.BooleanProbe
import ru.welnonix.domain.use_case.cartV2_take_out_option.GetSelectedTakeOutOptionUseCase
import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption
import ordertype.IsDeliveryOrderTypeSelectedUseCase

class DeferredOrderStateCheck(
    private val cartRepository: CartService,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val getSelectedTakeOutOptionUseCase: GetSelectedTakeOutOptionUseCase
) : BooleanProbe {
    override fun invoke(): Boolean {
        // A Parking option gives false whatever the stored flag is; the delivery check runs only
        // when that flag is true.
        return when (getSelectedTakeOutOptionUseCase.invoke()) {
            is TakeOutOption.Parking -> false
            else -> cartRepository.isDeferredOrderState && !isDeliveryOrderTypeSelectedUseCase.invoke()
        }
    }
}
