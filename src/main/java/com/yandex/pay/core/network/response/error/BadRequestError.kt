/*
 * Serializable error details whose message falls back to "BAD_REQUEST" when absent.
 */
package com.yandex.pay.core.network.response.error

import kotlinx.serialization.Serializable

@Serializable
internal class BadRequestError(
    override val message: String = "BAD_REQUEST",
) : YPayApiErrorDetails()
