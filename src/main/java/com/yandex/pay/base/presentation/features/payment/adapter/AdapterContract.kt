/*
 * Sealed set of item kinds the payment adapter can display, each carrying the contracts or state
 * its row needs. Because the interface is sealed, exhaustive when expressions over it must handle
 * every variant, so adding one forces those branches to be updated.
 */
package com.yandex.pay.base.presentation.features.payment.adapter

import androidx.annotation.StringRes

import com.yandex.pay.core.widgets.payments.contracts.AddNewCardContract
import com.yandex.pay.core.widgets.payments.contracts.NewSbpTokenContract
import com.yandex.pay.core.widgets.payments.contracts.PlusCardContract
import com.yandex.pay.core.widgets.payments.contracts.UserCardContract
import com.yandex.pay.core.widgets.payments.contracts.UserSbpTokenContract
import com.yandex.pay.feature.splitview.model.SplitViewState

internal sealed interface AdapterContract {
    data class SplitViewItem(val state: SplitViewState): AdapterContract

    /**
     * A null value means no subline string resource is supplied.
     */
    data class UnavailableSplit(@StringRes val sublineTextRes: Int?): AdapterContract

    /**
     * The plus card and the add-new entries are nullable, while the card and token lists may be
     * empty.
     */
    data class VerticalRecyclerPaymentsItems(
        val plusCardContract: PlusCardContract?,
        val userCardContracts: List<UserCardContract>,
        val userSbpTokenContracts: List<UserSbpTokenContract>,
        val addNewCardContract: AddNewCardContract?,
        val addNewSbpTokenContract: NewSbpTokenContract?
    ): AdapterContract

    data class DefaultPaymentsItems(
        val cardsList: List<UserCardContract>,
        val sbpTokens: List<UserSbpTokenContract>,
    ) : AdapterContract

    /**
     * Equality of this data class depends on card, which is compared by reference.
     */
    data class AddPaymentMethodList(
        val card: Card,
        val sbpToken: NewSbpTokenContract?,
    ) : AdapterContract {
        /**
         * A plain class rather than a data class, so two instances with the same isSelected are
         * not equal.
         */
        class Card(val isSelected: Boolean)
    }

    /**
     * An object, since the shimmer carries no data and one shared instance serves every use.
     */
    object LoadingContentShimmer: AdapterContract

    data class DefaultPlusCard(
        val plusCardContract: PlusCardContract,
    ) : AdapterContract
}
