/*
 * Holds the decoded remote configuration, mapping the snake_case key event_buffer_size to a
 * nullable Long.
 */
package com.yandex.pay.widgets.badge.internal.network.requests.remoteconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RemoteConfigDto(
    @SerialName("event_buffer_size")
    val eventBufferSize: Long?
)
