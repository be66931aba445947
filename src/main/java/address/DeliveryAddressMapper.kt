package address

import io.reactivex.Single
import org.joda.time.DateTime
import ru.welnonix.common.error.exception.delivery.AddressNotFoundException
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.network.model.yandex.YandexAddressResponse
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.delivery.UserDeliveryAddressPresentation
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

class DeliveryAddressMapper {

    /**
     * Builds the result from the geocoder's found count and the first feature member. If the count
     * is zero or less, no address is built and the Single fails with AddressNotFoundException.
     */
    fun mapFromYandexResponse(yandexResponse: YandexAddressResponse): Single<UserDeliveryAddressPresentation> {
        Logger.i("mapAddressFromYandexResponse $yandexResponse")

        with(yandexResponse.response?.geoObjectCollection) {
            return if (this!!.metaDataProperty?.geocoderResponseMetaData?.found!! > 0) {
                // Only featureMember[0] is read. The geoObject label lets the inner block reach
                // point while `this` is rebound to the address metadata.
                with(featureMember[0].geoObject) geoObject@{
                    with(metaDataProperty?.geocoderMetaData?.address) {
                        // streetObject holds the district and addressObject holds the street, so
                        // the branch below prefers the street. With neither present, the street
                        // name is empty.
                        val streetObject = this?.district
                        val addressObject = this?.street
                        // Street name if a street is present, otherwise the district name
                        val streetName = if (addressObject != null) {
                            addressObject.name
                        } else if (streetObject != null) {
                            streetObject.name
                        } else {
                            ""
                        }
                        val (pointLongitude, pointLatitude) = this@geoObject?.point?.splitPos()!!

                        // This return leaves mapFromYandexResponse directly from inside the nested
                        // with blocks. A missing city or house becomes an empty string.
                        return Single.just(
                            UserDeliveryAddressPresentation(
                                this?.city?.name ?: "",
                                streetName!!,
                                house = this?.house?.name ?: "",
                                coords = Coordinates(
                                    pointLatitude.toDouble(),
                                    pointLongitude.toDouble()
                                )
                            )
                        )
                    }
                }
            } else {
                Single.error(AddressNotFoundException())
            }
        }
    }

    /**
     * A null dateCreated becomes DateTime() at call time, so a round trip through toPresentation
     * brings back a set date, not null.
     */
    fun toDomain(userDeliveryAddressPresentation: UserDeliveryAddressPresentation) =
        UserDeliveryAddress(
            id = userDeliveryAddressPresentation.id,
            city = userDeliveryAddressPresentation.city,
            street = userDeliveryAddressPresentation.street,
            house = userDeliveryAddressPresentation.house,
            flat = userDeliveryAddressPresentation.flat,
            entrance = userDeliveryAddressPresentation.entrance,
            floor = userDeliveryAddressPresentation.floor,
            coords = userDeliveryAddressPresentation.coords,
            timeTable = userDeliveryAddressPresentation.timeTable,
            dateCreated = userDeliveryAddressPresentation.dateCreated ?: DateTime(),
            status = userDeliveryAddressPresentation.status,
            comment = userDeliveryAddressPresentation.comment,
            entranceCode = userDeliveryAddressPresentation.entranceCode,
            deliveryUnavailabilityReason = userDeliveryAddressPresentation.deliveryUnavailabilityReason,
            deliveryInfoMessage = userDeliveryAddressPresentation.deliveryInfoMessage
        )

    /**
     * No defaults are applied, so a null dateCreated on the domain side stays null here.
     */
    fun toPresentation(userDeliveryAddress: UserDeliveryAddress) =
        UserDeliveryAddressPresentation(
            city = userDeliveryAddress.city,
            street = userDeliveryAddress.street,
            house = userDeliveryAddress.house,
            flat = userDeliveryAddress.flat,
            entrance = userDeliveryAddress.entrance,
            floor = userDeliveryAddress.floor,
            id = userDeliveryAddress.id,
            timeTable = userDeliveryAddress.timeTable,
            status = userDeliveryAddress.status,
            coords = userDeliveryAddress.coords,
            dateCreated = userDeliveryAddress.dateCreated,
            comment = userDeliveryAddress.comment,
            entranceCode = userDeliveryAddress.entranceCode,
            deliveryUnavailabilityReason = userDeliveryAddress.deliveryUnavailabilityReason,
            deliveryInfoMessage = userDeliveryAddress.deliveryInfoMessage
        )
}
