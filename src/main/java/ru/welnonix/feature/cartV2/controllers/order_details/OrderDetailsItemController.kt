/*
 * Renders the cart's order-details card, with up to three rows for the order sum, delivery and
 * service fee, inside an easyadapter list. The holder wires the two info-button callbacks once at
 * creation. On each bind it redraws every row from its OrderDetailsUiItem line. All rows share one
 * end-text path: a shimmer while loading, an error message, a free label, a price, or a price with
 * its discounted price. A row whose mode is None is hidden.
 */
package ru.welnonix.feature.cartV2.controllers.order_details

import android.view.ViewGroup
import androidx.core.view.isGone
import by.kirich1409.viewbindingdelegate.viewBinding
import app.extensions.formatKopecks
import app.extensions.getFormattedString
import app.extensions.getString as getResString
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import app.orderdetails.Caption
import app.orderdetails.EndTextMode
import app.orderdetails.OrderDetailsUiItemLine as OrderDetailsLine
import app.orderdetails.OrderDetailsUiItem
import app.orderdetails.OrderDetailsLineType as OrderLineType
import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.text.TextWithSpaceBetweenView
import ru.welnonix.databinding.ItemCartOrderDetailsBinding
import ru.welnonix.util.extension.getString
import ru.welnonix.util.getLocaleRu
import ru.surfstudio.android.easyadapter.controller.BindableItemController

/**
 * The two lambdas are called from the info buttons of the delivery and service-fee rows; the
 * order-sum row has no handler.
 */
class OrderDetailsItemController(
    private val onDeliveryInfoClick: () -> Unit,
    private val onServiceFeeInfoClick: () -> Unit,
) : BindableItemController<OrderDetailsUiItem, OrderDetailsItemController.Holder>() {

    companion object {
        private val simpleClassName: String = OrderDetailsItemController::class.java.simpleName
        private val simpleClassNameHash: Int = OrderDetailsItemController::class.java.simpleName.hashCode()

        fun getSimpleClassNameHash(): Int = simpleClassNameHash
    }

    override fun createViewHolder(parent: ViewGroup): Holder = Holder(parent)

    /**
     * Every item returns the same id, so the adapter treats any two of these items as the same
     * entry.
     */
    override fun getItemId(data: OrderDetailsUiItem): String = simpleClassName

    /**
     * The view type is the hash of the class name, which getSimpleClassNameHash also exposes so
     * other code can match this type.
     */
    override fun viewType(): Int = simpleClassNameHash

    inner class Holder(parent: ViewGroup) : BindableViewHolder<OrderDetailsUiItem>(parent, R.layout.item_cart_order_details) {

        private val binding: ItemCartOrderDetailsBinding by viewBinding { ItemCartOrderDetailsBinding.bind(it.itemView) }

        /**
         * Listeners are set once per holder rather than on each bind, since the callbacks come
         * from the controller and not from the bound data.
         */
        init {
            binding.deliveryLine.setOnInfoButtonClickListener {
                onDeliveryInfoClick.invoke()
            }
            binding.serviceFeeLine.setOnInfoButtonClickListener {
                onServiceFeeInfoClick.invoke()
            }
        }

        override fun bind(data: OrderDetailsUiItem) {
            renderSum(data.orderSumLine)
            renderDelivery(data.deliveryLine)
            renderServiceFee(data.serviceFeeLine)
        }

        private fun renderSum(line: OrderDetailsLine) {
            val orderSum = binding.orderSumLine
            val endTextMode = line.endTextMode
            orderSum.apply {
                // While loading, the current label is kept as is
                startText = when (endTextMode) {
                    is EndTextMode.Loading -> startText
                    is EndTextMode.PriceWithDiscount -> getString(R.string.cart_order_sum_with_discount)
                    else -> getString(R.string.cart_label_order_sum)
                }
                renderEndText(this, line.type, endTextMode)
                // A None row has just been given an empty end text, and is then hidden as well.
                isGone = endTextMode is EndTextMode.None
            }
        }

        private fun renderDelivery(line: OrderDetailsLine) {
            val delivery = binding.deliveryLine
            val endTextMode = line.endTextMode
            renderEndText(delivery, line.type, endTextMode)
            captionToString(line.caption).let { caption ->
                delivery.captionText = caption
                // Caption.None maps to an empty string, so it hides the caption text.
                delivery.showCaptionText = caption.isNotEmpty()
                delivery.showInfoIcon = line.isInfoBtnVisible
            }
            delivery.isGone = endTextMode is EndTextMode.None
        }

        private fun renderServiceFee(line: OrderDetailsLine) {
            val serviceFee = binding.serviceFeeLine
            val endTextMode = line.endTextMode
            renderEndText(serviceFee, line.type, endTextMode)
            serviceFee.isGone = endTextMode is EndTextMode.None
        }

        private fun renderEndText(
            view: TextWithSpaceBetweenView,
            type: OrderLineType,
            endTextMode: EndTextMode,
        ) {
            // The shimmer is on only in Loading, so a row leaving Loading always loses it.
            view.showShimmer = endTextMode is EndTextMode.Loading
            // Loading writes no text, so the previous end text stays under the shimmer.
            when (endTextMode) {
                is EndTextMode.Error -> {
                    view.endText = view.getString(R.string.cart_order_check_error_msg)
                }

                is EndTextMode.None -> {
                    view.endText = ""
                }

                is EndTextMode.PriceWithDiscount -> {
                    view.setEndTextDiscountPriceFormatted(
                        priceToString(endTextMode.price, type),
                        priceToString(endTextMode.priceWithDiscount, type)
                    )
                }

                is EndTextMode.Price -> {
                    view.endText = priceToString(endTextMode.price, type)
                }

                is EndTextMode.Loading -> Unit
            }
        }

        private fun captionToString(caption: Caption?): String {
            return when (caption) {
                is Caption.Delivery -> {
                    // The pattern gets the ruble amount still needed and the next grade's delivery
                    // price. A null or non-positive next price, such as 0, is shown as the
                    // free-delivery string instead.
                    getFormattedString(
                        R.string.cart_delivery_next_price_pattern,
                        toStringWithRuble(caption.amountToNextGrade),
                        caption.nextGradePrice
                            ?.takeIf { it > 0L }
                            ?.let { toStringWithRuble(it) }
                            ?: getResString(R.string.cart_delivery_free)
                    )
                }

                else -> ""
            }
        }

        private fun toStringWithRuble(price: Long) =
            getFormattedString(R.string.ruble_formatted, formatKopecks(price))

        private fun priceToString(price: Long, type: OrderLineType): String {
            // A non-positive price on a delivery or service-fee row reads as the free label, with
            // its first letter upper-cased in the Russian locale. The order sum always shows a
            // ruble amount: a delivery price of 0 gives the capitalized free label, while an order
            // sum of 0 goes through toStringWithRuble(0).
            return if (price <= 0 && type != OrderLineType.ORDER_SUM) {
                getResString(R.string.cart_delivery_free).replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(getLocaleRu()) else it.toString()
                }
            } else {
                toStringWithRuble(price)
            }
        }
    }
}
