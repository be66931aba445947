package com.yandex.pay.feature.auth.impl.internal.presentation

import com.yandex.authsdk.YandexAuthToken
import com.yandex.pay.core.auth.model.OAuthToken

/**
 * The OAuth token the login SDK returned, as the SDK's own token type; the lifetime is not kept.
 */
internal fun toAuthToken(token: YandexAuthToken): OAuthToken = OAuthToken(token.value)
