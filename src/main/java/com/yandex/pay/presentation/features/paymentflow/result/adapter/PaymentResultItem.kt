/*
 * Models the rows of a payment result list as one sealed interface, so code that branches over its
 * variants with a `when` is checked to cover every kind. Each variant holds only the data its row
 * needs.
 */
package com.yandex.pay.presentation.features.paymentflow.result.adapter

import androidx.annotation.StringRes
import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.cards.UserSbpToken
import com.yandex.pay.core.widgets.payments.contracts.PlusCardContract
import com.yandex.pay.core.widgets.payments.contracts.UserCardContract
import com.yandex.pay.feature.splitview.model.SplitPlan
import com.yandex.pay.presentation.features.paymentflow.result.adapter.delegates.success.CartAdapterDelegateContract
import java.util.Currency

/**
 * Sealed interface for payment result items.
 */
internal sealed interface PaymentResultItem {

    /**
     * A singleton with no data, so every loading-error row is the same instance.
     */
    object ErrorLoading : PaymentResultItem

    data class UnknownError(
        val sessionToken: String,
    ) : PaymentResultItem

    /**
     * Both totals are strings, not numbers. Either optional part may be null.
     */
    data class Summary(
        val currencyCode: CurrencyCode,
        val total: String,
        val plusPoints: Int?,
        val splitPaymentInfo: SplitInfo?,
    ) : PaymentResultItem {

        data class SplitInfo(
            val hasFirstPayment: Boolean,
        )
    }

    data class Cart(
        val merchantTitle: CartAdapterDelegateContract.MerchantTitle,
        val cartItemList: List<CartAdapterDelegateContract.Product>,
        val totalDiscount: CartAdapterDelegateContract.Discount?,
    ) : PaymentResultItem

    /**
     * Card and SBP token payment methods are separate variants, not one with a nullable field.
     */
    data class PaymentCard(
        val userCard: UserCard,
    ) : PaymentResultItem

    data class PaymentSbpToken(
        val userSbpToken: UserSbpToken,
    ) : PaymentResultItem

    data class Total(
        val currencyCode: CurrencyCode,
        val sum: String,
    ) : PaymentResultItem

    /**
     * Both text fields are nullable string resource ids, not literal text.
     */
    data class RepeatPayment(
        @StringRes val titleTextId: Int?,
        @StringRes val subTitleText: Int?,
        val plusCardContract: PlusCardContract?,
        val cardsListContract: List<UserCardContract>,
    ) : PaymentResultItem

    /**
     * Uses java.util.Currency, while Summary and Total use CurrencyCode.
     */
    data class Split(
        val splitPlan: SplitPlan,
        val currency: Currency
    ) : PaymentResultItem
}
