/*
 * The outcome of loading token details: the details, or the thrown error.
 */
package com.yandex.pay.base.core.models.paytoken

internal sealed interface TokenDetailsResponse {
    data class Success(val tokenDetails: TokenDetails) : TokenDetailsResponse
    data class Error(val error: Throwable) : TokenDetailsResponse
}
