package com.yandex.pay.base.presentation.features.cart.api.models

/**
 * A money amount of the cart as the plain decimal string the formatter takes, e.g. "1250.50".
 */
internal data class Amount(val value: String)
