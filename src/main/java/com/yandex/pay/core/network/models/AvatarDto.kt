/*
 * Serializable pair of optional avatar URLs; a key missing from the input decodes as null.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class AvatarDto(
    val lodpiUrl: String? = null,
    val hidpiUrl: String? = null
)
