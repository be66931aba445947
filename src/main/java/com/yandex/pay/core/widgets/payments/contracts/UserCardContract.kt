/*
 * Pairs card details with a selection state, which is UNSELECTED when not passed.
 */
package com.yandex.pay.core.widgets.payments.contracts

internal data class UserCardContract(
    val stateView: UserCardInfo,
    val selection: UserPaymentMethodInfo.Selection = UserPaymentMethodInfo.Selection.UNSELECTED
) : UserPaymentMethodContract
