/*
 * Immutable screen state for promocode entry; every field defaults to an empty string or false.
 */
package ru.welnonix.feature.cartV2.promocode

import state.ViewState

data class EnterPromocodeState(
    val promocodeText: String = "",
    val errorText: String = "",
    val isLoading: Boolean = false,
    val isApplied: Boolean = false,
    val isBtnEnabled: Boolean = false,
    val isCanceled: Boolean = false,
) : ViewState
