/*
 * Screen state holding the app choices, which stay empty until the ViewModel's init fills them.
 */
package ru.welnonix.feature.navigation.controller

import state.ViewState

data class MapRouteApplicationsState(
    val applications: List<Application> = emptyList(),
    ) : ViewState
