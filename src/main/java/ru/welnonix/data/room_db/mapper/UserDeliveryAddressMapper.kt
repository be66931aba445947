/*
 * Extension functions convert a user delivery address among the Room entity, the domain object,
 * the outgoing request and the incoming network object. The entity stores the optional info
 * message as two strings, empty when absent, and the reverse mapping turns two empty strings back
 * into no message.
 */
package ru.welnonix.data.room_db.mapper

import org.joda.time.DateTime
import ru.welnonix.data.network.model.order.UserDeliveryAddressObject
import ru.welnonix.data.network.model.profile.UserAddressRequest
import ru.welnonix.data.room_db.entity.bk_user.UserDeliveryAddressEntity
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.delivery.DeliveryInfoMessage
import ru.welnonix.domain.model.delivery.DeliveryUnavailabilityReason
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

/**
 * A message is built only when its title or description is non-empty; if both are empty it is
 * null. The stored reason value is resolved through getByValue.
 */
fun UserDeliveryAddressEntity.toDomain() = UserDeliveryAddress(
    city,
    street,
    house,
    flat,
    entrance,
    floor,
    latLng,
    addressId,
    timeTable,
    dateCreated,
    status,
    restaurantId,
    type,
    comment,
    entranceCode,
    DeliveryUnavailabilityReason.getByValue(deliveryUnavailabilityReason),
    DeliveryInfoMessage(deliveryInfoMessageTitle, deliveryInfoDescription).takeIf { deliveryInfoMessageTitle.isNotEmpty() || deliveryInfoDescription.isNotEmpty() }
)

/**
 * Coordinates must be present or the `!!` throws. A missing message is stored as empty title and
 * description.
 */
fun UserDeliveryAddress.toEntity(userId: Int) = UserDeliveryAddressEntity(
    city = city,
    street = street,
    house = house,
    flat = flat,
    entrance = entrance,
    floor = floor,
    latLng = coords!!,
    userId = userId,
    timeTable = timeTable,
    dateCreated = dateCreated,
    status = status,
    restaurantId = restaurantId,
    type = type,
    comment = comment,
    entranceCode = entranceCode,
    deliveryInfoMessageTitle = deliveryInfoMessage?.title ?: "",
    deliveryInfoDescription = deliveryInfoMessage?.description ?: "",
    deliveryUnavailabilityReason = deliveryUnavailabilityReason?.value,
).also { deliveryAddressEntity ->
    id?.let { deliveryAddressEntity.addressId = it }
}

/**
 * A null coords gives null latitude and longitude in the request.
 */
fun UserDeliveryAddress.toRequest() = UserAddressRequest(
    id,
    city,
    flat,
    entrance,
    floor,
    house,
    street,
    timeTable,
    coords?.latitude,
    coords?.longitude,
    status,
    restaurantId,
    type,
    comment,
    entranceCode,
)

/**
 * Missing latitude or longitude default to 0.0. dateCreated is set to the moment of mapping,
 * because the network object supplies no creation date here. The message condition is transformed
 * only when present.
 */
fun UserDeliveryAddressObject.toDomain() =
    UserDeliveryAddress(
        city,
        street,
        house,
        flat,
        entrance,
        floor,
        Coordinates(latitude ?: 0.0, longitude ?: 0.0),
        id,
        timetable,
        DateTime(),
        status,
        restaurantId,
        type,
        comment,
        entranceCode,
        DeliveryUnavailabilityReason.getByValue(unavailabilityReason),
        messageCondition?.transform()
    )
