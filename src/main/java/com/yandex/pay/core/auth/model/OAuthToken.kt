/*
 * Typed wrapper that keeps an OAuth token string distinct from other strings.
 */
package com.yandex.pay.core.auth.model

@JvmInline
value class OAuthToken(val value: String)
