package com.yandex.pay.base.core.models.renderdetails

import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.core.network.models.renderdetails.EncryptedToken

/**
 * What the backend rendered for the order: its cart in the currency, the contact fields the
 * merchant requires and the token to create the order with.
 */
internal data class RenderDetails(
    val currencyCode: CurrencyCode,
    val cart: Cart,
    val requiredFields: RequiredFields,
    val encryptedToken: EncryptedToken?,
    val installmentsPaymentSettings: Any? = null,
)
