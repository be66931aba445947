/*
 * Screen state: either content with an optional, mutable bank logo, or a 3DS loading state that
 * holds no data.
 */
package com.yandex.pay.presentation.features.paymentflow.changesplitcard.base

import com.yandex.pay.base.core.models.cards.BankLogo

internal sealed interface ChangeSplitCardState {
    data class Content(
        var bankLogo: BankLogo?
    ) : ChangeSplitCardState

    object Loading3ds : ChangeSplitCardState
}
