/*
 * Sealed root of the one-time view events for address editing, so handlers can match every
 * subclass.
 */
package ru.welnonix.feature.delivery.address.edit

import events.ViewEvent

sealed class AddressEditAction : ViewEvent
