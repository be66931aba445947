package com.yandex.pay.core.auth.model

/**
 * Changes of the stored OAuth token.
 */
sealed interface AuthTokenEvent {

    object SavedToken : AuthTokenEvent

    object ClearedToken : AuthTokenEvent
}
