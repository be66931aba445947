/*
 * Holds the payment screen's UI state: the user, the hidden web view, the bottom bar and the
 * content. Its defaults start the screen with an empty user name, a hidden web view and a disabled
 * pay button. The card legal text and the divider start out shown.
 */
package com.yandex.pay.presentation.features.paymentflow.payment.contract

import com.yandex.pay.base.presentation.features.payment.BasePaymentState
import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.base.presentation.features.payment.PaymentContentState
import com.yandex.pay.base.presentation.features.payment.UserState
import com.yandex.pay.core.widgets.view.PlusStateView

/**
 * contentState is a var, so it can be reassigned after construction, while the other fields change
 * only through copy; because it is a constructor property, it still takes part in equals and
 * hashCode.
 */
internal data class PaymentUiState(
    override val userState: UserState = UserState("", null),
    val webViewState: WebViewState = WebViewState.Hide,
    override val bottomBarState: BottomBarState = BottomBarState(
        legalTextType = BottomBarState.LegalTextType.Card,
        isLegalTextVisible = true,
        payButtonState = BottomBarState.PayButtonState.DISABLED,
        payButtonText = BottomBarState.PayButtonText.PAY,
        plusStateView = PlusStateView.DEFAULT_STATE,
        isDividerVisible = true,
    ),
    override var contentState: PaymentContentState = PaymentContentState.DEFAULT_STATE,
) : BasePaymentState
