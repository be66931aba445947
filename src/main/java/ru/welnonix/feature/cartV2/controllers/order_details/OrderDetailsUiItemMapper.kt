/*
 * Turns the cart state into the order-details item, with one line each for the order sum, delivery
 * and service fee. Each line's mode is picked by a fixed priority. The hidden cases come first,
 * then Loading for a running order check, then Error for a failed check, and last a price or a
 * price with discount. getUiItem yields null when no line has end text.
 */
package ru.welnonix.feature.cartV2.controllers.order_details

import app.orderdetails.Caption
import app.orderdetails.EndTextMode
import app.orderdetails.OrderDetailsUiItemLine as OrderDetailsLine
import app.orderdetails.OrderDetailsUiItem
import app.orderdetails.OrderDetailsLineType as OrderLineType
import ru.welnonix.common.ui.custom_view.delivery_grades.DeliveryGradeState
import ru.welnonix.feature.cartV2.CartState

object OrderDetailsUiItemMapper {
    // Returns null when none of the lines has an end text to show
    fun getUiItem(state: CartState): OrderDetailsUiItem? {
        val orderSumLine = createOrderSumLine(state)
        val deliveryLine = createDeliveryLine(state)
        val serviceFeeUiState = createServiceFeeLine(state)
        return if (!orderSumLine.hasEndText && !deliveryLine.hasEndText && !serviceFeeUiState.hasEndText) {
            null
        } else {
            OrderDetailsUiItem(
                orderSumLine = createOrderSumLine(state),
                deliveryLine = createDeliveryLine(state),
                serviceFeeLine = createServiceFeeLine(state),
            )
        }
    }

    private fun calculateCartCostLocally(state: CartState): Long {
        // Only each dish's root price is summed, and a dish without a price adds 0: prices 150 and
        // null give 150.
        return state.dishes.fold(0L) { sum, dish ->
            sum + (dish.rootDish.price?.actualPriceAsLong ?: 0L)
        }
    }

    private fun createDeliveryCaption(state: CartState): Caption {
        // Only the first grade marked NEXT is used.
        val nextGrade = state.deliveryGradesUi.firstOrNull { it.gradeStatus == DeliveryGradeState.NEXT }
        val nextGradeAmountForNextGrade = nextGrade?.amountForNextGrade
        // All four conditions must hold. A guest, a pickup order, no next grade, or a grade
        // without amountForNextGrade all give Caption.None, which the controller renders as no
        // caption.
        return if (state.isAuthorized && state.isDelivery && nextGrade != null && nextGradeAmountForNextGrade != null) {
            Caption.Delivery(
                amountToNextGrade = nextGradeAmountForNextGrade.actualPriceAsLong,
                nextGradePrice = nextGrade.deliveryPrice,
            )
        } else {
            Caption.None
        }
    }

    private fun createDeliveryLine(state: CartState): OrderDetailsLine {
        val cartCost = state.cartCost
        val endTextMode = when {
            // Pickup is tested first, so the delivery line stays hidden even during a running or
            // failed order check.
            !state.isDelivery -> EndTextMode.None
            state.isOrderCheckInProgress -> EndTextMode.Loading
            state.isOrderCheckFailed -> EndTextMode.Error
            else -> {
                // With a delivery promocode the line carries both deliveryCost and
                // deliveryCostWithDiscount.
                if (state.isDeliveryPromocodeApplied) {
                    EndTextMode.PriceWithDiscount(
                        price = cartCost.deliveryCost.actualPriceAsLong,
                        priceWithDiscount = cartCost.deliveryCostWithDiscount.actualPriceAsLong
                    )
                } else {
                    EndTextMode.Price(cartCost.deliveryCost.actualPriceAsLong)
                }
            }
        }
        val caption = createDeliveryCaption(state)
        // The info button needs both authorization and visible delivery grades.
        return OrderDetailsLine(
            type = OrderLineType.DELIVERY,
            endTextMode = endTextMode,
            caption = caption,
            isInfoBtnVisible = state.isAuthorized && state.isDeliveryGradesVisible,
        )
    }

    private fun createOrderSumLine(state: CartState): OrderDetailsLine {
        val orderSum = state.cartCost.cartCost
        val orderSumWithDiscount = state.cartCost.cartCostWithDiscount
        val endTextMode = when {
            // The sum is hidden only for a pickup order with no TelnoTia payment and no promocode;
            // any one of the three makes it show.
            !state.isDelivery && !state.isTelnoTiaSelected && !state.isPromocodeApplied -> EndTextMode.None
            state.isOrderCheckInProgress -> EndTextMode.Loading
            state.isOrderCheckFailed -> EndTextMode.Error
            else -> {
                // A zero cost from the server falls back to the sum of the dishes
                val orderSumLong = if (orderSum != 0) {
                    orderSum.toLong()
                } else {
                    calculateCartCostLocally(state)
                }
                // A discount pair needs both the promocode flag and a non-null
                // cartCostWithDiscount; without either, the plain sum shows even when a promocode
                // is applied.
                if (state.isPromocodeApplied && orderSumWithDiscount != null) {
                    EndTextMode.PriceWithDiscount(
                        price = orderSumLong,
                        priceWithDiscount = orderSumWithDiscount.toLong()
                    )
                } else {
                    EndTextMode.Price(orderSumLong)
                }
            }
        }
        return OrderDetailsLine(type = OrderLineType.ORDER_SUM, endTextMode = endTextMode)
    }

    private fun createServiceFeeLine(state: CartState): OrderDetailsLine {
        val isYaPay = state.isTelnoTiaSelected
        val isDelivery = state.isDelivery
        val serviceFee = state.cartCost.serviceFeeBundle
        // TelnoTia with delivery takes totalServiceFee, and TelnoTia on pickup takes
        // paymentMethodServiceFee. Any case without TelnoTia takes deliveryServiceFee.
        val calculatedServiceFee = when {
            isYaPay && isDelivery -> serviceFee.totalServiceFee
            isYaPay -> serviceFee.paymentMethodServiceFee
            else -> serviceFee.deliveryServiceFee
        }
        val endTextMode = when {
            // Read as (neither delivery nor TelnoTia) or a zero fee. Because it comes before the
            // Loading check, a zero fee hides the line even while an order check runs.
            !isDelivery && !isYaPay || calculatedServiceFee.isZeroValue -> EndTextMode.None
            state.isOrderCheckInProgress -> EndTextMode.Loading
            state.isOrderCheckFailed -> EndTextMode.Error
            !calculatedServiceFee.isZeroValue -> {
                EndTextMode.Price(price = calculatedServiceFee.actualPriceAsLong)
            }

            else -> EndTextMode.None
        }
        // The info button follows visibility, so it also shows in Loading and Error.
        val isInfoBtnVisible = endTextMode != EndTextMode.None
        return OrderDetailsLine(
            type = OrderLineType.SERVICE_FEE,
            endTextMode = endTextMode,
            isInfoBtnVisible = isInfoBtnVisible,
        )
    }
}
