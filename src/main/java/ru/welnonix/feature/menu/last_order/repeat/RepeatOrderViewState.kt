/*
 * Holds the immutable state of the repeat-order screen: delivery address, expandable cart items,
 * order total, and the flags for loading, blocking and restaurant choice, plus one shared default
 * instance.
 */
package ru.welnonix.feature.menu.last_order.repeat

import cart.CartDishUi
import cart.CartItemUi
import ui.expandable.ExpandableData
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.feature.menu.last_order.repeat.view.RepeatOrderState

data class RepeatOrderViewState(
    val address: String? = null,
    val goods: List<ExpandableData<CartItemUi>> = emptyList(),
    val isRepeatBlocked: Boolean = false,
    val orderPrice: IPrice = GeneralPrice.NULL,
    val isRestaurantSelectionNeeded: Boolean = false,
    val isDelivery: Boolean? = null,
    val repeatOrderAddressState: RepeatOrderState = RepeatOrderState.Shimmer,
    val isStateLoading: Boolean = false,
    val isBtnLoading: Boolean = false,
) {

    companion object {
        /**
         * Built from every default, so goods is empty, orderPrice is GeneralPrice.NULL and the
         * address block starts as Shimmer; getEmpty returns this same instance each time.
         */
        val EMPTY = RepeatOrderViewState()

        fun getEmpty(): RepeatOrderViewState = EMPTY
    }
}
