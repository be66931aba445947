package com.yandex.pay.base.presentation.confirm3ds

/**
 * State of a 3DS confirmation screen: the texts above the challenge and the challenge itself.
 */
internal data class State(
    val description: Description,
    val uiState: Confirm3DsUiState,
)
