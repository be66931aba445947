package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.core.models.cards.PaymentMethodsInfo
import com.yandex.pay.core.widgets.plus.card.PlusCardInfo

/**
 * Combines the available payment methods with the plus card into one pair.
 */
internal suspend fun pairPaymentMethodsWithPlusCard(
    paymentMethodsInfo: PaymentMethodsInfo,
    plusCard: PlusCardInfo?
): Pair<PaymentMethodsInfo, PlusCardInfo?> = Pair(paymentMethodsInfo, plusCard)
