/*
 * Drives a card-picker screen. It starts in a loading state sized from the current card count,
 * then collects the cards flow and replaces the list with one entry per card plus a trailing
 * add-card entry. Picking a card only hands its id to the select use case, and approving just
 * navigates back, so the two are separate calls.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardlist

import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.base.R
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase
import com.yandex.pay.base.core.usecases.cards.GetCurrentCardsSizeUseCase
import com.yandex.pay.base.core.usecases.cards.SelectCardUseCase
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.adapter.CardListRecyclerAdapter
import com.yandex.pay.base.presentation.navigation.api.BottomSheetNavFeature
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.catch

/**
 * The initial loading state uses the count from getCardSize. When that count is null, it uses
 * DEFAULT_PRELOAD_ITEMS_COUNT, so the screen still shows one placeholder.
 */
internal class CardListViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    @Assisted savedStateHandle: SavedStateHandle,
    router: FullscreenRouter,
    private val getCardsUseCase: GetCardsUseCase,
    private val selectCardUseCase: SelectCardUseCase,
    getCurrentCardsSizeUseCaseMy: GetCurrentCardsSizeUseCase,
) : BaseViewModel<CardListUiState, CardListSideEffect>(
    CardListUiState.createLoadingState(getCurrentCardsSizeUseCaseMy.getCardSize() ?: DEFAULT_PRELOAD_ITEMS_COUNT),
    storeConfig,
    router,
) {

    init {
        initViewModel()
    }

    private fun initViewModel() {
        // Each emission from the cards flow replaces the whole cards list in state. Items are
        // never merged with earlier ones.
        intent {
            getCardsUseCase.execute()
                .catch { error ->
                    // The error message is read but not otherwise handled
                    error.message
                }
                .collect { cards ->
                    reducer { state.copy(cards = prepareCardItems(cards)) }
                }
        }
    }

    /**
     * Two cards become [Card, Card, AddNewCard]. A null or empty list becomes an empty list, so
     * the add-card entry appears only when at least one card exists.
     */
    private fun prepareCardItems(cards: List<UserCard>?): List<CardListRecyclerAdapter.Item> =
        if (!cards.isNullOrEmpty()) {
            mutableListOf<CardListRecyclerAdapter.Item>().apply {
                addAll(cards.map { CardListRecyclerAdapter.Item.Card(it) })
                add(CardListRecyclerAdapter.Item.AddNewCard)
            }
        }
        else {
            emptyList()
        }

    fun addCardClicked() {
        // The bottom-sheet flow is identified by the add-card graph resource id, passed as a
        // string.
        router.navToFlow(BottomSheetNavFeature::class.java, R.id.add_card_graph.toString())
    }

    fun approveCardSelection() {
        intent {
            router.goBack()
        }
    }

    fun selectCard(userCard: UserCard) {
        intent {
            val id = userCard.id
            selectCardUseCase.execute(id)
        }
    }

    @AssistedFactory
    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<CardListViewModel>

    companion object {
        private const val TAG = "CardListViewModel"

        /**
         * This is the placeholder count used when the current card count is unknown.
         */
        private const val DEFAULT_PRELOAD_ITEMS_COUNT = 1
        const val PRELOAD_ITEMS_COUNT_HANDLE_KEY = "preload_items_count"
    }
}
