/*
 * Closed set of events raised inside the auth feature.
 */
package com.yandex.pay.feature.auth.impl.internal.events

internal sealed interface InternalAuthEvent {
    object AuthCancelled : InternalAuthEvent
}
