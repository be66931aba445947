package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract

/**
 * Ways to enter a card besides typing; the NFC scan is offered only on devices with NFC.
 */
internal data class CardInputOptionsState(
    val nfcOptionEnabled: Boolean,
)
