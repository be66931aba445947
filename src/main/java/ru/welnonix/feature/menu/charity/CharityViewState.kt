package ru.welnonix.feature.menu.charity

import state.ViewState

/**
 * The charity page the screen shows.
 */
data class CharityViewState(
    val urlToOpen: String,
) : ViewState
