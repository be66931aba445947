package com.yandex.pay

import android.os.Parcelable

import com.yandex.pay.core.utils.annotation.PublicApi

import kotlinx.parcelize.Parcelize

/**
 * Class representing a product in the payment cart.
 *
 * @property id The identifier of the product.
 * @property total The total cost of the quantity of the product.
 * @property quantity The quantity of the product.
 */
@PublicApi
@Parcelize
public class Product(
    public val id: String,
    public val total: String? = null,
    public val quantity: Quantity,
) : Parcelable
