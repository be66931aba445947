package ru.welnonix.domain.model.auth

import ru.welnonix.data.network.model.auth.CodePrimarySource

/**
 * devCode may be null; hash and primaryCodeSource are always required.
 */
data class SignAuthData(
    val hash: String,
    val devCode: String?,
    val primaryCodeSource: CodePrimarySource
)
