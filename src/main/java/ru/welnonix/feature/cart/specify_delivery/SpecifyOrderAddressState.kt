/*
 * Fixed screen content: the prompt title text and the cart button's state.
 */
package ru.welnonix.feature.cart.specify_delivery

import ru.welnonix.common.ui.button.cart.CartButtonState
import state.ViewState

data class SpecifyOrderAddressState(
    val title: String,
    val buttonState: CartButtonState,
) : ViewState
