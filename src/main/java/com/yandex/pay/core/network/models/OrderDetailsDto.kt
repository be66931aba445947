/*
 * Serializable order description carrying currency, cart, optional required fields and an optional
 * encrypted token.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.api.CurrencyCodeDto
import com.yandex.pay.core.network.models.renderdetails.EncryptedToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "t" maps to encryptedToken, and both nullable fields default to null, so input
 * lacking those keys still decodes.
 */
@Serializable
internal data class OrderDetailsDto(
    @SerialName("currency_code")
    val currencyCode: CurrencyCodeDto,
    val cart: CartDto,
    @SerialName("required_fields")
    val requiredFields: RequiredFieldsDto? = null,
    @SerialName("t")
    val encryptedToken: EncryptedToken? = null
)
