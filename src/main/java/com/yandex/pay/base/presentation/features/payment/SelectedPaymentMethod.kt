package com.yandex.pay.base.presentation.features.payment

import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo
import com.yandex.pay.core.widgets.payments.contracts.UserSbpTokenInfo

/**
 * A payment method selected by the user: a saved card, an SBP token,
 * the Plus card, or a new card or SBP token.
 */
internal sealed interface SelectedPaymentMethod {
    /**
     * Card is not a data class, so two Cards with the same cardId are unequal, unlike Sbp.
     */
    class Card(val cardId: UserCardInfo.Id) : SelectedPaymentMethod
    data class Sbp(val tokenId: UserSbpTokenInfo.Id) : SelectedPaymentMethod
    object NewCard : SelectedPaymentMethod
    object PlusCard : SelectedPaymentMethod
    object NewSbpToken : SelectedPaymentMethod
}
