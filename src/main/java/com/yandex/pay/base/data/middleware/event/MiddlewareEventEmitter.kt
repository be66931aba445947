/*
 * The write side of the event bus, which sends an event without suspending.
 */
package com.yandex.pay.base.data.middleware.event

internal interface MiddlewareEventEmitter {
    fun emitMiddlewareEvent(event: MiddlewareEvent)
}
