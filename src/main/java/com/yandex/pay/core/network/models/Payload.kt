package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

/**
 * Response envelope holding the data together with a code and a status.
 */
@Serializable
internal data class Payload<T>(
    val data: T,
    val code: Int,
    val status: String
)
