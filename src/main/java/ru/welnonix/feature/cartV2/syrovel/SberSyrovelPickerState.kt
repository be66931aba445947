/*
 * Immutable screen state for a bonus picker: the chosen card, the cart total, the bonus bounds and
 * the current split between bonuses and card payment.
 */
package ru.welnonix.feature.cartV2.syrovel

import bonus.state.BonusSelection
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard
import state.ViewState

/**
 * The defaults describe an empty picker until the view model replaces them with values taken from
 * the cart.
 */
data class SberSyrovelPickerState(
    val card: SberbankBankCard? = null,
    val totalPriceValue: Long = 0,
    val bonusBalance: Long = 0L,
    val minBonusValue: Long = 0L,
    val maxBonusValue: Long = 0L,
    val currentBonusValue: Long = 0L,
    val currentCardPaymentValue: Long = 0L,
    val isWelcomeOfferAvailable: Boolean = false,
    val pickerMethod: BonusSelection = BonusSelection.WithdrawBonus(),
    val isFirstOpened: Boolean = false,
    val previousCardPaymentValue: Long? = null
) : ViewState
