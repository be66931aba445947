/*
 * Pairs one notification channel with whether the user is subscribed to it.
 */
package ru.welnonix.domain.model.profile

data class UpdatedNotificationSubscription(
    val type: NotificationSubscribedType,
    val isSubscribed: Boolean
)
