/*
 * Keeps one OAuth token in memory for the session, with no persistence; saving replaces it and
 * dropping clears it to null.
 */
package com.yandex.pay.core.auth.repository

import com.yandex.pay.core.auth.model.OAuthToken
import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.core.utils.cache.Cache
import javax.inject.Inject

@SessionScope
internal class AuthTokenMemoryCache @Inject constructor() : Cache<OAuthToken> {

    /**
     * Volatile for cross-thread visibility.
     */
    @Volatile
    private var value: OAuthToken? = null

    override fun get(): OAuthToken? = this.value

    override fun save(value: OAuthToken) {
        this.value = value
    }

    override fun drop() {
        this.value = null
    }
}
