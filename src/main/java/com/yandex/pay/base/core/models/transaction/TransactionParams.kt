package com.yandex.pay.base.core.models.transaction

import com.yandex.pay.base.core.models.cards.UserSbpToken
import com.yandex.pay.base.core.models.split.SplitPlanConstructor
import com.yandex.pay.core.network.models.cards.CardId
import com.yandex.pay.core.network.models.order.CheckoutOrderId

/**
 * Parameters needed for transaction creation.
 * @property checkoutOrderId id of checkout payment order
 * @property paymentMethodId payment method id, used for different methods of transaction creation
 * @property browserData instance of the [BrowserData] class
 * @property challengeReturnPath return path after the challenge
 * @property splitPlanConstructor optional [SplitPlanConstructor] of the chosen split plan
 * @property isCredlim flag of credit limit usage
 */
internal data class TransactionParams(
    val checkoutOrderId: CheckoutOrderId,
    val paymentMethodId: Id,
    val browserData: BrowserData,
    val challengeReturnPath: String,
    val splitPlanConstructor: SplitPlanConstructor?,
    val isCredlim: Boolean,
) {

    /**
     * Payment method id, used for different methods of transaction creation.
     */
    public sealed interface Id {

        /**
         * Card payment.
         * @property cardId card id
         */
        public data class Card(
            val cardId: CardId,
        ) : Id

        /**
         * SBP payment.
         * @property userSbpTokenId optional id of the user's SBP token
         */
        public data class Sbp(
            val userSbpTokenId: UserSbpToken.Id?,
        ) : Id
    }
}
