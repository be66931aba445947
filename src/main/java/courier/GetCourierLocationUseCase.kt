package courier

import io.reactivex.Single
import ru.welnonix.domain.model.courier.CourierLocation

/**
 * Where the courier of an order is now, with the other orders the courier carries.
 */
interface GetCourierLocationUseCase {
    fun getCourierLocation(orderId: Long?, token: String?): Single<CourierLocation>
}
