/*
 * Keeps one mutable CartDetailsStepTakeOutState, starting from defaults, in an injectable holder.
 */
package ru.welnonix.feature.cart.details.take_out

import javax.inject.Inject

class CartDetailsStepStateHolder @Inject constructor() {
    var state: CartDetailsStepTakeOutState = CartDetailsStepTakeOutState()
}
