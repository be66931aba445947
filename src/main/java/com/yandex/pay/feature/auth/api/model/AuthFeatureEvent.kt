/*
 * Defines the auth events; SavedToken, ClearedToken and AuthCancelled also implement
 * AuthFeatureEndEvent, GotUid does not.
 */
package com.yandex.pay.feature.auth.api.model

sealed interface AuthFeatureEvent {

    object SavedToken : AuthFeatureEvent, AuthFeatureEndEvent

    object ClearedToken : AuthFeatureEvent, AuthFeatureEndEvent

    object GotUid : AuthFeatureEvent

    object AuthCancelled : AuthFeatureEvent, AuthFeatureEndEvent
}
