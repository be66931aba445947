/*
 * Emits true when the locally supplied address list holds more than one UserDeliveryAddress. The
 * supplier is untyped, so its result is cast to a list and non-address elements are dropped before
 * counting. An empty list gives false.
 */
package app.usecase.impl

import app.rx.SingleProvider
import app.rx.SingleSupplier
import io.reactivex.Single
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

class HasMultipleDeliveryAddressesUseCase(
    private val getDeliveryAddressesFromLocalUseCase: SingleSupplier
) : SingleProvider<Boolean> {
    override fun invoke(): Single<Boolean> {
        return Single.wrap(getDeliveryAddressesFromLocalUseCase())
            .map { deliveryAddresses -> (deliveryAddresses as List<*>).filterIsInstance<UserDeliveryAddress>().isMultipleAddresses() }
    }

    private fun List<UserDeliveryAddress>.isMultipleAddresses() = size > 1
}
