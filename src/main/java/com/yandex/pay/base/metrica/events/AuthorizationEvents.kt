/*
 * Defines the fixed analytics events of the authorization flow. Each event is a singleton subclass
 * with a snake_case name, no extra parameters and a Russian human-readable description. These
 * cover the authorization request, its success, its cancellation and a switch to the authorization
 * screen after tapping the avatar.
 */
package com.yandex.pay.base.metrica.events

private const val MESSAGE_AUTHORIZATION_REQUESTED = "Запрос авторизации"
private const val MESSAGE_AUTHORIZATION_HAPPENED_GRANTED = "Авторизация прошла успешно"
private const val MESSAGE_AUTHORIZATION_HAPPENED_CANCELLED = "Авториазция отменена"
private const val MESSAGE_USER_CHANGE_ATTEMPT = "Переход на экран авторизации после тапа на аватар"

/**
 * Open so the nested singletons can extend it; it re-declares the PayEvent properties as overrides
 * and passes them up unchanged, and additionalParams defaults to empty.
 */
public open class AuthorizationEvents(
    override val name: String,
    override val additionalParams: Map<String, String> = emptyMap(),
    override val description: String,
) : PayEvent(name, additionalParams = additionalParams, description) {

    public object AuthorizationRequested : AuthorizationEvents(
        name = "authorization_requested",
        description = MESSAGE_AUTHORIZATION_REQUESTED
    )

    public object AuthorizationHappenedGranted : AuthorizationEvents(
        name = "authorization_happened_granted",
        description = MESSAGE_AUTHORIZATION_HAPPENED_GRANTED
    )

    public object AuthorizationHappenedCancelled : AuthorizationEvents(
        name = "authorization_happened_cancelled",
        description = MESSAGE_AUTHORIZATION_HAPPENED_CANCELLED
    )

    /**
     * Reported when tapping the avatar leads the user to the authorization screen, as its
     * description states.
     */
    public object UserChangeAttempt : AuthorizationEvents(
        name = "user_change_attempt",
        description = MESSAGE_USER_CHANGE_ATTEMPT
    )
}
