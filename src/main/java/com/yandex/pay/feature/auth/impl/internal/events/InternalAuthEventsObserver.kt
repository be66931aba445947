/*
 * Read side of the internal auth event bus.
 */
package com.yandex.pay.feature.auth.impl.internal.events

import kotlinx.coroutines.flow.Flow

internal interface InternalAuthEventsObserver {

    val authEvents: Flow<InternalAuthEvent>
}
