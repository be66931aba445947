/*
 * Loads banks, crowns and cart cost together into the screen state on creation, then turns user
 * actions into state changes and events. Clicking a bank marks it as the only selected row; paying
 * or getting a search result emits the chosen bank and then a close event. Events go through
 * eventHub, which observeEvents exposes to the screen.
 */
package ru.welnonix.feature.cartV2.payment_method.sbp.select

import app.cart.command.GetCartCostUseCase
import ru.welnonix.domain.use_case.cartV2.impl.GetCrownsAmountForPaymentUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import eventflow.EventFlow as EventBus
import app.events.EventHub
import eventhub.createSecondaryRelay
import io.reactivex.Single
import javax.inject.Inject
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.domain.model.payment.sbp.SbpBank
import ru.welnonix.feature.cartV2.analytics.CartAnalyticsLogger
import sbpbank.SbpBankListItem
import ru.welnonix.domain.use_case.sbp.FilteredSbpBanksUseCase
import state.store.StateHub
import statehub.createStateHub
import events.EventsProvider

@HiltViewModel
class SelectSbpBankVm @Inject constructor(
    private val getFilteredSbpBanksUseCase: FilteredSbpBanksUseCase,
    private val getCrownsAmountForPaymentUseCase: GetCrownsAmountForPaymentUseCase,
    private val getCartCostUseCase: GetCartCostUseCase,
    private val cartAnalyticsLogger: CartAnalyticsLogger,
) : DisposingVm<SelectSbpBankState>(), EventsProvider {

    /**
     * Starts empty, so the pay button stays disabled until a bank is selected.
     */
    override val stateHub: StateHub<SelectSbpBankState> = createStateHub(this, StateHub, SelectSbpBankState())
    private val eventHub: EventHub = createSecondaryRelay(this, this, EventHub)

    init {
        loadData()
    }

    // Bank items followed by the list footer
    private fun getSbpBanks(): Single<List<SbpBankListItem>> =
        getFilteredSbpBanksUseCase()
            .map { list ->
                list.map { SbpBankListItem.SbpBankUiItem(it, false) } + SbpBankListItem.ListFooter
            }

    /**
     * zip waits for all three sources and applies them in one state change; every bank row arrives
     * unselected.
     */
    private fun loadData() {
        connect(
            Single.zip(
                getSbpBanks(),
                getCrownsAmountForPaymentUseCase(),
                getCartCostUseCase(),
                ::Triple
            ).subscribe { (sbpBanks, crownAmount, cartCost) ->
                changeState {
                    copy(
                        items = sbpBanks,
                        crownsAmount = crownAmount,
                        cartPrice = cartCost.totalCartCostWithFeesLong()
                    )
                }
            }
        )
    }

    /**
     * Marks each bank row selected only if it equals itemToSelect; for example [A off, B on,
     * footer] with A clicked becomes [A on, B off, footer].
     */
    private fun List<SbpBankListItem>.select(
        itemToSelect: SbpBankListItem
    ): List<SbpBankListItem> = map {
        when (it) {
            is SbpBankListItem.SbpBankUiItem -> it.copy(isSelected = it == itemToSelect)
            else -> it
        }
    }

    fun handleBackBtnClick() {
        eventHub.emit(SelectSbpBankEvent.CloseScreen)
    }

    fun handleItemClick(item: SbpBankListItem.SbpBankUiItem) {
        val selectedAppItem = state.selectedSbpBankUiItem

        // Skips the rebuild when the clicked row is already the selected one; analytics is still
        // logged.
        if (selectedAppItem != item) {
            changeState { copy(items = items.select(item)) }
        }

        cartAnalyticsLogger.logSelectSbpBankEvent(item.bankName)
    }

    fun handlePayBtnClick() {
        // Does nothing while no bank is selected; the result is emitted before the close event.
        state.selectedSbpBankUiItem?.bank
            ?.let { sbpApp ->
                eventHub.emit(SelectSbpBankEvent.SetResult(sbpApp))
                eventHub.emit(SelectSbpBankEvent.CloseScreen)
            }
    }

    /**
     * Same result-then-close order as the pay button, taking the bank from the search screen.
     */
    fun handleSbpBankSearchResult(sbpBank: SbpBank) {
        eventHub.emit(SelectSbpBankEvent.SetResult(sbpBank))
        eventHub.emit(SelectSbpBankEvent.CloseScreen)
    }

    fun handleShowAllBanksBtnClick() {
        cartAnalyticsLogger.logSbpBanksScreenOpenEvent()

        // Passes the current choice, or null when nothing is selected.
        eventHub.emit(SelectSbpBankEvent.OpenSearchSbpBankScreen(state.selectedSbpBankUiItem?.bank))
    }

    override fun observeEvents(): EventBus = eventHub.observe()
}
