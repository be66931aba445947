package com.yandex.pay.base.presentation.features.cart.api.models

/**
 * Plus points the user gets back for this cart, as sent by the backend.
 */
internal data class PlusPoints(val amount: String)
