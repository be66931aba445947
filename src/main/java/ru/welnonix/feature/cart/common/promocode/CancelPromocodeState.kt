/*
 * Holds the promocode cancellation screen state: a loading flag and a required promocode type.
 */
package ru.welnonix.feature.cart.common.promocode

import state.ViewState

data class CancelPromocodeState(
    val isLoading: Boolean = false,
    val paymentType: PromocodeType
) : ViewState
