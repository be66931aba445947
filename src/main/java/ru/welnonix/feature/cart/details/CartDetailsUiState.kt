/*
 * Immutable UI state for the cart details screen. Its two derived flags are computed at
 * construction, so copy() recomputes them from the new field values.
 */
package ru.welnonix.feature.cart.details

import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.CartCost
import ru.welnonix.domain.model.order.DeliveryData

data class CartDetailsUiState(
  val isDelivery: Boolean = false,
  val serviceFee: Long? = 0,
  val checkPriceBtnState: CartInteractor.NextButtonBlockReason = CartInteractor.NextButtonBlockReason.NO_BLOCK,
  val approxDeliveryTime: String = "",
  val deliveryData: DeliveryData? = null,
  val isNextBtnLoading: Boolean = false,
  val cartCost: CartCost = CartCost(),
  val isOrderCheckUpdated: Boolean = false,
  val isPromocodeActive: Boolean = false,
  val isPayInfoBlockLoading: Boolean = false,
) {
  /**
   * Only the minimum-order-price block disables the button; NO_BLOCK and any other reason leave it
   * enabled.
   */
  val isCheckPriceBtnEnabled: Boolean =
    checkPriceBtnState != CartInteractor.NextButtonBlockReason.BLOCK_BY_MIN_ORDER_PRICE

  /**
   * True when a promocode is active but cartCost has no discounted total.
   */
  val isPromocodeWithoutDiscount: Boolean =
    isPromocodeActive && cartCost.cartCostWithDiscount == null
}
