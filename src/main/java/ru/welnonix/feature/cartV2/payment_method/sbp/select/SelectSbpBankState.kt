/*
 * State of the bank list plus crowns and cart price; the pay button, empty-list subtitle and
 * current choice are all computed from items on each read.
 */
package ru.welnonix.feature.cartV2.payment_method.sbp.select

import sbpbank.SbpBankListItem
import state.ViewState

data class SelectSbpBankState(
    val items: List<SbpBankListItem> = emptyList(),
    val crownsAmount: Long = 0,
    val cartPrice: Long = 0,
) : ViewState {
    val isPayBtnEnabled: Boolean
        get() = selectedSbpBankUiItem != null

    /**
     * True before data loads and when the list holds only the footer.
     */
    val isNoInstalledBankAppsFoundSubtitleVisible: Boolean
        get() = items.none { it is SbpBankListItem.SbpBankUiItem }

    val selectedSbpBankUiItem: SbpBankListItem.SbpBankUiItem?
        get() = items.asSequence()
            .filterIsInstance<SbpBankListItem.SbpBankUiItem>()
            .find(SbpBankListItem.SbpBankUiItem::isSelected)
}
