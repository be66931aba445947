/*
 * Immutable toolbar view state: display settings plus the bonus balance and the flags derived from
 * the loyalty and order-type use cases.
 */
package ru.welnonix.feature.base.toolbar

import state.ViewState

data class ToolbarBonusState(
    val toolbarSettings: BaseToolbarSettings = BaseToolbarSettings(),
    val toolbarBonus: Long = 0L,
    val isDelivery: Boolean = true,
    val isLoyaltyAvailable: Boolean = false
): ViewState {

    data class BaseToolbarSettings(
        val title: String = "",
        val shouldShowBackBtn: Boolean = false,
        val shouldShowBonuses: Boolean = false,
        val shouldShowQrCodeButton: Boolean = false
    )
}
