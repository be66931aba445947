/*
 * Holds an order summary's values; the merchant name may be null and the sum is kept as text.
 */
package com.yandex.pay.base.presentation.features.payment

import android.os.Parcelable
import com.yandex.pay.base.api.CurrencyCode
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * These annotations let one value be parcelled or serialized, so each field type must support
 * both.
 */
@Parcelize
@Serializable
data class SummaryState(
    val merchantName: String?,
    val orderSum: String,
    val currencyCode: CurrencyCode,
    val isEnabled: Boolean,
    val countItems: Int
) : Parcelable
