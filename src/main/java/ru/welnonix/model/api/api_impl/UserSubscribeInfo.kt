/*
 * Data holder for three mutable Boolean flags: email, mobilePush and sms.
 */
package ru.welnonix.model.api.api_impl

data class UserSubscribeInfo(
    var email: Boolean,
    var mobilePush: Boolean,
    var sms: Boolean
)
