/*
 * Builds serializable post messages only through the factory methods, each pairing a fixed type
 * string with a payment sheet. Ping alone passes no sheet, so its sheet stays at the null default.
 */
package com.yandex.pay.checkout.models

import kotlinx.serialization.Serializable

@Serializable
internal class PostMessageDto private constructor(
    val sheet: WebPaymentSheetDto? = null,
    val type: String,
) {
    internal companion object {

        fun complete(sheet: WebPaymentSheetDto) = PostMessageDto(sheet, "complete")

        fun payment(sheet: WebPaymentSheetDto) = PostMessageDto(sheet, "payment")

        fun ping() = PostMessageDto(type = "ping")

        fun setup(sheet: WebPaymentSheetDto) = PostMessageDto(sheet, "setup")

        fun update(sheet: WebPaymentSheetDto) = PostMessageDto(sheet, "update")
    }
}
