package ru.welnonix.feature.orevo

import state.ViewState

/**
 * The Orevo popup: the page it shows.
 */
internal data class OrevoState(
    val orevoUrl: String,
) : ViewState
