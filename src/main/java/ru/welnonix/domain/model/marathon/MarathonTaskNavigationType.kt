/*
 * Closed set of task navigation targets: opening a link, or showing the change-order-time dialog.
 */
package ru.welnonix.domain.model.marathon

sealed class MarathonTaskNavigationType {
    data class OpenLink(val link: String) : MarathonTaskNavigationType()

    data object OpenChangeOrderTimeDialog : MarathonTaskNavigationType()
}
