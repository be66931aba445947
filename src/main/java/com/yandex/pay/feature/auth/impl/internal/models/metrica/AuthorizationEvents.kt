/*
 * Analytics events for the authorization flow. Each event is a singleton subclass of the open base
 * with a fixed name and description and, by default, an empty parameter map.
 */
package com.yandex.pay.feature.auth.impl.internal.models.metrica

import com.yandex.pay.core.analytics.api.Event

/**
 * Being open with constructor parameters lets each nested object pass its own constant name and
 * description. Callers can also pass extra params, which default to an empty map.
 */
internal open class AuthorizationEvents(
    override val name: String,
    override val additionalParams: Map<String, String> = mapOf(),
    override val description: String
): Event() {
    object AuthorizationRequested : AuthorizationEvents(
        name = "authorization_requested",
        description = "Запрос авторизации"
    )
    object AuthorizationHappenedGranted : AuthorizationEvents(
        name = "authorization_happened_granted",
        description = "Авторизация прошла успешно"
    )
    object AuthorizationHappenedCancelled : AuthorizationEvents(
        name = "authorization_happened_cancelled",
        description = "Авториазция отменена"
    )

    object UserChangeAttempt : AuthorizationEvents(
        name = "user_change_attempt",
        description = "Переход на экран авторизации после тапа на аватар"
    )
}
