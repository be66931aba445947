/*
 * Token store layered over a memory cache and a file cache. Reads check memory first and fall back
 * to the file, while saves and invalidation go to both layers, memory first.
 */
package com.yandex.pay.core.auth.repository

import com.yandex.pay.core.auth.model.OAuthToken
import com.yandex.pay.core.di.scopes.SessionScope
import javax.inject.Inject

@SessionScope
internal class ExternalAuthTokenRepository @Inject constructor(
    private val authTokenMemoryCache: AuthTokenMemoryCache,
    private val authTokenFileCache: AuthTokenFileCache
) : IAuthTokenRepository {

    /**
     * A token found only in the file is copied into memory, so later reads skip the file.
     */
    override fun getAuthToken(): OAuthToken? = authTokenMemoryCache.get() ?: authTokenFileCache.get()?.also {
        authTokenMemoryCache.save(it)
    }

    override fun saveToken(token: OAuthToken) {
        authTokenMemoryCache.save(token)
        authTokenFileCache.save(token)
    }

    override fun invalidateToken() {
        authTokenMemoryCache.drop()
        authTokenFileCache.drop()
    }
}
