/*
 * Describes a carousel entry with cashback data and a three-way accessory state.
 */
package com.yandex.pay.core.widgets.payments.contracts

internal data class NewSbpTokenContract(
    val cashback: CashbackInfo,
    val accessoryState: AccessoryState,
) : CarouselContract {

    enum class AccessoryState {
        SELECTED,
        UNSELECTED,
        LOCKED,
    }
}
