/*
 * Drives a loyalty operations-history screen. On first creation it sends a popup-open analytics
 * event, then requests page 1 of transactions and shows a loading item while the request is
 * subscribed. Results go into the state hub as list items. An empty page or an error both show a
 * placeholder, and errors also go to the error handler. Each non-empty page is logged as counts of
 * accrued and written-off transactions. One-off navigation events go out through a relay that is
 * exposed as a read-only observable.
 */
package ru.welnonix.feature.loyalty.history

import amounts.signOf
import bonusevents.BonusesEvent
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import historyitems.OperationsItem
import io.reactivex.Observable
import javax.inject.Inject
import popupevents.PopupOpenEvent
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.R
import ru.welnonix.common.analytics.common.AnalyticsTracker
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.BaseViewModelWithLifecycleAware
import ru.welnonix.domain.interactor.payment.LoyaltyBonusInteractor
import ru.welnonix.domain.model.profile.BonusCardTransaction
import ru.surfstudio.android.easyadapter.pagination.PaginationState
import schedulers.MainScheduler
import screens.AnalyticsScreen
import state.store.StateHub
import statehub.StateHubImpl

@HiltViewModel
class OperationsHistoryViewModel @Inject constructor(
    private val loyaltyInteractor: LoyaltyBonusInteractor,
    private val errorHandler: ErrorHandler,
    private val analytics: AnalyticsTracker,
    private val resourceManager: ResourceManager,
) : BaseViewModelWithLifecycleAware<OperationsState>() {

    /**
     * State starts from a default OperationsState and changes only inside changeState blocks.
     */
    override val stateHub: StateHub<OperationsState> = StateHubImpl(OperationsState())

    /**
     * A PublishRelay delivers only to current subscribers and never terminates, so events accepted
     * before observeEvents is subscribed are not seen.
     */
    private val eventHub: PublishRelay<HistoryEvent> = PublishRelay.create()

    /**
     * Wraps each transaction as an item and marks pagination COMPLETE. For example, 3 transactions
     * on page 1 give 3 items with pageNumber 1, while 0 transactions give a single Placeholder.
     */
    fun OperationsState.handleLoadedOperations(
        operations: List<BonusCardTransaction>,
        pageNumber: Int,
    ): OperationsState {
        val newItems = operations.map { OperationsItem.Transaction(it) }
        // Runs on the real transactions before the placeholder swap; logBonuses itself skips empty
        // lists.
        logBonuses(newItems)
        return withItems(
            items = newItems.ifEmpty {
                listOf(OperationsItem.Placeholder)
            },
            pageNumber = pageNumber,
            nextPageState = PaginationState.COMPLETE
        )
    }

    fun OperationsState.showMainLoading(): OperationsState =
        withItems(items = listOf(OperationsItem.Loading))

    /**
     * The call from onFirstCreated relies on the default of page 1.
     */
    private fun loadHistory(pageNumber: Int = 1) {
        loyaltyInteractor.getTransactionsHistory(pageNumber)
            .observeOn(MainScheduler.mainThread())
            .doOnSubscribe {
                changeState {
                    showMainLoading()
                }
            }
            .subscribe(
                { history ->
                    changeState {
                        handleLoadedOperations(
                            operations = history,
                            pageNumber = pageNumber
                        )
                    }
                },
                { error ->
                    changeState {
                        // A failure leaves a placeholder instead of the loading item.
                        withItems(items = listOf(OperationsItem.Placeholder))
                    }
                    errorHandler.onError(error)
                }
            )
            .connect()
    }

    /**
     * Counts by sign. For amounts 100, -50 and 30 the event gets 2 accrued and 1 written off.
     * Amounts whose sign is neither 1 nor -1 fall into neither count.
     */
    private fun logBonuses(newItems: List<OperationsItem.Transaction>) {
        if (newItems.isNotEmpty()) {
            // Accrued transactions have a positive amount, written-off ones a negative amount
            analytics.logEvent(
                BonusesEvent(
                    loyaltyInteractor.kingClubBalanceWithCart.toInt(),
                    newItems.count { signOf(it.transaction.amount) == 1 },
                    newItems.count { signOf(it.transaction.amount) == -1 }
                ),
                BonusesEvent::class
            )
        }
    }

    private fun logOpenPopupEvent(source: AnalyticsScreen, popupTitle: String) {
        analytics.sendEvent(
            PopupOpenEvent(
                source,
                popupTitle
            )
        )
    }

    fun observeEvents(): Observable<HistoryEvent> = eventHub.hide()

    fun openMenu() = eventHub.accept(HistoryEvent.OpenMenu)

    /**
     * The popup-open event is sent before the history request starts.
     */
    override fun onFirstCreated() {
        super.onFirstCreated()
        logOpenPopupEvent(
            analytics.screenFor(PopupOpenEvent::class, true),
            popupTitle = resourceManager.getString(R.string.operations_history_title)
        )
        loadHistory()
    }

    fun loadNextPage() {
    }

}
