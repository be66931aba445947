/*
 * Serializable request for a prepayment TFA check, carrying only the code and no transaction
 * identifier.
 */
package com.yandex.pay.core.network.models.tfacodechallenge.prepayment

import kotlinx.serialization.Serializable

@Serializable
public data class PrepaymentCheckTfaCodeRequestDto(
    val code: String
)
