/*
 * Pairs an SBP token's display info with its selection state and cashback.
 */
package com.yandex.pay.core.widgets.payments.contracts

internal data class UserSbpTokenContract(
    val viewState: UserSbpTokenInfo,
    val selection: UserPaymentMethodInfo.Selection,
    val cashback: CashbackInfo,
) : UserPaymentMethodContract
