/*
 * Deletes a stored delivery address by id through the repository, passing the current auth token.
 * A missing token is sent as an empty string rather than failing here.
 */
package app.usecase.impl

import app.rx.CompletableFactory
import auth.GetAuthTokenUseCase
import io.reactivex.Completable
import repository.DeliveryAddressRepository2

class DeleteDeliveryAddressUseCaseImpl(
    private val deliveryAddressRepository: DeliveryAddressRepository2,
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
) : CompletableFactory {
    override fun invoke(id: Long): Completable = deliveryAddressRepository.deleteAddress(
        addressId = id,
        token = getAuthTokenUseCase().orEmpty()
    )
}
