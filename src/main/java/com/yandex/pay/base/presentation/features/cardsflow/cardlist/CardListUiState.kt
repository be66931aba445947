/*
 * Holds the items the card list screen renders, including a placeholder state used before the
 * cards load.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardlist

import com.yandex.pay.base.presentation.features.cardsflow.cardlist.adapter.CardListRecyclerAdapter

internal data class CardListUiState(
    val cards: List<CardListRecyclerAdapter.Item>
) {

    /**
     * For example, preloadItemsCount 2 yields three Loading items, and 0 still yields one.
     */
    companion object {

        // Adds preloadItemsCount + 1 loading placeholders
        fun createLoadingState(preloadItemsCount: Int) = CardListUiState(
            cards = buildList { repeat(preloadItemsCount + 1) { add(CardListRecyclerAdapter.Item.Loading) } }
        )
    }
}
