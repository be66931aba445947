package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

import kotlinx.coroutines.flow.FlowCollector

internal class ObserveCardsErrorHandler {

    // Swallows the error without emitting a value.
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
        e.message
    }
}
