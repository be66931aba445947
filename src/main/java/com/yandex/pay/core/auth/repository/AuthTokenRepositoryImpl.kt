/*
 * Token repository that forwards each call straight to the session's in-memory cache, so stored
 * tokens are lost when that cache goes away.
 */
package com.yandex.pay.core.auth.repository

import com.yandex.pay.core.auth.model.OAuthToken
import com.yandex.pay.core.di.scopes.SessionScope
import javax.inject.Inject

@SessionScope
internal class AuthTokenRepositoryImpl @Inject constructor(
    private val authTokenMemoryCache: AuthTokenMemoryCache,
) : IAuthTokenRepository {

    override fun getAuthToken(): OAuthToken? = authTokenMemoryCache.get()

    override fun saveToken(token: OAuthToken) = authTokenMemoryCache.save(token)

    override fun invalidateToken() = authTokenMemoryCache.drop()
}
