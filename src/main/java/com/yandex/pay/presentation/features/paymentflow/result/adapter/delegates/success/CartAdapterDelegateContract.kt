/*
 * Row models for the cart list: a sealed set of product, discount and merchant-title entries.
 * Product keeps price and quantity as ready strings, with quantity optional, while Discount
 * carries a numeric amount and a string resource for its label.
 */
package com.yandex.pay.presentation.features.paymentflow.result.adapter.delegates.success

import androidx.annotation.StringRes
import com.yandex.pay.base.api.CurrencyCode

internal sealed interface CartAdapterDelegateContract {
    data class Product(
        val name: String,
        val currencyCode: CurrencyCode,
        val price: String,
        val quantity: String?
    ) : CartAdapterDelegateContract

    data class Discount(
        @StringRes val labelRes: Int,
        val currencyCode: CurrencyCode,
        val discount: Double
    ) : CartAdapterDelegateContract

    data class MerchantTitle(
        val merchantTitle: String
    ) : CartAdapterDelegateContract
}
