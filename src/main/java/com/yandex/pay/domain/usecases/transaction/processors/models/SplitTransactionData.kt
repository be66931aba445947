/*
 * Holds a split plan and a user card as one value, with equality and copy over both fields.
 */
package com.yandex.pay.domain.usecases.transaction.processors.models

import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.feature.splitview.model.SplitPlan

internal data class SplitTransactionData(
    val splitPlan: SplitPlan,
    val userCard: UserCard,
)
