/*
 * Fetches the courier's location, once per call, by restaurant id and order token.
 */
package repository

import io.reactivex.Single
import ru.welnonix.domain.model.courier.CourierLocation

interface CourierLocationSource {
    fun getCourierLocation(restId: Long, orderToken: String): Single<CourierLocation>
}
