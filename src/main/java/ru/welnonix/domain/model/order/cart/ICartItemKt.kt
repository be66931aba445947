/*
 * Shorthand predicates on Availability, each true only for one specific error value; Java sees
 * this file under the class name ICartItemKt.
 */
@file:JvmName("ICartItemKt")

package ru.welnonix.domain.model.order.cart

val Availability.isNotAvailableInRest
    get() = this == Availability.NOT_AVAILABLE_IN_REST_ERROR

val Availability.isErrorAvailable
    get() = this == Availability.AVAILABLE_ERROR

val Availability.isCdpNotAvailable
    get() = this == Availability.CDP_NOT_AVAILABLE_ERROR

val Availability.isNotEnoughCrowns
    get() = this == Availability.NOT_ENOUGH_CROWNS_ERROR
