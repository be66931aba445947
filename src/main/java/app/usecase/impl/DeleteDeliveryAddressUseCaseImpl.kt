package app.usecase.impl

import app.rx.CompletableFactory
import auth.GetAuthTokenUseCase
import io.reactivex.c_2
import repositories.DeliveryAddressRepository2

class DeleteDeliveryAddressUseCaseImpl(
    private val deliveryAddressRepository: DeliveryAddressRepository2,
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
) : CompletableFactory {
    /**
     * The token is fetched on every call rather than held, so each delete uses the current
     * session's token.
     */
    override fun invoke(id: Long): c_2 = deliveryAddressRepository.deleteAddress(
        id = id,
        token = getAuthTokenUseCase()
    )
}
