/*
 * Events the update dialog reacts to: dismissing itself, or opening the store page for a services
 * type.
 */
package ru.welnonix.feature.common.app_version

import events.ViewEvent
import app.gms.MobileServicesType

sealed class AppVersionAvailableEvent: ViewEvent {
    data object CloseDialog: AppVersionAvailableEvent()
    data class ShowAppOnMarket(val platformService: MobileServicesType): AppVersionAvailableEvent()
}
