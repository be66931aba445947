/*
 * A product's count, kept as the string the merchant sends.
 */
package com.yandex.pay.base.api.bolt

import android.os.Parcelable
import com.yandex.pay.base.api.annotation.BaseApi
import kotlinx.parcelize.Parcelize

@BaseApi
@Parcelize
class Quantity(
    val count: String,
) : Parcelable
