/*
 * Holds the event buffer size that RemoteConfig takes from the server or its default.
 */
package com.yandex.pay.widgets.badge.internal.remoteconfig

internal data class RemoteConfigState(
    val eventBufferSize: Long,
)
