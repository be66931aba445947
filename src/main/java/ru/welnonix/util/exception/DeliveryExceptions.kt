package ru.welnonix.util.exception

import ru.welnonix.model.api.api_impl.GeneralRestaurant
import ru.welnonix.model.api.api_impl.json_model.JsonDeliveryAddress

/**
 * Failures of the delivery address steps.
 */
class DeliveryExceptions {

    /**
     * The geocoder found nothing for the entered address.
     */
    class AddressNotFoundException : Exception()

    /**
     * The address check did not give an exact, usable address.
     */
    class BadDeliveryAddressException : Exception()

    /**
     * The server saved the address but blocked it (status 2): [restaurant] does not deliver there.
     */
    class AddressBlockedException(
        val address: JsonDeliveryAddress,
        val restaurant: GeneralRestaurant
    ) : Exception()
}
