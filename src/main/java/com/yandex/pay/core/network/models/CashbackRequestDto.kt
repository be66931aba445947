/*
 * Request body for a cashback query, made of an optional checkout sheet, payment sheet and card id
 * plus two flags.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.paytoken.PaymentSheetDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only showYaBank and usage have no defaults, so every caller must pass them.
 */
@Serializable
internal class CashbackRequestDto(
    @SerialName("checkout_sheet")
    val checkoutSheet: CheckoutSheet? = null,

    val sheet: PaymentSheetDto? = null,

    @SerialName("card_id")
    val cardId: String? = null,

    @SerialName("show_yabank")
    val showYaBank: Boolean,

    val usage: Boolean,
)
