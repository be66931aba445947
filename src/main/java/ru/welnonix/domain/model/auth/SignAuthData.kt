/*
 * Bundles a hash, an optional devCode and the code's primary source.
 */
package ru.welnonix.domain.model.auth

import ru.welnonix.model.api.api_impl.auth.CodePrimarySource

data class SignAuthData(
    val hash: String,
    val devCode: String?,
    val primaryCodeSource: CodePrimarySource
)
