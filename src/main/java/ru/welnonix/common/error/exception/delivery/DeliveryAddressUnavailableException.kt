/*
 * Exception that keeps the UserDeliveryAddress it concerns, with no message text.
 */
package ru.welnonix.common.error.exception.delivery

import ru.welnonix.model.api.api_impl.UserDeliveryAddress

class DeliveryAddressUnavailableException(val address: UserDeliveryAddress) : Exception()
