/*
 * Pairs a top-up amount with its currency code for startPlusCardTopUp.
 */
package com.yandex.pay.feature.bank.sdk.api.models

import com.yandex.pay.feature.bank.sdk.api.models.payment.CurrencyCode
import java.math.BigDecimal

internal data class BankSdkTopUpSum(
    val amount: BigDecimal,
    val currencyCode: CurrencyCode
)
