/*
 * Describes the cashback request that is serialized with kotlinx.serialization, carrying either
 * sheet type, an optional card and two required flags in one object.
 */
package com.yandex.pay.core.network.models.cashback.v1

import com.yandex.pay.core.network.models.cashback.CheckoutSheet
import com.yandex.pay.core.network.models.paytoken.PaymentSheetDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The three nullable fields default to null, while showYaBank and usage have no default, so
 * callers and decoders must always supply both.
 */
@Serializable
internal data class CashbackRequestDto(
    @SerialName("checkout_sheet")
    val checkoutSheet: CheckoutSheet? = null,
    val sheet: PaymentSheetDto? = null,
    @SerialName("card_id")
    val cardId: String? = null,
    @SerialName("show_yabank")
    val showYaBank: Boolean,
    val usage: Boolean
)
