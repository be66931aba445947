/*
 * Outcome of an auth attempt: cancelled, failed with its cause, or a token.
 */
package com.yandex.pay.feature.auth.impl.internal.models

import com.yandex.pay.core.auth.model.OAuthToken

internal sealed interface YPayAuthResult {
    object Cancelled : YPayAuthResult
    data class Failure(val error: Throwable) : YPayAuthResult
    data class Success(val token: OAuthToken) : YPayAuthResult
}
