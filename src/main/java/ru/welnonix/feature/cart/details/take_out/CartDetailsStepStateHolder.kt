package ru.welnonix.feature.cart.details.take_out

/**
 * The state is replaced as a whole and starts from the defaults.
 */
class CartDetailsStepStateHolder {
    var state: CartDetailsStepTakeOutState = CartDetailsStepTakeOutState()
}
