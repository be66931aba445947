/*
 * Holds cart totals as IPrice values plus integer overrides and derives thousands-separated
 * display strings. The total getters treat an integer field of 0 as unset and then fall back to
 * the matching IPrice.
 */
package ru.welnonix.domain.model

import androidx.compose.runtime.internal.StabilityInferred
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.util.ModelUtil

@StabilityInferred(parameters = 0)
data class CartCost(
    val totalSum: IPrice = GeneralPrice(),
    val totalSumWithFees: IPrice = GeneralPrice(),
    val deliveryCost: IPrice = GeneralPrice(),
    val deliveryCostWithDiscount: IPrice = GeneralPrice(),
    val serviceFeeBundle: CartServiceFeeBundle = CartServiceFeeBundle.EMPTY,
    val cartCost: Int = 0,
    val cartCostWithDiscount: Int? = null,
    val totalCartCost: Int = 0,
) {
    /**
     * Body properties are computed once at construction and are not part of equals, hashCode or
     * copy parameters.
     */
    val cartCostUi: String = ModelUtil.getThousandsSeparatedString(cartCost.toLong())
    val cartCostDiscountUi: String? = cartCostWithDiscount?.let { ModelUtil.getThousandsSeparatedString(it.toLong()) }
    /**
     * Integer division truncates, so 12345 gives 123.
     */
    val totalCartAmount: Int = totalCartCost / 100
    fun getFeeCost(): IPrice = serviceFeeBundle.deliveryServiceFee

    /**
     * With totalCartCost 0 the result is totalSumWithFees.actualPriceAsLong. With 1500 it is 1500,
     * whatever the price says.
     */
    fun totalCartCostWithFeesLong() = if (totalCartCost == 0) totalSumWithFees.actualPriceAsLong else totalCartCost.toLong()
    fun totalCartCostWithFeesUi(): String = if (totalCartCost == 0) ModelUtil.getThousandsSeparatedString(totalSumWithFees.actualPriceAsLong) else ModelUtil.getThousandsSeparatedString(totalCartCost.toLong())
    fun totalSumLong() = if (cartCost == 0) totalSum.actualPriceAsLong else cartCost.toLong()
    fun totalSumUi(): String = if (cartCost == 0) ModelUtil.getThousandsSeparatedString(totalSum.actualPriceAsLong) else ModelUtil.getThousandsSeparatedString(cartCost.toLong())
}
