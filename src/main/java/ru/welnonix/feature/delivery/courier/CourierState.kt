/*
 * Sealed root of courier states, so every state can be passed wherever a CourierMapEvent is
 * expected.
 */
package ru.welnonix.feature.delivery.courier

import events.ViewEvent

sealed class CourierState : CourierMapEvent
