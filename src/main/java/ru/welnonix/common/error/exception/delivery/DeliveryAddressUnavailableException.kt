package ru.welnonix.common.error.exception.delivery

import ru.welnonix.domain.model.profile.UserDeliveryAddress

/**
 * Carries the address the exception was raised for.
 */
class DeliveryAddressUnavailableException(val address: UserDeliveryAddress) : Exception()
