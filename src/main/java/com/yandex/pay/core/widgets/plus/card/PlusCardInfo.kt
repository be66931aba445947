/*
 * Describes a plus card for a widget: an optional id, one of five display states, a balance,
 * cashback, a logo URL and a card network drawable. Each companion factory copies DEFAULT_STATE
 * and overrides only the state, plus the id and balance where needed, so unset fields keep the
 * default's nulls and plus card drawable.
 */
package com.yandex.pay.core.widgets.plus.card

import androidx.annotation.DrawableRes
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.finances.FinancialAmount

internal data class PlusCardInfo(
    val cardId: Id?,
    val state: State,
    val cardAmount: Amount?,
    val cashback: Cashback?,
    val logoUrl: String?,
    @DrawableRes val cardNetworkImageRes: Int,
) {

    public companion object {

        /**
         * Base copied by every factory below, so a change to a field here reaches all of them
         * unless a factory overrides that field.
         */
        public val DEFAULT_STATE: PlusCardInfo = PlusCardInfo(
            cardId = Id(""),
            state = State.Error(PlusCardErrorType.OTHER),
            cardAmount = null,
            cashback = null,
            logoUrl = null,
            cardNetworkImageRes = DesignResources.drawable.ypay_ic_plus_card
        )

        public fun createLoadingStatePlusCard(): PlusCardInfo {
            return DEFAULT_STATE.copy(
                state = State.Loading
            )
        }

        public fun createErrorStatePlusCard(
            cardId: String? = null,
            errorType: PlusCardErrorType,
        ): PlusCardInfo {
            // Unlike the loading, unavailable and open factories, which keep the default id, this
            // one replaces it, so calling without an id gives a null cardId.
            return DEFAULT_STATE.copy(
                // an empty id is treated as no id
                cardId = cardId?.takeIf { it.isNotEmpty() }?.let(::Id),
                state = State.Error(errorType)
            )
        }

        public fun createUnavailableStatePlusCard(sublineReasonText: String?): PlusCardInfo {
            return DEFAULT_STATE.copy(
                state = State.Unavailable(sublineReasonText)
            )
        }

        public fun createOpenStatePlusCard(): PlusCardInfo {
            return DEFAULT_STATE.copy(
                state = State.NeedOpen
            )
        }

        /**
         * The only factory that fills cardAmount; cashback and logoUrl still stay null.
         */
        public fun createSuccessPlusCard(
            cardId: String,
            balance: Amount
        ): PlusCardInfo {
            return DEFAULT_STATE.copy(
                cardId = Id(cardId),
                state = State.Content,
                cardAmount = balance
            )
        }
    }

    public data class Id(
        public val value: String,
    )

    public sealed interface State {

        public object Loading : State

        public data class Unavailable(
            val sublineReasonText: String?,
        ) : State

        public data class Error(
            val errorType: PlusCardErrorType,
        ) : State

        public object Content : State

        public object NeedOpen : State
    }

    public data class Cashback(
        val amount: Int,
        val shouldShowBadge: Boolean = true
    )

    /**
     * Both parts can be null; the top-up helpers read only value and give no top-up when it is
     * null.
     */
    public data class Amount(
        val formattedValue: String?,
        val value: FinancialAmount?
    )
}
