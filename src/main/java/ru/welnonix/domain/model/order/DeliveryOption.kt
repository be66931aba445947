/*
 * Serializable holder of delivery prices: a minimum order price, a base value and a discounted
 * value, each nullable.
 */
package ru.welnonix.domain.model.order

import java.io.Serializable

import ru.welnonix.model.api.api_impl.GeneralPrice

data class DeliveryOption(
    val minimalOrderPrice: GeneralPrice?,
    val value: GeneralPrice?,
    val valueWithDiscount: GeneralPrice?
): Serializable
