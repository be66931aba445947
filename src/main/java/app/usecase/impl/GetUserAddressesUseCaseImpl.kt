/*
 * Loads the user's delivery addresses from the repository for the given token and emits the list
 * once through a Single.
 */
package app.usecase.impl

import app.rx.SingleStringFactory
import io.reactivex.Single
import repository.DeliveryAddressRepository2
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

class GetUserAddressesUseCaseImpl(
    private val repository: DeliveryAddressRepository2,
) : SingleStringFactory {
    override fun invoke(token: String): Single<List<UserDeliveryAddress>> = repository.getUserAddresses(token)
}
