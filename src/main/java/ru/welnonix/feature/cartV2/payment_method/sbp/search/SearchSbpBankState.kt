/*
 * Holds the state of the bank search screen: the full bank list, the filtered list shown, cart
 * totals and the search query. The search button mode and whether the pay button is enabled are
 * both derived from these fields.
 */
package ru.welnonix.feature.cartV2.payment_method.sbp.search

import sbpbank.SbpBankListItem
import sbpbank.SbpBankListItem.SbpBankUiItem
import searchfield.SearchFieldActionType
import state.ViewState

data class SearchSbpBankState(
    val items: List<SbpBankListItem> = emptyList(),
    val sbpBankUiItems: List<SbpBankUiItem> = emptyList(),
    val crownsAmount: Long = 0L,
    val cartPrice: Long = 0L,
    val searchQuery: String = "",
    val preselectedSbpBankUiItem: SbpBankUiItem? = null
) : ViewState {
    /**
     * A non-empty query turns the field button into clear; an empty one makes it search.
     */
    val searchFieldActionType: SearchFieldActionType
        get() = when (searchQuery.isNotEmpty()) {
            true -> SearchFieldActionType.CLEAR
            else -> SearchFieldActionType.SEARCH
        }

    // Only banks currently shown in the filtered list count as selected.
    val selectedSbpBankUiItem: SbpBankUiItem?
        get() = items.asSequence().filterIsInstance<SbpBankUiItem>().find { it.isSelected }

    val isPayBtnEnabled: Boolean
        get() = selectedSbpBankUiItem != null
}
