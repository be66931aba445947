/*
 * Translates internal and token-storage events into the public AuthFeatureEvent type.
 */
package com.yandex.pay.feature.auth.impl.internal.mapping

import com.yandex.pay.core.auth.model.AuthTokenEvent
import com.yandex.pay.feature.auth.api.model.AuthFeatureEvent
import com.yandex.pay.feature.auth.impl.internal.events.InternalAuthEvent

/**
 * The when has no else branch, so a new subtype fails to compile until it is mapped.
 */
internal fun InternalAuthEvent.toFeatureAuthEvent(): AuthFeatureEvent {
    return when (this) {
        InternalAuthEvent.AuthCancelled -> AuthFeatureEvent.AuthCancelled
    }
}

internal fun AuthTokenEvent.toFeatureAuthEvent(): AuthFeatureEvent {
    return when (this) {
        AuthTokenEvent.ClearedToken -> AuthFeatureEvent.ClearedToken
        AuthTokenEvent.SavedToken -> AuthFeatureEvent.SavedToken
    }
}
