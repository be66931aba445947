/*
 * Serializable request body pairing a CardId with a raise_on_inactive flag, using snake_case JSON
 * keys.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.cards.CardId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so callers must supply both.
 */
@Serializable
internal data class SyncUserCardRequestDto(
    @SerialName("card_id")
    val cardId: CardId,
    @SerialName("raise_on_inactive")
    val raiseOnInactive: Boolean
)
