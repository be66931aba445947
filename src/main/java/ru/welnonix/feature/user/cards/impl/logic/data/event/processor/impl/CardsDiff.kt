package ru.welnonix.feature.user.cards.impl.logic.data.event.processor.impl

import cardsdata.CardsRepository
import kotlinx.coroutines.flow.distinctUntilChanged
import processing.EventStore

/**
 * Puts each new list of saved cards in [cardsStore]; a list equal to the last one is skipped.
 */
internal suspend fun diffCardsAndUpdate(cardsRepository: CardsRepository, cardsStore: EventStore) {
    cardsRepository.observeCards()
        .distinctUntilChanged()
        .collect { cards -> cardsStore.update(cards) }
}
