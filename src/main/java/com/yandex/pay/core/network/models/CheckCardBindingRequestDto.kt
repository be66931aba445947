/*
 * Serializable payload with one PurchaseToken field, encoded and decoded under the serial name
 * purchase_token.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.cards.PurchaseToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CheckCardBindingRequestDto(
    @SerialName("purchase_token")
    val purchaseToken: PurchaseToken
)
