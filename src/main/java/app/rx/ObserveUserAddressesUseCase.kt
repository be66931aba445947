package app.rx

import io.reactivex.Observable
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

/**
 * Emits the delivery addresses of the user each time they change.
 */
interface ObserveUserAddressesUseCase {
    operator fun invoke(): Observable<List<UserDeliveryAddress>>
}
