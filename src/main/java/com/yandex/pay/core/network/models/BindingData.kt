/*
 * Serializable model holding one string identifier, stored under the JSON key id.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class BindingData(
    val id: String,
)
