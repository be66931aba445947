package ru.welnonix.feature.profile.model

import avatar.AvatarData

/**
 * User data as the profile screen shows it: the phone already masked and the birthday already
 * formatted into its caption (empty when the user has not set one).
 */
data class UserData(
    val name: String,
    val email: String,
    val phone: String,
    val birthDay: String,
    val avatar: AvatarData,
)
