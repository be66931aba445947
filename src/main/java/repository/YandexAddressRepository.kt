package repository

import io.reactivex.Single
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.delivery.UserDeliveryAddressPresentation

/**
 * Turns a point on the map into a street address through the Yandex geocoder.
 */
interface YandexAddressRepository {

    fun resolveAddress(coordinates: Coordinates, token: String): Single<UserDeliveryAddressPresentation>
}
