/*
 * Cart delivery states: ready, or a parking or table delivery error whose message defaults to a
 * fixed string resource id.
 */
package ru.welnonix.domain.model.order.cart

import androidx.annotation.StringRes

sealed class CartDeliveryState {
    object CartDeliveryInfoReady : CartDeliveryState()
    data class CartToParkingDeliveryError(@StringRes val message: Int = 2131951807) : CartDeliveryState()
    data class CartToTableDeliveryError(@StringRes val message: Int = 2131951808) : CartDeliveryState()
}
