/*
 * Represents one saved user card decoded from JSON by kotlinx.serialization, with SerialName
 * mapping the snake_case keys to Kotlin properties.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.cards.CardId
import com.yandex.pay.core.network.models.cards.TrustCardId
import com.yandex.pay.core.network.models.common.Uid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only trustCardId and yaBank have defaults, so they become null when their keys are absent, while
 * a missing key for any other field, such as last4, makes decoding fail.
 */
@Serializable
internal data class UserCardDto(
    val id: CardId,
    val uid: Uid,
    @SerialName("trust_card_id")
    val trustCardId: TrustCardId? = null,
    @SerialName("issuer_bank")
    val issuerBank: String,
    @SerialName("last4")
    val last4Digits: String,
    @SerialName("card_network")
    val cardNetwork: String,
    @SerialName("allowed_auth_methods")
    val allowedAuthMethods: List<String>,
    @SerialName("expiration_date")
    val expirationDate: ExpirationDateDto,
    @SerialName("yabank")
    val yaBank: YaBankDto? = null,
)
