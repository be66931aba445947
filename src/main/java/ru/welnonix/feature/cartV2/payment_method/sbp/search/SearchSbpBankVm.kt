/*
 * Drives the bank search screen. On creation it loads banks, the crowns amount and the cart cost
 * together, and marks any bank restored from saved state as selected. Each handler edits
 * sbpBankUiItems or searchQuery inside changeState and then calls refreshItems, so items stays
 * derived from those two fields. One-off UI actions such as focusing the field, keyboard control,
 * returning the chosen bank and closing go out through eventHub, not through state.
 */
package ru.welnonix.feature.cartV2.payment_method.sbp.search

import androidx.lifecycle.SavedStateHandle
import app.cart.command.GetCartCostUseCase
import ru.welnonix.domain.use_case.cartV2.impl.GetCrownsAmountForPaymentUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import app.events2.RelayEventBus
import app.events.EventHub
import eventhub.createEventHub
import events.EventsProvider
import io.reactivex.Single
import javax.inject.Inject
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.domain.model.payment.sbp.SbpBank
import ru.welnonix.feature.cartV2.analytics.CartAnalyticsLogger
import app.rx2.RxUtils.scheduleAfterDelay
import sbpbank.SbpBankListItem.NotFoundItem
import sbpbank.SbpBankListItem.SbpBankUiItem
import usecase.GetSbpBanksUseCase
import searchfield.SearchFieldActionType
import state.store.StateHub
import statehub.createStateHub

@HiltViewModel
class SearchSbpBankVm @Inject constructor(
    private val savedInstanceState: SavedStateHandle,
    private val getSbpBanksUseCase: GetSbpBanksUseCase,
    private val getCrownsAmountForPaymentUseCase: GetCrownsAmountForPaymentUseCase,
    private val getCartCostUseCase: GetCartCostUseCase,
    private val cartAnalyticsLogger: CartAnalyticsLogger
) : DisposingVm<SearchSbpBankState>(), EventsProvider {

    override val stateHub = createStateHub(StateHub, SearchSbpBankState())
    private val eventHub = createEventHub(this, EventHub)

    override fun observeEvents(): RelayEventBus = eventHub.observe() as RelayEventBus

    init {
        loadData()
    }

    private fun clearSelection(
        list: List<SbpBankUiItem>
    ) = list.select(null)

    private fun getSbpBanks(): Single<List<SbpBankUiItem>> {
        return getSbpBanksUseCase().map { banksList -> banksList.map { bank -> SbpBankUiItem(bank) } }
    }

    fun handleBackBtnClick() {
        eventHub.emit(SearchSbpBankEvent.CloseWithAnimation)
    }

    fun handleItemClick(item: SbpBankUiItem) {
        // Clicking the bank that is already selected leaves state untouched, but the analytics
        // event below is still logged on every click.
        if (state.selectedSbpBankUiItem != item) {
            changeState {
                copy(
                    sbpBankUiItems = sbpBankUiItems.select(item)
                ).refreshItems()
            }
        }
        cartAnalyticsLogger.logSelectSbpBankEvent(item.bankName)
    }

    fun handlePayBtnClick() {
        // Does nothing unless a bank is selected and visible in the filtered list. Otherwise the
        // keyboard is closed first, and the result and close events follow after
        // KEYBOARD_CLOSE_DELAY_MS, with the delayed task passed to connect.
        state.selectedSbpBankUiItem?.bank?.let { bank ->
            eventHub.emit(SearchSbpBankEvent.CloseKeyboard)
            connect(
                scheduleAfterDelay(KEYBOARD_CLOSE_DELAY_MS) {
                    eventHub.emit(SearchSbpBankEvent.ShowResult(bank))
                    eventHub.emit(SearchSbpBankEvent.CloseWithAnimation)
                }
            )
        }
    }

    fun handleSearchFieldActionBtnClick() {
        when (state.searchFieldActionType) {
            SearchFieldActionType.SEARCH -> {
                eventHub.emit(SearchSbpBankEvent.FocusSearchField)
                eventHub.emit(SearchSbpBankEvent.OpenKeyboard)
            }

            SearchFieldActionType.CLEAR -> {
                // Clearing the query refilters with an empty string, which matches every bank; any
                // selection is kept.
                changeState { copy(searchQuery = "").refreshItems() }
            }
        }
    }

    fun handleSearchQueryChanges(
        searchQuery: String
    ) {
        val currentSearchQuery = state.searchQuery
        // Repeated delivery of the same text is ignored, so state is not rebuilt needlessly.
        if (searchQuery != currentSearchQuery) {
            changeState {
                copy(
                    // Drops the preselected bank once the user starts typing
                    sbpBankUiItems = when (preselectedSbpBankUiItem != null && currentSearchQuery.isEmpty()) {
                        // This applies only to the first edit from an empty query while a
                        // preselection exists. Because preselectedSbpBankUiItem is nulled in the
                        // same copy, later edits keep whatever the user picked.
                        true -> clearSelection(sbpBankUiItems)
                        else -> sbpBankUiItems
                    },
                    searchQuery = searchQuery,
                    preselectedSbpBankUiItem = null
                ).refreshItems()
            }
        }
    }

    private fun loadData() {
        val banks = getSbpBanks()
        val crownsAmount = getCrownsAmountForPaymentUseCase()
        val cartCost = getCartCostUseCase()
        connect(
            Single
                .zip(banks, crownsAmount, cartCost, ::Triple)
                .subscribe { (sbpBankUiItems, crowns, cartCost) ->
                    val selectedBank = savedInstanceState.get<SbpBank>("KEY_SBP_BANK")
                    val selectedSbpBankUiItem = selectedBank?.let { SbpBankUiItem(it) }
                    changeState {
                        copy(
                            sbpBankUiItems = sbpBankUiItems.select(selectedSbpBankUiItem),
                            crownsAmount = crowns,
                            cartPrice = cartCost.totalCartCostWithFeesLong(),
                            preselectedSbpBankUiItem = selectedSbpBankUiItem
                        ).refreshItems()
                    }
                }
        )
    }

    // Shows the banks matching the search query, or a "not found" item when none match.
    private fun SearchSbpBankState.refreshItems(): SearchSbpBankState {
        // Matching is a case-insensitive substring test on bankName, so an empty query keeps every
        // bank. For banks Alfa and Beta, query "al" gives [Alfa] and "zz" gives [NotFoundItem].
        val filteredItems = sbpBankUiItems.mapNotNull { item -> item.takeIf { item.bankName.contains(searchQuery, true) } }
        return copy(items = when (filteredItems.isEmpty()) {
            true -> listOf(NotFoundItem)
            else -> filteredItems
        })
    }

    /**
     * Entries equal to itemToSelect by == get isSelected true and all others false, so passing
     * null clears every selection.
     */
    private fun List<SbpBankUiItem>.select(
        itemToSelect: SbpBankUiItem?
    ) = map { item -> item.copy(isSelected = item == itemToSelect) }

    private companion object {
        const val KEYBOARD_CLOSE_DELAY_MS = 400L
    }
}
