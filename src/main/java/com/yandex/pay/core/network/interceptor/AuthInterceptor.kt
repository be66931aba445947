/*
 * Adds an OAuth authorization header to each outgoing request, taking the token from the auth
 * facade's state at the moment the request runs. When there is no authorized token the request is
 * refused with an IOException before it reaches the network.
 */
package com.yandex.pay.core.network.interceptor

import com.yandex.pay.core.auth.model.TokenState
import com.yandex.pay.core.auth.repository.IAuthFacade
import com.yandex.pay.core.network.common.Header
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

internal class AuthInterceptor @Inject constructor(
    private val authFacade: IAuthFacade
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The `when` has no else branch, so it must list every TokenState case. For example, token
        // abc yields the header value "OAuth abc".
        val request = when (val currentState = authFacade.currentState) {
            is TokenState.Authorized -> chain.request().newBuilder()
                .addHeader(
                    Header.Authorization.value,
                    "$AUTHORIZATION_HEADER_PREFIX ${currentState.token.value}"
                ).build()
            is TokenState.Empty -> throw IOException("empty oauth token")
            is TokenState.Initial -> throw IOException("initial oauth token")
        }
        return chain.proceed(request)
    }

    private companion object {
        private const val AUTHORIZATION_HEADER_PREFIX = "OAuth"
    }
}
