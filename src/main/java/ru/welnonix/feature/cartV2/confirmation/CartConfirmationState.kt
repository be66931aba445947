/*
 * Holds the immutable view state of the cart confirmation screen; both derived flags are
 * recomputed from the stored fields on every read.
 */
package ru.welnonix.feature.cartV2.confirmation

import state.ViewState

data class CartConfirmationState(
    val isDelivery: Boolean,
    val title: CharSequence = "",
    val subtitle: CharSequence = "",
    val imageUrl: String? = null,
    val changeBtnText: CharSequence = "",
    val isLoading: Boolean = false,
) : ViewState {
    val isNotLoading get() = !isLoading
    /**
     * True only for pickup (isDelivery false) with a non-null, non-empty URL.
     */
    val hasImageUrl get() = !isDelivery && !imageUrl.isNullOrEmpty()
}
