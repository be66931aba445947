package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract

/**
 * [isFirstCard]: the user has no cards yet. [isPopupNfcHintShowed]: the NFC scan hint was already
 * shown and is not shown again.
 */
internal data class UserDetails(
    val isFirstCard: Boolean,
    val isPopupNfcHintShowed: Boolean,
)
