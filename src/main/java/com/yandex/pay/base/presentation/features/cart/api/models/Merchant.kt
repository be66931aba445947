package com.yandex.pay.base.presentation.features.cart.api.models

/**
 * The merchant shown in the cart header; without a name the header shows the generic title.
 */
internal data class Merchant(val name: String?)
