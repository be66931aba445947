package courier

import io.reactivex.Single
import repository.CourierLocationSource
import ru.welnonix.domain.error.NoDataForConnectionException
import ru.welnonix.domain.model.courier.CourierLocation

class CourierLocationTracker(
    private val repository: CourierLocationSource
) : GetCourierLocationUseCase {

    /**
     * Without the order id or the courier token there is nothing to ask for, which the map tells
     * the user as missing courier data.
     */
    override fun getCourierLocation(orderId: Long?, token: String?): Single<CourierLocation> {
        if (orderId == null || token.isNullOrEmpty()) {
            return Single.error(NoDataForConnectionException())
        }
        return repository.getCourierLocation(orderId, token)
    }
}
