/*
 * Bundles user cards, SBP tokens, a nullable default method and the current selection; the sets
 * hold no duplicates.
 */
package com.yandex.pay.base.core.models.cards

import com.yandex.pay.base.presentation.features.payment.SelectedPaymentMethod

internal data class PaymentMethodsInfo(
    val cardSet: Set<UserCard>,
    val sbpTokensSet: Set<UserSbpToken>,
    val defaultCard: UserPaymentMethod?,
    val selectedPaymentMethod: SelectedPaymentMethod
)
