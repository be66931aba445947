package com.yandex.pay.feature.auth.impl.internal.events

/**
 * Lets the sign-in screen tell the auth feature what happened to the sign-in.
 */
internal interface InternalAuthEventsEmitter {

    fun onAuthCancelled()
}
