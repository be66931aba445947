/*
 * Renders rows of the cart list through two view-binding adapter delegates, one for real cart
 * entries and one for shimmer placeholders. The adapter selects a delegate by the runtime type of
 * each CartItemAdapterContract element. The item delegate formats the amount once, then lets the
 * CartItem subtype set the sum colour, the sum text and the label. Coupons and discounts use the
 * negative colour and pass the sum through appendSymbolIfNeed with '-'. A plain item may also show
 * a quantity.
 */
package com.yandex.pay.base.presentation.features.cart.impl.presentation.adapter

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.base.databinding.YpayItemCartItemBinding
import com.yandex.pay.base.databinding.YpayItemCartShimmerBinding
import com.yandex.pay.base.presentation.features.cart.api.models.CartItem
import com.yandex.pay.base.utils.appendSymbolIfNeed
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.design.extensions.currentLocale
import com.yandex.pay.core.design.format.PriceFormatter
import com.yandex.pay.core.strings.R as StringResources
import java.util.Currency

internal fun listItemDelegate(): AdapterDelegate<List<CartItemAdapterContract>> =
    adapterDelegateViewBinding<CartItemAdapterContract.Item, CartItemAdapterContract, YpayItemCartItemBinding>(
        { inflater, root ->
            YpayItemCartItemBinding.inflate(inflater, root, false)
        }
    ) {
        bind {
            val cartItem = item.item
            // Currency.getInstance throws IllegalArgumentException for a code that is not a valid
            // ISO 4217 code. The sum is formatted before the branch, so this also runs for an Item
            // whose amount is blank.
            val sum = PriceFormatter.format(
                Currency.getInstance(cartItem.currencyCode.toString()),
                context.currentLocale,
                cartItem.amount.value
            )

            // Views are recycled, so the quantity is hidden first. Otherwise a quantity from an
            // earlier Item row could stay visible on a shipping, coupon or discount row. Only the
            // Item branch shows it again.
            binding.ypayQuantity.isVisible = false

            val label = when (cartItem) {
                is CartItem.Shipping -> {
                    binding.ypaySum.setTextColor(getColor(DesignResources.color.ypay_text_primary))
                    binding.ypaySum.text = sum
                    getString(StringResources.string.ypay_cart_shipping)
                }
                is CartItem.Coupon -> {
                    binding.ypaySum.setTextColor(getColor(DesignResources.color.ypay_text_negative))
                    binding.ypaySum.text = sum.appendSymbolIfNeed('-', 0)
                    // Falls back to the generic promo string when the coupon has no name.
                    cartItem.name ?: getString(StringResources.string.ypay_cart_promo)
                }
                is CartItem.Discount -> {
                    binding.ypaySum.setTextColor(getColor(DesignResources.color.ypay_text_negative))
                    binding.ypaySum.text = sum.appendSymbolIfNeed('-', 0)
                    cartItem.name ?: getString(StringResources.string.ypay_cart_discount)
                }
                is CartItem.Item -> {
                    // With a null quantity the quantity field is hidden.
                    cartItem.quantity?.let { quantity ->
                        binding.ypayQuantity.text =
                            getString(StringResources.string.ypay_cart_quantity, quantity.value)
                    }

                    binding.ypayQuantity.isVisible = cartItem.quantity != null
                    binding.ypaySum.setTextColor(getColor(DesignResources.color.ypay_text_primary))

                    // A blank amount shows an empty sum instead of the formatted value.
                    if (cartItem.amount.value.isNotBlank()) {
                        binding.ypaySum.text = sum
                    } else {
                        // The empty text has to be set explicitly, or a recycled view would keep
                        // the previous row's sum.
                        binding.ypaySum.text = ""
                    }
                    cartItem.name
                }
            }

            binding.ypayLabel.text = label
        }
    }

internal fun listShimmerDelegate(): AdapterDelegate<List<CartItemAdapterContract>> =
    adapterDelegateViewBinding<CartItemAdapterContract.ShimmerItem, CartItemAdapterContract, YpayItemCartShimmerBinding>(
        { inflater, root ->
            YpayItemCartShimmerBinding.inflate(inflater, root, false)
        }
    ) {
        // Placeholder rows carry no data, so there is nothing to bind.
        bind { }
    }
