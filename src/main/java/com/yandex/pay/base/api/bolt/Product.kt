package com.yandex.pay.base.api.bolt

import android.os.Parcelable
import com.yandex.pay.base.api.annotation.BaseApi
import kotlinx.parcelize.Parcelize

/**
 * @property total the amount for all of the product's items, when the merchant tells it.
 */
@BaseApi
@Parcelize
class Product(
    val id: String,
    val total: String? = null,
    val quantity: Quantity,
) : Parcelable
