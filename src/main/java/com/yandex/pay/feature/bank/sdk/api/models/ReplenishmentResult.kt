/*
 * Outcome of a top-up, carried by BankSdkEvent.TopUpFinished; only Success holds an amount.
 */
package com.yandex.pay.feature.bank.sdk.api.models

import java.math.BigDecimal

internal sealed interface ReplenishmentResult {
    data class Success(val amount: BigDecimal) : ReplenishmentResult
    object Failure : ReplenishmentResult
    object Pending : ReplenishmentResult
}
