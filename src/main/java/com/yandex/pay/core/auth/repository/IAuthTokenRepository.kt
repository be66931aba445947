/*
 * Storage contract for the single OAuth token: read it, replace it, or clear it.
 */
package com.yandex.pay.core.auth.repository

import com.yandex.pay.core.auth.model.OAuthToken

internal interface IAuthTokenRepository {
    fun getAuthToken(): OAuthToken?

    fun saveToken(token: OAuthToken)

    fun invalidateToken()
}
