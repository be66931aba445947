/*
 * Renders the cart block of a payment result screen through view-binding adapter delegates. The
 * cart delegate sets up a nested RecyclerView and fills a new CartAdapter with one flat list: the
 * merchant title, the cart items and the total discount. The other three delegates each match one
 * element type (merchant title, product, discount) with an instance check and bind it into a row.
 * Product and discount rows share one layout and differ in sum text style. Their sums are
 * formatted by PriceFormatter with a Currency built from the item's currency code and the
 * context's current locale.
 */
package com.yandex.pay.presentation.features.paymentflow.result.adapter.delegates.success

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.base.databinding.YpayItemCartItemBinding
import com.yandex.pay.base.databinding.YpayItemMerchantTitleBinding
import com.yandex.pay.base.databinding.YpayItemPaymentResultCartBinding
import com.yandex.pay.base.utils.addIfNotNull
import com.yandex.pay.base.utils.appendSymbolIfNeed
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.wigets.button.design.extension.getCompatDrawable
import com.yandex.pay.core.design.extensions.currentLocale
import com.yandex.pay.core.design.format.PriceFormatter
import com.yandex.pay.core.strings.R as StringResources
import com.yandex.pay.core.widgets.view.BoxItemDividerDecoration
import com.yandex.pay.presentation.features.paymentflow.result.adapter.PaymentResultItem
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Currency

internal fun cartAdapterDelegate(): AdapterDelegate<List<Any>> {
    // Type arguments are the handled item type, the list element type and the binding; `on` picks
    // this delegate only for PaymentResultItem.Cart elements.
    return adapterDelegateViewBinding<PaymentResultItem.Cart, Any, YpayItemPaymentResultCartBinding>(
        viewBinding = { inflater, root -> YpayItemPaymentResultCartBinding.inflate(inflater, root, false) },
        on = { item, _, _ -> item is PaymentResultItem.Cart },
        block = {
            bind {
                binding.ypayPaymentResultCartRecycler.background =
                    context.getCompatDrawable(DesignResources.drawable.ypay_box_main_container)
                binding.ypayPaymentResultCartRecycler.layoutManager = LinearLayoutManager(context)
                // Bind runs again for recycled views, so the divider is added only once; without
                // this check each rebind would stack another BoxItemDividerDecoration.
                if (binding.ypayPaymentResultCartRecycler.itemDecorationCount == 0) {
                    binding.ypayPaymentResultCartRecycler.addItemDecoration(
                        BoxItemDividerDecoration(
                            context,
                            CartAdapter.DIVIDER_PADDING,
                            CartAdapter.DIVIDER_PADDING
                        )
                    )
                }

                // A new adapter is made on every bind, so the nested list holds only the current
                // cart's rows and never rows from a previously bound cart.
                val adapter = CartAdapter()
                binding.ypayPaymentResultCartRecycler.adapter = adapter

                // List order sets row order: merchant title first, then products in their given
                // order, then the total discount last.
                buildList<Any> {
                    add(item.merchantTitle)
                    addAll(item.cartItemList)
                    addIfNotNull(item.totalDiscount)
                }.let { adapter.setItems(it) }
            }
        },
        layoutInflater = { LayoutInflater.from(it.context) }
    )
}

internal fun merchantTitleAdapterDelegate(): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<CartAdapterDelegateContract.MerchantTitle, Any, YpayItemMerchantTitleBinding>(
        viewBinding = { inflater, root -> YpayItemMerchantTitleBinding.inflate(inflater, root, false) },
        on = { item, _, _ -> item is CartAdapterDelegateContract.MerchantTitle },
        block = {
            bind {
                // The title is written into the ypayTotal view of the merchant title layout.
                binding.ypayTotal.text = item.merchantTitle
            }
        },
        layoutInflater = { LayoutInflater.from(it.context) }
    )
}

internal fun productAdapterDelegate(): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<CartAdapterDelegateContract.Product, Any, YpayItemCartItemBinding>(
        viewBinding = { inflater, root -> YpayItemCartItemBinding.inflate(inflater, root, false) },
        on = { item, _, _ -> item is CartAdapterDelegateContract.Product },
        block = {
            bind {
                // This layout is also used for discount rows, which use the negative style;
                // product sums get the plain style.
                TextViewCompat.setTextAppearance(binding.ypaySum, DesignResources.style.YPayTextAppearance_Text_M)
                binding.ypayLabel.text = item.name
                // Both branches set text and visibility, so a recycled row that showed a quantity
                // before does not keep it for an item with no quantity.
                if (item.quantity != null) {
                    binding.ypayQuantity.text =
                        getString(StringResources.string.ypay_cart_quantity, requireNotNull(item.quantity))
                    binding.ypayQuantity.visibility = View.VISIBLE
                } else {
                    binding.ypayQuantity.text = null
                    binding.ypayQuantity.visibility = View.GONE
                }
                // Currency.getInstance throws IllegalArgumentException when the code string is not
                // a known ISO 4217 currency code, which fails the bind.
                binding.ypaySum.text = PriceFormatter.format(Currency.getInstance(item.currencyCode.toString()), context.currentLocale, item.price)
            }
        },
        layoutInflater = { LayoutInflater.from(it.context) }
    )
}

internal fun discountAdapterDelegate(): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<CartAdapterDelegateContract.Discount, Any, YpayItemCartItemBinding>(
        viewBinding = { inflater, root -> YpayItemCartItemBinding.inflate(inflater, root, false) },
        on = { item, _, _ -> item is CartAdapterDelegateContract.Discount },
        block = {
            bind {
                TextViewCompat.setTextAppearance(binding.ypaySum, DesignResources.style.YPayTextAppearance_Text_M_Negative)
                // labelRes is a string resource id, so the label is set with the int overload of
                // setText.
                binding.ypayLabel.setText(item.labelRes)
                // The discount is turned into a string because the formatter takes the amount as
                // text.
                val price = PriceFormatter.format(Currency.getInstance(item.currencyCode.toString()), context.currentLocale, item.discount.toString())
                binding.ypaySum.text = price.appendSymbolIfNeed('-', 0)
            }
        },
        layoutInflater = { LayoutInflater.from(it.context) }
    )
}
