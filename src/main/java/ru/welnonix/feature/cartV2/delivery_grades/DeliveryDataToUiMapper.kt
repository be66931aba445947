/*
 * Maps delivery grade data to UI models for the cart and for the grades dialog. For the cart, two
 * promo checks are computed first and drive each option's shown price. Each option's status comes
 * from comparing the cart total with its own minimal price and its neighbours' minimal prices. The
 * dialog mapping is separate and only reshapes prices.
 */
package ru.welnonix.feature.cartV2.delivery_grades

import ru.welnonix.common.ui.custom_view.delivery_grades.DeliveryGradeCartUi
import ru.welnonix.common.ui.custom_view.delivery_grades.DeliveryGradeState
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.order.DeliveryData
import ru.welnonix.domain.model.order.DeliveryNextGradeInfo
import ru.welnonix.domain.model.order.DeliveryOption
import ru.welnonix.feature.cart.common.DeliveryGradeDialogUi

object DeliveryDataToUiMapper {

    private const val INCREASE_PRICE_FOR_MINIMAL_ORDER_PRICE = 100L

    fun getDeliveryGradesCartUi(
        deliveryData: DeliveryData,
        totalCartPrice: IPrice,
        isDeliveryPromocodeApplied: Boolean
    ): List<DeliveryGradeCartUi> {
        val isDeliveryDiscountApplied = isDeliveryDiscountApplied(
            deliveryData,
            isDeliveryPromocodeApplied
        )

        val isDeliveryFullDiscountApplied = isDeliveryFullDiscountApplied(
            deliveryData,
            isDeliveryPromocodeApplied
        )

        // A null option list yields an empty result.
        val options = deliveryData.options ?: emptyList()

        // A missing neighbour at either end becomes Long.MIN_VALUE or Long.MAX_VALUE, so the range
        // checks in getDeliveryGradeStatus always pass on that side for the first and last grades.
        return options.mapIndexed { index, deliveryOption ->
            val previousMinimalOrderPrice = options.getOrNull(index - 1)
                ?.minimalOrderPrice
                ?.actualPriceAsLong ?: Long.MIN_VALUE

            val nextMinimalOrderPrice = options.getOrNull(index + 1)
                ?.minimalOrderPrice
                ?.actualPriceAsLong ?: Long.MAX_VALUE

            val isDeliveryGradeEqualsLastGrade = index == options.lastIndex

            // amountForNextGrade does not depend on the option, so every item carries the same
            // value, or null.
            DeliveryGradeCartUi(
                orderPrice = totalCartPrice.actualPriceAsLong,
                deliveryPrice = when {
                    // The discount branch applies when some option has a non-zero discounted
                    // price. The full-discount branch applies only when every discounted price is
                    // zero, and then only the last grade shows a delivery price of 0.
                    isDeliveryDiscountApplied -> deliveryOption.valueWithDiscount?.actualPriceAsLong ?: 0
                    isDeliveryFullDiscountApplied -> {
                        if (isDeliveryGradeEqualsLastGrade) 0
                        else deliveryOption.value?.actualPriceAsLong ?: 0
                    }

                    else -> deliveryOption.value?.actualPriceAsLong ?: 0
                },
                minimalOrderPrice = deliveryOption.minimalOrderPrice?.actualPriceAsLong ?: 0,
                gradeStatus = getDeliveryGradeStatus(
                    orderPrice = totalCartPrice.actualPriceAsLong,
                    minimalOrderPrice = deliveryOption.minimalOrderPrice?.actualPriceAsLong ?: 0,
                    previousMinimalOrderPrice = previousMinimalOrderPrice,
                    nextMinimalOrderPrice = nextMinimalOrderPrice,
                    isDeliveryFullDiscountApplied = isDeliveryFullDiscountApplied,
                    isLastOption = isDeliveryGradeEqualsLastGrade

                ),
                amountForNextGrade = getNextGradeDeliveryInfo(
                    deliveryData = deliveryData,
                    totalCartPrice = totalCartPrice,
                    isDeliveryPromocodeApplied = isDeliveryPromocodeApplied
                )?.amountForNextGrade
            )
        }
    }

    /**
     * Example: minimal prices [0, 500, 1000] become dialog minimal prices [0, 600, 1100], because
     * every option after the first gets INCREASE_PRICE_FOR_MINIMAL_ORDER_PRICE added. The next
     * minimal prices are [500, 1000, null], taken unchanged from the following option.
     */
    fun getDeliveryGradesDialogUi(
        options: List<DeliveryOption>?
    ): List<DeliveryGradeDialogUi> {
        return options.orEmpty().mapIndexed { index, deliveryOption ->
            DeliveryGradeDialogUi(
                deliveryPrice = deliveryOption.value?.actualPriceAsLong,
                minimalOrderPrice = if (index == 0) {
                    deliveryOption.minimalOrderPrice?.actualPriceAsLong
                } else {
                    deliveryOption.minimalOrderPrice?.actualPriceAsLong?.plus(
                        INCREASE_PRICE_FOR_MINIMAL_ORDER_PRICE
                    )
                },
                nextMinimalOrderPrice = options?.getOrNull(index + 1)
                    ?.minimalOrderPrice
                    ?.actualPriceAsLong
            )
        }
    }

    /**
     * Example with minimal prices [0, 1000, 2000], an order of 1500 and no full discount: grade 0
     * falls through to COMPLETED, and grade 1 is ACTIVE because 1000 ≤ 1500 < 2000. Grade 2 is
     * NEXT, since the order lies between the previous minimum and its own. A further grade at 3000
     * would be NEXT_INACTIVE.
     */
    private fun getDeliveryGradeStatus(
        orderPrice: Long,
        minimalOrderPrice: Long,
        previousMinimalOrderPrice: Long,
        nextMinimalOrderPrice: Long,
        isDeliveryFullDiscountApplied: Boolean,
        isLastOption: Boolean
    ): DeliveryGradeState {
        return when {
            isDeliveryFullDiscountApplied && isLastOption ->
                DeliveryGradeState.ACTIVE

            minimalOrderPrice <= orderPrice && orderPrice < nextMinimalOrderPrice ->
                DeliveryGradeState.ACTIVE

            // With a full discount this branch is skipped, so any non-last grade outside its own
            // range becomes COMPLETED.
            isDeliveryFullDiscountApplied.not() && orderPrice < nextMinimalOrderPrice -> {
                if (previousMinimalOrderPrice <= orderPrice && orderPrice < minimalOrderPrice) {
                    DeliveryGradeState.NEXT
                } else {
                    DeliveryGradeState.NEXT_INACTIVE
                }
            }

            else -> DeliveryGradeState.COMPLETED
        }
    }

    /**
     * Scans the options in order and returns for the first one with both prices set, a delivery
     * price below deliveryData.amount and a minimal price still above the cart total. The return
     * inside forEach leaves the whole function. The amount comes straight from deliveryData, and
     * the discounted price is used only when a promo is applied and that price exists.
     */
    private fun getNextGradeDeliveryInfo(
        deliveryData: DeliveryData,
        isDeliveryPromocodeApplied: Boolean,
        totalCartPrice: IPrice
    ): DeliveryNextGradeInfo? {
        deliveryData.options?.forEach { deliveryOption ->
            val deliveryPrice = deliveryOption.value
            val minimalOrderPrice = deliveryOption.minimalOrderPrice

            if (minimalOrderPrice != null && deliveryPrice != null) {
                val isEnabled = deliveryPrice.actualPriceAsLong < deliveryData.amount.actualPriceAsLong
                        && minimalOrderPrice.actualPriceAsLong > totalCartPrice.actualPriceAsLong

                if (isEnabled) {
                    return DeliveryNextGradeInfo(
                        amountForNextGrade = deliveryData.amountForNextGrade,
                        deliveryGradePrice = if (isDeliveryPromocodeApplied && deliveryOption.valueWithDiscount != null) {
                            deliveryOption.valueWithDiscount
                        } else deliveryOption.value
                    )
                }
            }
        }

        return null
    }

    private fun isDeliveryDiscountApplied(
        deliveryData: DeliveryData,
        isDeliveryPromocodeApplied: Boolean
    ): Boolean {
        return if (!isDeliveryPromocodeApplied) false
        else deliveryData.options.orEmpty().any { option ->
            option.valueWithDiscount?.isZeroValue()?.not() == true
        }
    }

    /**
     * With a promo and an empty option list, all() returns true, so this flag is set while the
     * any()-based check above stays false.
     */
    private fun isDeliveryFullDiscountApplied(
        deliveryData: DeliveryData,
        isDeliveryPromocodeApplied: Boolean
    ): Boolean {
        return if (!isDeliveryPromocodeApplied) false
        else deliveryData.options.orEmpty().all { option ->
            option.valueWithDiscount?.isZeroValue() == true
        }
    }

}
