/*
 * Models the payment section of the card input screen as either still loading or loaded content
 * with a summary, Plus state and an optional user avatar.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.common.cardinput

import android.graphics.drawable.Drawable

import com.yandex.pay.base.presentation.views.payment.SummaryItemStateView
import com.yandex.pay.core.widgets.view.PlusStateView

internal sealed interface PaymentPartState {

    object Loading : PaymentPartState

    data class Content(
        val summaryState: SummaryItemStateView,
        val plusStateView: PlusStateView,
        val userAvatar: Drawable?,
    ) : PaymentPartState
}
