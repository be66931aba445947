/*
 * Stores a single OAuth token in SharedPreferences under one fixed key, with read, save and drop
 * exposed through the Cache interface.
 */
package com.yandex.pay.core.auth.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import com.yandex.pay.core.auth.model.OAuthToken
import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.core.utils.cache.Cache
import javax.inject.Inject

@SessionScope
internal class AuthTokenFileCache @Inject constructor(
    private val sharedPreferences: SharedPreferences
) : Cache<OAuthToken> {

    /**
     * Returns null when nothing is stored under the key, and otherwise wraps the stored string in
     * OAuthToken.
     */
    override fun get(): OAuthToken? = sharedPreferences.getString(TOKEN_KEY, null)?.let(::OAuthToken)

    override fun drop() {
        // By default the androidx edit block applies the change rather than committing it, so the
        // disk write finishes asynchronously.
        sharedPreferences.edit { remove(TOKEN_KEY) }
    }

    override fun save(value: OAuthToken) {
        sharedPreferences.edit { putString(TOKEN_KEY, value.value) }
    }

    private companion object {
        const val TOKEN_KEY = "AUTH_TOKEN"
    }
}
