package com.yandex.pay.base.presentation.features.payment

/**
 * Interface that reflects controller's internal state.
 */
internal interface BasePaymentState {

    /**
     * State of the content
     */
    public val contentState: PaymentContentState

    /**
     * State of authorized user.
     */
    public val userState: UserState

    /**
     * State of the bottom bar with buy button and summary.
     */
    public val bottomBarState: BottomBarState
}
