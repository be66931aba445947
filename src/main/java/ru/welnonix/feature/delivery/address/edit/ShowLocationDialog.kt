/*
 * Address-edit action holding a permission flag and an event source.
 */
package ru.welnonix.feature.delivery.address.edit

import analytics.screen.EventSource

data class ShowLocationDialog(
    val hasPermission: Boolean,
    val source: EventSource
) : AddressEditAction()
