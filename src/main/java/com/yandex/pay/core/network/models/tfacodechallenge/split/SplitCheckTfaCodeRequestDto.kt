/*
 * A serializable request body that carries only the code, with no transaction id.
 */
package com.yandex.pay.core.network.models.tfacodechallenge.split

import kotlinx.serialization.Serializable

@Serializable
internal data class SplitCheckTfaCodeRequestDto(
    val code: String,
)
