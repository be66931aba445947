/*
 * Serializable checkout body that ties a chosen card to a payment sheet, billing contact and
 * challenge return path, with snake_case keys set through @SerialName.
 */
package com.yandex.pay.core.network.models.paytoken

import com.yandex.pay.core.network.models.ContactDto
import com.yandex.pay.core.network.models.cards.CardId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CheckoutDto(
    @SerialName("card_id") val cardId: CardId,
    @SerialName("merchant_origin") val merchantOrigin: String? = null,
    val sheet: PaymentSheetDto,
    @SerialName("billing_contact") val billingContact: ContactDto?,
    @SerialName("challenge_return_path") val challengeReturnPath: String
)
