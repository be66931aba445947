/*
 * Serializable request model holding one card binding id, written under the serial name
 * binding_id.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.cards.CardBindingId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class VerifyBindingRequestDto(
    @SerialName("binding_id")
    val cardBindingId: CardBindingId,
)
