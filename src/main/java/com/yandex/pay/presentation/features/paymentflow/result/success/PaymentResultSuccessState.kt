/*
 * Immutable state pairing a set of optional result items with an optional avatar; its default
 * instance leaves every item and the avatar null.
 */
package com.yandex.pay.presentation.features.paymentflow.result.success

import com.yandex.pay.core.widgets.AvatarStateView
import com.yandex.pay.presentation.features.paymentflow.result.adapter.PaymentResultItem

internal data class PaymentResultSuccessState(
    val content: Content,
    val avatarState: AvatarStateView?,
) {

    /**
     * Every slot defaults to null, so an empty Content holds no items at all.
     */
    data class Content(
        val summary: PaymentResultItem.Summary? = null,
        val paymentCard: PaymentResultItem.PaymentCard? = null,
        val paymentSbpToken: PaymentResultItem.PaymentSbpToken? = null,
        val cart: PaymentResultItem.Cart? = null,
        val total: PaymentResultItem.Total? = null,
        val split: PaymentResultItem.Split? = null,
    )

    companion object {
        /**
         * Starting value built from an empty Content and no avatar; data-class copy derives later
         * states from it.
         */
        val DEFAULT_STATE: PaymentResultSuccessState = PaymentResultSuccessState(
            content = Content(),
            avatarState = null
        )
    }
}
