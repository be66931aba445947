/*
 * Gathers what the bottom bar shows into one immutable value: the legal text kind and its
 * visibility, the pay button's state and label, the Plus view and the divider's visibility.
 */
package com.yandex.pay.base.presentation.features.payment

import com.yandex.pay.core.widgets.view.PlusStateView

internal data class BottomBarState(
    val legalTextType: LegalTextType,
    val isLegalTextVisible: Boolean,
    val payButtonState: PayButtonState,
    val payButtonText: PayButtonText,
    val plusStateView: PlusStateView,
    val isDividerVisible: Boolean,
) {

    sealed interface LegalTextType {
        object DefaultSplit : LegalTextType

        /**
         * Only the credit split case carries its own legal text string; the other legal text kinds
         * hold no data.
         */
        data class CreditSplit(val legalText: String) : LegalTextType

        object Sbp : LegalTextType

        object Card : LegalTextType
    }

    enum class PayButtonState {

        DISABLED,

        LOADING,

        ERROR,

        ENABLED
    }

    enum class PayButtonText {
        PAY,
        CHECKOUT,
        CONTINUE,
        IN_PAYMENT,
        PLUS_CARD,
        NEED_UPGRADE,
        UPGRADED_PAY,
    }
}
