/*
 * Sealed type for the cart screen's one-off events; any subtypes must share this package and
 * module.
 */
package com.yandex.pay.base.presentation.features.cart.impl.presentation

internal sealed interface CartSideEffect
