package com.yandex.pay

import android.os.Parcelable

import com.yandex.pay.core.utils.annotation.PublicApi

import kotlinx.parcelize.Parcelize

/**
 * Class representing a quantity of a product in the payment cart.
 *
 * @property count The quantity of the product in the cart.
 */
@PublicApi
@Parcelize
public class Quantity(
    public val count: String,
) : Parcelable
