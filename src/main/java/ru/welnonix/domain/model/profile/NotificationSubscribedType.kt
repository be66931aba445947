/*
 * Lists notification channels, each with the subscription name it carries.
 */
package ru.welnonix.domain.model.profile

enum class NotificationSubscribedType(val subscriptionName: String) {
    SMS("Sms"),
    EMAIL("Email"),
    PUSH("MobilePush"),
}
