/*
 * Holds a user's profile values; only avatar may be null.
 */
package com.yandex.pay.base.core.models.user

public data class UserDetails(
    val name: String,
    val uid: String,
    val avatar: UserAvatar?,
    val hasPhone: Boolean
)
