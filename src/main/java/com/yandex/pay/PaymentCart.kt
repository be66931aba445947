/*
 * Parcelable cart holding a list of Product items, so it can travel inside Intents or Bundles.
 */
package com.yandex.pay

import android.os.Parcelable

import com.yandex.pay.core.utils.annotation.PublicApi

import kotlinx.parcelize.Parcelize

@PublicApi
@Parcelize
public class PaymentCart(
    public val items: List<Product>,
) : Parcelable
