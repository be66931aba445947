package ru.welnonix.feature.cart.common.syrovel

import ru.welnonix.feature.cart.pay.CartPaymentItem
import state.ViewState

/**
 * Полное состояние
 */
data class SyrovelBonusesState(
    val paymentUiWrapper: CartPaymentItem? = null,
    val totalValue: Long = 0,
    val bonusBalance: Long = 0,
    val minBonusValue: Long = 0,
    val maxBonusValue: Long = 0,
    val selectedBonusValue: Long = 0,
    val cardPaymentValue: Long = 0,
    val isWelcomeOfferAvailable: Boolean = false,
) : ViewState
