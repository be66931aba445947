/*
 * Turns an address into a Completable: an active address is selected through the presenter and
 * waited for, while any other address completes at once.
 */
package ru.welnonix.feature.basket.details.delivery

import io.reactivex.Completable
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

internal class ActiveAddressSelector(
    private val presenter: BasketDetailStepDeliveryPresenter
) : (UserDeliveryAddress) -> Completable {
    override fun invoke(address: UserDeliveryAddress): Completable {
        return if (address.isActive) {
            presenter.selectAddressAndWaitTillSelection(address)
        } else {
            Completable.complete()
        }
    }
}
