package deliveryaddress

import io.reactivex.Single
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

/**
 * The user's delivery addresses as stored on the device, without a network request.
 */
interface GetDeliveryAddressesFromLocalUseCase {

    operator fun invoke(): Single<List<UserDeliveryAddress>>
}
