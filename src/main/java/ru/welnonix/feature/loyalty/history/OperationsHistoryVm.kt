/*
 * Loads the bonus transaction history into screen state as operation rows and relays one-shot
 * events such as opening the menu. Construction logs a popup-open analytics event and starts the
 * load at once. State goes from an empty list to a single Idle row while loading, then to
 * transaction rows or a single Empty row.
 */
package ru.welnonix.feature.loyalty.history

import dagger.hilt.android.lifecycle.HiltViewModel
import app.events.EventHub
import eventhub.createSecondaryRelay
import analytics.screen.EventSource
import app.operation.OperationState
import app.operation.OperationState.Empty
import app.operation.OperationState.Idle
import javax.inject.Inject
import kotlin.math.sign
import app.resources.StringResources
import ru.welnonix.R
import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.domain.model.profile.BonusTransaction
import rx.observeOnMain
import rx.subscribeOnIo
import app.analytics.events2.CrownHistoryScreenEvent
import state.store.StateHub
import statehub.createStateStore
import app.analytics3.AnalyticsLogger
import usecases.GetBonusHistoryUseCase
import loyalty.GetCrownBalanceWithCartUseCase2
import events.EventsProvider

@HiltViewModel
class OperationsHistoryVm @Inject constructor(
    private val errorHandler: ErrorHandler,
    private val analytics: AnalyticsLogger,
    private val resourceManager: StringResources,
    private val getKingClubBalanceUseCase: GetCrownBalanceWithCartUseCase2,
    private val getBonusHistoryUseCase: GetBonusHistoryUseCase
) : DisposingVm<OperationsHistoryState>(),
    EventsProvider {

    override val stateHub = createStateStore(this, StateHub, OperationsHistoryState())
    private val eventHub = createSecondaryRelay(this, this, EventHub)

    init {
        // The cart event source may be null, in which case EMPTY is used as the source.
        logOpenPopupEvent(
            analytics.buildCartEvent(OpenPopupEvent::class, true) ?: EventSource.EMPTY,
            resourceManager.getString(R.string.bonuses_title_info),
        )

        loadHistory()
    }

    fun openMenu() {
        eventHub.emit(OperationsHistoryEvent.OpenMenu)
    }

    /**
     * Maps each transaction to an OperationItem row, and an empty result becomes a single Empty
     * row so the list is never empty after loading. Analytics are logged before the Empty
     * substitution, so an empty history logs nothing.
     */
    private fun OperationsHistoryState.handleLoadedOperations(
        operations: List<BonusTransaction>
    ): OperationsHistoryState {
        val items = operations.map(OperationState::OperationItem)
        logBonuses(items)
        return copy(items = items.ifEmpty { listOf(Empty) })
    }

    private fun loadHistory() {
        getBonusHistoryUseCase()
            .subscribeOnIo()
            .observeOnMain()
            .doOnSubscribe { changeState { showMainLoading() } }
            .subscribe(
                { changeState { _ -> handleLoadedOperations(it) } },
                {
                    // On failure the list shows the Empty row rather than staying on the loading
                    // row, and the error is passed to the shared handler.
                    changeState { copy(items = listOf(Empty)) }
                    errorHandler.onError(it)
                },
            )
            .connect()
    }

    private fun logBonuses(newItems: List<OperationState.OperationItem>) {
        if (newItems.isNotEmpty()) {
            // Zero amounts fall into neither count, so amounts 500, -200 and 0 give one incoming
            // and one expense.
            val positiveTransactionsCount = newItems.count { it.data.amount.sign == 1 }
            val negativeTransactionsCount = newItems.count { it.data.amount.sign == -1 }

            analytics.logEventWithSource(
                CrownHistoryScreenEvent(
                    crownsCount = getKingClubBalanceUseCase()?.toInt() ?: 0,
                    comingCount = positiveTransactionsCount,
                    expensesCount = negativeTransactionsCount
                ),
                CrownHistoryScreenEvent::class
            )
        }
    }

    private fun logOpenPopupEvent(
        eventSource: EventSource,
        popupTitle: String
    ) {
        val event = OpenPopupEvent(
            source = eventSource,
            text = popupTitle
        )
        analytics.logEvent(event)
    }

    /**
     * A single Idle row stands for the loading state.
     */
    private fun OperationsHistoryState.showMainLoading() = copy(items = listOf(Idle))

    override fun observeEvents() = eventHub.observe()
}
